/*
 * Tests AbstractPropertyHandlerPortLag through an anonymous subclass whose getLagTable turns each
 * row of the agent's two-column SNMP table into a LagPortInfoMibVarList. The two rows make the
 * ports with ifIndex 2 and 3 members of the LAG with ifIndex 100. build must then write
 * PortLagIfIndex 100 on the port containers with those ifIndex values, wherever they sit, and
 * return null.
 */
package cmf.psm.v1.moduleif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cmf.base.handler.InMemoryAgentHandler;
import cmf.base.handler.InMemoryDeviceHandler;
import cmf.psm.v1.moduleif.AbstractPropertyHandlerPortLag.LagPortInfoMibVarList;
import cmf.psm.v1.moduleif.dto.MibVariableList;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;
import cmf.psm.v1.moduleif.dto.PropertyType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PortLagTest {

    @Test
    public void memberPortsGetTheLagIfIndex() {
        InMemoryAgentHandler agent = new InMemoryAgentHandler("127.0.0.1");
        // Rows at instances "1" and "2", each giving LAG ifIndex 100 and one member port ifIndex.
        agent.setSnmpVals(1, new String[] { "testLagIfIndex", "testLagPortIfIndex" }, "1", new String[] { "100", "2" });
        agent.setSnmpVals(1, new String[] { "testLagIfIndex", "testLagPortIfIndex" }, "2", new String[] { "100", "3" });
        AbstractPropertyHandlerPortLag<LagPortInfoMibVarList> handler = new AbstractPropertyHandlerPortLag<LagPortInfoMibVarList>(agent, new InMemoryDeviceHandler()) {
            @Override
            protected List<LagPortInfoMibVarList> getLagTable(long agentId, ModelContainer device, PropertyImplementation impl, PropertyType type, PropertyTypeBrowser typeBrowser, String params) {
                List<LagPortInfoMibVarList> rows = new ArrayList<LagPortInfoMibVarList>();
                for (MibVariableList row : agentHandler.getSnmpTable(agentId, new String[] { "testLagIfIndex", "testLagPortIfIndex" })) {
                    rows.add(new LagPortInfoMibVarList(row));
                }
                return rows;
            }
        };

        ModelContainer device = new ModelContainer("Device");
        ModelContainer module = device.addContainer("Module");
        for (String ifIndex : new String[] { "1", "2" }) {
            module.addContainer("Port").addPropertyWithValue("PortIfIndex", ifIndex);
        }
        // The ports are spread over a Module, the Device itself and a WirelessPort with no
        // PortIfIndex.
        device.addContainer("PortInterface").addPropertyWithValue("PortIfIndex", "3");
        device.addContainer("WirelessPort");

        assertNull(handler.build(1, device, (PropertyImplementation) null, null, null, "psm"));
        // The list follows the containers in order: Port 1, Port 2, PortInterface 3, then the
        // WirelessPort.
        List<ModelContainer> ports = device.getContainerLists("Port,PortInterface,WirelessPort");
        // IfIndex 1 appears in no row, so that port gets no property.
        assertNull(ports.get(0).getProperty("PortLagIfIndex"));
        assertEquals("100", ports.get(1).getProperty("PortLagIfIndex").getValue());
        assertEquals("100", ports.get(2).getProperty("PortLagIfIndex").getValue());
        // Without a PortIfIndex, the WirelessPort matches no row.
        assertNull(ports.get(3).getProperty("PortLagIfIndex"));
    }
}
