/*
 * Base for actions that set IP parameters and then verify them. checkSetIpParams clears the result
 * flags, waits three seconds, reads the settings back through performAction with the GetIpParams
 * command, and compares address, gateway, station name and netmask with the requested values. Each
 * mismatch sets its own error flag and clears success. It also reports whether the address differs
 * from the agent's address read before the read-back.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ActionParamsIpParams;
import cmf.psm.v1.moduleif.dto.ActionProtocol;
import cmf.psm.v1.moduleif.dto.ActionRetValsIpParams;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ActionHandlerIpParamsBase extends AbstractActionHandler{
    private static final Logger LOGGER = Logger.getLogger(ActionHandlerIpParamsBase.class.getName());

    /**
     * 
     * @param agentHandler PSM agent handler
     * @param deviceHandler PSM device handler
     * @param protocol protocol to be used by action 
     */
    public ActionHandlerIpParamsBase(AgentHandlerIf agentHandler, DeviceHandlerIf deviceHandler, ActionProtocol protocol) {
        // The action type is fixed to IpParams; only the protocol varies between subclasses.
        super(agentHandler, deviceHandler, protocol, ActionType.IpParams);

    }

    /**
     * All read-back and requested fields must be non-null, since equals is called on them.
     */
    protected void checkSetIpParams(long agentId, long deviceId, ActionParamsIpParams params, ActionRetValsIpParams retVals) {
        // reset result flags
        retVals.setSuccess(true);
        retVals.setErrorIpAddress(false);
        retVals.setErrorGatewayIpAddress(false);
        retVals.setErrorStationName(false);
        retVals.setErrorNetMask(false);
        
        // Fixed pause before the read-back. If interrupted, it restores the interrupt flag and
        // continues at once.
        try {
            Thread.sleep(3000);                 //1000 milliseconds is one second.
        } catch(InterruptedException ex) {
            Thread.currentThread().interrupt();
        }


        // Read before the read-back so a changed address can be detected.
        String oldIpAddr = this.agentHandler.getIpAddr(agentId);

        ActionParamsIpParams getParams = new ActionParamsIpParams();
        getParams.setCommand(ActionParamsIpParams.Command.GetIpParams);
        // Assumes performAction returns ActionRetValsIpParams for GetIpParams; any other type
        // throws ClassCastException.
        ActionRetValsIpParams setValues = (ActionRetValsIpParams) performAction(agentId, deviceId, getParams);


        if (!setValues.getIpAddress().equals(params.getIpAddress())) {
            LOGGER.log(Level.INFO, "IpAddress: should be: {0} is: {1}", new Object[]{params.getIpAddress(), setValues.getIpAddress()});
            retVals.setSuccess(false);
            retVals.setErrorIpAddress(true);
        } else {
            boolean changed = !setValues.getIpAddress().isEmpty() && !setValues.getIpAddress().equals(oldIpAddr);
            retVals.setIpAddrChanged(changed);
        }

System.err.println("cls: " + getClass().getSimpleName());
System.err.println("old: " + oldIpAddr);
System.err.println("set: " + params.getIpAddress());
System.err.println("new: " + setValues.getIpAddress());
System.err.println("suc: " + retVals.isSuccess());
System.err.println("cha: " + retVals.isIpAddrChanged());

        // Each field is checked on its own, so several error flags can be set in one call.
        if (!setValues.getGatewayIpAddress().equals(params.getGatewayIpAddress())) {
            LOGGER.log(Level.INFO, "GatewayIpAddress: should be: {0} is: {1}", new Object[]{params.getGatewayIpAddress(), setValues.getGatewayIpAddress()});
            retVals.setSuccess(false);
            retVals.setErrorGatewayIpAddress(true);
        }
        if (!setValues.getStationName().equals(params.getStationName())) {
            LOGGER.log(Level.INFO, "StationName: should be: {0} is: {1}", new Object[]{params.getStationName(), setValues.getStationName()});
            retVals.setSuccess(false);
            retVals.setErrorStationName(true);
        }
        if (!setValues.getNetMask().equals(params.getNetMask())) {
            LOGGER.log(Level.INFO, "NetMask: should be: {0} is: {1}", new Object[]{params.getNetMask(), setValues.getNetMask()});
            retVals.setSuccess(false);
            retVals.setErrorNetMask(true);
        }
        
        LOGGER.log(Level.FINE, "IP Config: Success: {0}", retVals.isSuccess());
    }
}
