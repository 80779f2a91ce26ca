/*
 * Tests checkSetIpParams of ActionHandlerIpParamsBase through a subclass whose performAction
 * reports one fixed set of device parameters. The assertions show that the check reads the device
 * and compares each requested field with what was read. It then sets the matching error flag,
 * success and IpAddrChanged on the result passed in, overwriting flags already set there.
 */
package cmf.psm.v1.moduleif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cmf.base.handler.InMemoryAgentHandler;
import cmf.base.handler.InMemoryDeviceHandler;
import cmf.psm.v1.moduleif.dto.ActionParamsBase;
import cmf.psm.v1.moduleif.dto.ActionParamsIpParams;
import cmf.psm.v1.moduleif.dto.ActionProtocol;
import cmf.psm.v1.moduleif.dto.ActionRetValsBase;
import cmf.psm.v1.moduleif.dto.ActionRetValsIpParams;

import org.junit.Test;

public class IpParamsTest {

    /** The device now has these parameters; GetIpParams reads them. */
    static class IpParams extends ActionHandlerIpParamsBase {
        IpParams() {
            super(new InMemoryAgentHandler("192.0.2.1"), new InMemoryDeviceHandler(), ActionProtocol.SNMP);
        }
        @Override
        public ActionRetValsBase performAction(long agentId, long deviceId, ActionParamsBase params) {
            ActionRetValsIpParams ret = new ActionRetValsIpParams();
            ret.setIpAddress("192.0.2.7");
            ret.setNetMask("255.255.255.0");
            ret.setGatewayIpAddress("192.0.2.254");
            ret.setStationName("switch-7");
            // Success is reported only for GetIpParams, so a successful first check shows the
            // device was read with that command.
            ret.setSuccess(((ActionParamsIpParams) params).getCommand() == ActionParamsIpParams.Command.GetIpParams);
            return ret;
        }
    }

    private static ActionParamsIpParams params(String ip, String mask, String gateway, String name) {
        ActionParamsIpParams params = new ActionParamsIpParams();
        params.setCommand(ActionParamsIpParams.Command.SetIpParams);
        params.setIpAddress(ip);
        params.setNetMask(mask);
        params.setGatewayIpAddress(gateway);
        params.setStationName(name);
        return params;
    }

    @Test
    public void checkSetIpParamsFlagsEachDifference() {
        IpParams handler = new IpParams();
        assertEquals(ActionType.IpParams, handler.getActionType());

        ActionRetValsIpParams ret = new ActionRetValsIpParams();
        // All four fields equal the values read back: success, no error flags, and IpAddrChanged
        // true.
        handler.checkSetIpParams(1, 1, params("192.0.2.7", "255.255.255.0", "192.0.2.254", "switch-7"), ret);
        assertTrue(ret.isSuccess());
        assertTrue(ret.isIpAddrChanged());
        assertFalse(ret.isErrorIpAddress() || ret.isErrorNetMask() || ret.isErrorGatewayIpAddress() || ret.isErrorStationName());

        ret = new ActionRetValsIpParams();
        // Preset to true so the next check must clear it; the station name matches, so it ends
        // false.
        ret.setErrorStationName(true);
        // Address and mask differ while gateway and name match: two error flags, no success, and
        // IpAddrChanged false.
        handler.checkSetIpParams(1, 1, params("192.0.2.8", "255.255.0.0", "192.0.2.254", "switch-7"), ret);
        assertFalse(ret.isSuccess());
        assertTrue(ret.isErrorIpAddress());
        assertTrue(ret.isErrorNetMask());
        assertFalse(ret.isErrorGatewayIpAddress());
        assertFalse(ret.isErrorStationName());
        assertFalse(ret.isIpAddrChanged());
    }
}
