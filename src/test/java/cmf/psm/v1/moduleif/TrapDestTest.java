/*
 * Drives AbstractActionHandlerSnmpTargetAddress through performAction with IsTrapDest,
 * SetTrapDest, RemoveTrapDest and an unknown command. It then inspects the SNMP target-address,
 * target-params and notify rows the handler leaves in an in-memory agent. The agent subclass logs
 * each setSnmpVal as name.instance=value, so tests can assert the exact sequence of writes as well
 * as the end state. rows() seeds three address rows and then clears the log, so only the handler's
 * own writes are seen.
 */
package cmf.psm.v1.moduleif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cmf.base.handler.InMemoryAgentHandler;
import cmf.base.handler.InMemoryDeviceHandler;
import cmf.psm.v1.moduleif.dto.ActionParamsSignal;
import cmf.psm.v1.moduleif.dto.ActionParamsTrapDest;
import cmf.psm.v1.moduleif.dto.ActionRetValsTrapDest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class TrapDestTest {

    /**
     * Columns of the target-address table, stored per row instance.
     */
    private static final String[] ADDR = { "snmpTargetAddrTAddress", "snmpTargetAddrRowStatus", "snmpTargetAddrTagList" };

    /** Records every single write, in order. */
    private final List<String> writes = new ArrayList<String>();
    /**
     * Logs first and then delegates, so logging leaves the stored values as they would be without
     * it.
     */
    private final InMemoryAgentHandler agent = new InMemoryAgentHandler("127.0.0.1") {
        @Override
        public synchronized boolean setSnmpVal(long agentId, String name, String instance, String value) {
            writes.add(name + "." + instance + "=" + value);
            return super.setSnmpVal(agentId, name, instance, value);
        }
    };

    /**
     * params and notify choose whether SetTrapDest also writes the target-params and notify rows;
     * every test passes false for the last flag.
     */
    private AbstractActionHandlerSnmpTargetAddress handler(boolean params, boolean notify) {
        return new AbstractActionHandlerSnmpTargetAddress(agent, new InMemoryDeviceHandler(), "nmsParams", "nmsTag", params, notify, false);
    }

    private ActionRetValsTrapDest perform(AbstractActionHandlerSnmpTargetAddress handler, ActionParamsTrapDest.Command command, String ip, String name) {
        ActionParamsTrapDest params = new ActionParamsTrapDest();
        params.setCommand(command);
        params.setIpAddress(ip);
        params.setName(name);
        return (ActionRetValsTrapDest) handler.performAction(1, 1, params);
    }

    private String get(String name, String instance) {
        return agent.getSnmpVal(1, name, instance).getValue();
    }

    private void rows() {
        // Row 1 is active with the handler's tag, row 2 has status 3 with the same tag, row 3 is
        // active with another tag.
        agent.setSnmpVals(1, ADDR, "1", new String[] { "192.0.2.1:162", "1", "nmsTag" });
        agent.setSnmpVals(1, ADDR, "2", new String[] { "192.0.2.2:162", "3", "nmsTag" });
        agent.setSnmpVals(1, ADDR, "3", new String[] { "192.0.2.3:162", "1", "otherTag" });
        writes.clear();
    }

    @Test
    public void isTrapDestListsActiveRowsAndFindsOwnEntry() {
        rows();
        ActionRetValsTrapDest ret = perform(handler(false, false), ActionParamsTrapDest.Command.IsTrapDest, "192.0.2.1", "nms");
        assertTrue(ret.isSuccess());
        assertTrue(ret.isIsTrapDest());
        // The list holds the address without its port for every row with status 1, whatever the
        // tag, so row 2 is left out and row 3 included.
        assertEquals("192.0.2.1,192.0.2.3", ret.getTrapDestList());
        // Only an active row with the handler's tag counts as its own entry: row 3 fails on the
        // tag and row 2 on the status.
        assertFalse(perform(handler(false, false), ActionParamsTrapDest.Command.IsTrapDest, "192.0.2.3", "nms").isIsTrapDest());
        assertFalse(perform(handler(false, false), ActionParamsTrapDest.Command.IsTrapDest, "192.0.2.2", "nms").isIsTrapDest());
    }

    @Test
    public void setTrapDestCreatesARowWithParamsAndNotifyRows() {
        AbstractActionHandlerSnmpTargetAddress handler = handler(true, true);
        assertTrue(perform(handler, ActionParamsTrapDest.Command.SetTrapDest, "192.0.2.9", "nms").isSuccess());
        // The params, notify and address rows use their names, encoded as OIDs, as instances.
        String params = ActionHandlerTrapDestBase.getOidForString("nmsParams");
        String tag = ActionHandlerTrapDestBase.getOidForString("nmsTag");
        String row = ActionHandlerTrapDestBase.getOidForString("nms");
        assertEquals("nmsParams", get("snmpTargetParamsSecurityName", params));
        assertEquals("1", get("snmpTargetParamsMPModel", params));
        assertEquals("1", get("snmpTargetParamsRowStatus", params));
        assertEquals("nmsTag", get("snmpNotifyTag", tag));
        assertEquals("1", get("snmpNotifyRowStatus", tag));
        // Port 162 is appended to the given address.
        assertEquals("192.0.2.9:162", get("snmpTargetAddrTAddress", row));
        assertEquals("nmsParams", get("snmpTargetAddrParams", row));
        // The new address row holds 4, createAndGo in the SNMP RowStatus convention, while the
        // params and notify rows hold 1, active.
        assertEquals("4", get("snmpTargetAddrRowStatus", row));

        // the params and notify rows are active now and are not written again, and the same
        // name with another address changes the row instead of adding one
        writes.clear();
        perform(handler, ActionParamsTrapDest.Command.SetTrapDest, "192.0.2.10", "nms");
        assertFalse(writes.toString().contains("snmpTargetParams"));
        assertFalse(writes.toString().contains("snmpNotify"));
        assertEquals("192.0.2.10:162", get("snmpTargetAddrTAddress", row));
        // The address table still has a single row.
        assertEquals(1, agent.getSnmpTable(1, ADDR).getMibVarLists().size());
    }

    @Test
    public void setTrapDestModifiesOrMakesReadyAMatchingRow() {
        rows();
        AbstractActionHandlerSnmpTargetAddress handler = handler(false, false);
        assertTrue(perform(handler, ActionParamsTrapDest.Command.SetTrapDest, "192.0.2.1", "nms").isSuccess());
        // The matching active row is first set to notInService (2), then its address is written,
        // then it is made active (1).
        assertEquals("[snmpTargetAddrRowStatus.1=2, snmpTargetAddrTAddress.1=192.0.2.1:162, snmpTargetAddrRowStatus.1=1]", writes.toString());

        writes.clear();
        perform(handler, ActionParamsTrapDest.Command.SetTrapDest, "192.0.2.2", "nms");
        // Row 2 has status 3, so it is not first taken out of service; only its address and the
        // activating status are written.
        assertEquals("[snmpTargetAddrTAddress.2=192.0.2.2:162, snmpTargetAddrRowStatus.2=1]", writes.toString());

        // a row whose instance is the encoded name matches with another address
        String named = ActionHandlerTrapDestBase.getOidForString("nms");
        agent.setSnmpVals(1, ADDR, named, new String[] { "192.0.2.4:162", "1", "nmsTag" });
        // The address differs from the stored one, yet the row named by the encoded name is
        // updated in place.
        perform(handler, ActionParamsTrapDest.Command.SetTrapDest, "192.0.2.5", "nms");
        assertEquals("192.0.2.5:162", get("snmpTargetAddrTAddress", named));
    }

    @Test
    public void removeTrapDestDestroysTheRow() {
        rows();
        AbstractActionHandlerSnmpTargetAddress handler = handler(true, true);
        assertTrue(perform(handler, ActionParamsTrapDest.Command.RemoveTrapDest, "192.0.2.1", "nms").isSuccess());
        // Removal writes destroy (6) to the matching row only, and leaves the params and notify
        // rows alone although both flags are on.
        assertEquals("[snmpTargetAddrRowStatus.1=6]", writes.toString());
        writes.clear();
        assertTrue(perform(handler, ActionParamsTrapDest.Command.RemoveTrapDest, "192.0.2.3", "nms").isSuccess());
        // Row 3 carries another tag, so nothing is written, yet the command still reports success.
        assertTrue(writes.isEmpty());
    }

    @Test
    public void otherParamsAndCommands() {
        // Params of another action type give null, not a failed result.
        assertNull(handler(false, false).performAction(1, 1, new ActionParamsSignal()));
        // An unknown command gives a result marked unsuccessful.
        assertFalse(perform(handler(false, false), ActionParamsTrapDest.Command.Unknown, "192.0.2.1", "nms").isSuccess());
    }
}
