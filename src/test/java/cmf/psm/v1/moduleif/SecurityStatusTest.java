/*
 * Checks AbstractPropertyHandlerSecurityStatus through a subclass whose protocol evaluations
 * return fixed strings, so the base class's own logic can be seen apart from device queries. It
 * covers which properties build puts under the Security container when some are suppressed, and
 * how getValue routes each property name to an evaluation. It also covers the checks the base
 * class makes itself on SNMP tables held by the in-memory agent: unused active ports, default
 * passwords, remote management access entries, and firewall rules with their mappings. A fresh
 * agent per test keeps tables from one test out of the next.
 */
package cmf.psm.v1.moduleif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cmf.base.handler.InMemoryAgentHandler;
import cmf.base.handler.InMemoryDeviceHandler;
import cmf.psm.v1.moduleif.dto.MibTable;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SecurityStatusTest {

    /**
     * Holds the SNMP tables and values the evaluations read; agent id 1 is used throughout.
     */
    private final InMemoryAgentHandler agent = new InMemoryAgentHandler("127.0.0.1");

    /** Each abstract evaluation answers its own name. */
    static class SecurityStatus extends AbstractPropertyHandlerSecurityStatus {
        /**
         * Each test passes the property names to leave out; passing none suppresses nothing.
         */
        SecurityStatus(AgentHandlerIf agentHandler, String... suppressed) {
            super(agentHandler, new InMemoryDeviceHandler());
            setSuppressedSecurityProperties(suppressed);
        }
        @Override protected String evaluateProtocolStatusHttp(long agentId) { return "http"; }
        @Override protected String evaluateProtocolStatusTelnet(long agentId) { return "telnet"; }
        @Override protected String evaluateProtocolStatusSnmpV1V2(long agentId) { return "snmp"; }
        @Override protected String evaluateHiDiscoveryStatus(long agentId) { return "hidiscovery"; }
        @Override protected String evaluateProtocolStatusTftp(long agentId) { return "tftp"; }
        @Override protected String evaluateProtocolStatusIEC61850(long agentId) { return "iec61850"; }
        @Override protected String evaluateProtocolStatusProfinet(long agentId) { return "profinet"; }
        @Override protected String evaluateProtocolStatusEthernetIP(long agentId) { return "ethernetip"; }
        @Override protected String evaluateInboundRulesStatus(long agentId) { return "inbound"; }
        @Override protected String evaluateOutboundRulesStatus(long agentId) { return "outbound"; }
        @Override protected String evaluateProtocolStatusSshV1(long agentId) { return "sshv1"; }
    }

    /**
     * Collects the property type of each direct child, in the order the container returns them.
     */
    private static List<String> typesBelow(ModelContainer container) {
        List<String> types = new ArrayList<String>();
        for (ModelContainer child : container.getChildren()) {
            types.add(child.getModelContainerContents().getPropertyType());
        }
        return types;
    }

    @Test
    public void buildLeavesOutSuppressedProperties() {
        ModelContainer device = new ModelContainer("Device");
        // Build returns null here; what counts is what it attached to the device.
        assertNull(new SecurityStatus(agent, "PasswordStatus", "Iec61850SecurityStatus", "ProfinetIOSecurityStatus")
                .build(1, device, (PropertyImplementation) null, null, null, "psm"));
        ModelContainer security = device.getProperty("Security");
        List<String> types = typesBelow(security);
        // With PasswordStatus suppressed, the industrial protocols group comes first and HTTP
        // follows.
        assertEquals("IndustrialProtocolsSecurityStatus", types.get(0));
        assertEquals("HTTPSecurityStatus", types.get(1));
        assertFalse(types.contains("PasswordStatus"));
        assertEquals(13, types.size());
        // Only EthernetIP remains in the group because the other two industrial protocols are
        // suppressed.
        assertEquals("[EthernetIPSecurityStatus]", typesBelow(security.getProperty("IndustrialProtocolsSecurityStatus")).toString());

        device = new ModelContainer("Device");
        new SecurityStatus(agent, "Iec61850SecurityStatus", "ProfinetIOSecurityStatus", "EthernetIPSecurityStatus")
                .build(1, device, (PropertyImplementation) null, null, null, "psm");
        types = typesBelow(device.getProperty("Security"));
        assertEquals("PasswordStatus", types.get(0));
        // With all three industrial protocols suppressed the group container is not built at all,
        // and the count stays 13 because PasswordStatus is back, so the group counts as one child.
        assertFalse(types.contains("IndustrialProtocolsSecurityStatus"));
        assertEquals(13, types.size());
    }

    @Test
    public void getValueDispatchesPerProperty() {
        SecurityStatus handler = new SecurityStatus(agent);
        // Each pair is a property name and the value getValue must return. The overridden
        // evaluations give their fixed strings. PasswordStatus and UnusedActivePortsStatus are
        // worked out by the base class from the empty agent and come back secure. The rest,
        // Security itself included, give null.
        String[][] expected = { { "HTTPSecurityStatus", "http" }, { "TelnetSecurityStatus", "telnet" },
                { "SnmpV1_V2_SecurityStatus", "snmp" }, { "HiDiscovery_SecurityStatus", "hidiscovery" },
                { "TftpSecurityStatus", "tftp" }, { "Iec61850SecurityStatus", "iec61850" },
                { "ProfinetIOSecurityStatus", "profinet" }, { "EthernetIPSecurityStatus", "ethernetip" },
                { "InboundRuleSecurityStatus", "inbound" }, { "OutboundRuleSecurityStatus", "outbound" },
                { "SSH_V1_SecurityStatus", "sshv1" }, { "PasswordStatus", "secure" }, { "UnusedActivePortsStatus", "secure" },
                { "802.1XPortAccessControlStatus", null }, { "SNTP_SecurityStatus", null },
                { "Restricted_Management_Security_Status", null }, { "Security", null } };
        for (String[] pair : expected) {
            // The property name is the failure message, so a wrong route names its property.
            assertEquals(pair[0], pair[1], handler.getValue(1, 1, pair[0], null, null, null));
        }
    }

    @Test
    public void unusedActivePortsAndDefaultPasswords() {
        SecurityStatus handler = new SecurityStatus(agent);
        String[] columns = { "ifIndex", "ifType", "ifOperStatus", "ifAdminStatus" };
        // Each call stores one row under the given instance, one value per column: port 1 is up on
        // both statuses, port 2 is down on both, port 3 has type 24 with operational status 7.
        agent.setSnmpVals(1, columns, "1", new String[] { "1", "6", "1", "1" });
        agent.setSnmpVals(1, columns, "2", new String[] { "2", "6", "2", "2" });
        agent.setSnmpVals(1, columns, "3", new String[] { "3", "24", "7", "1" });
        assertEquals("secure", handler.evaluateUnusedActivePortsStatus(1));
        // Port 2 turned administratively up while staying operationally down flips the result to
        // unsecure.
        agent.setSnmpVal(1, "ifAdminStatus", "2", "1");
        assertEquals("unsecure", handler.evaluateUnusedActivePortsStatus(1));

        // Secure while the agent refuses default SNMP parameters, unsecure once it accepts them.
        assertEquals("secure", handler.evaluateDefaultPasswords(1));
        agent.setAcceptsDefaultSnmpParams(true);
        assertEquals("unsecure", handler.evaluateDefaultPasswords(1));
    }

    @Test
    public void managementAccessChecks() {
        SecurityStatus handler = new SecurityStatus(agent);
        String[] columns = { "rmaAddr", "rmaMask", "rmaStatus" };
        // An empty table does not count as valid.
        assertFalse(handler.managementAccessEntriesAreValid(agent.getSnmpTable(1, columns)));

        agent.setSnmpVals(1, columns, "1", new String[] { "192.0.2.10 ", "255.255.255.0", "1" });
        agent.setSnmpVals(1, columns, "2", new String[] { "192.0.2.20", "0.0.0.0", "2" });
        MibTable table = agent.getSnmpTable(1, columns);
        // Row 1's address carries a trailing space and still matches the queried one.
        assertTrue(handler.managementAccesContainsStationIp("192.0.2.10", table));
        // Row 2 holds the queried address but is no match; it differs from row 1 in its all-zero
        // mask and status 2.
        assertFalse(handler.managementAccesContainsStationIp("192.0.2.20", table));
        assertTrue(handler.managementAccessEntriesAreValid(table));

        // Only row 2's status changes, to 1, and the entries turn invalid.
        agent.setSnmpVal(1, "rmaStatus", "2", "1");
        assertFalse(handler.managementAccessEntriesAreValid(agent.getSnmpTable(1, columns)));
    }

    @Test
    public void firewallRulesTester() {
        SecurityStatus handler = new SecurityStatus(agent);
        String[] rules = { "fwAction", "fwSource" };
        agent.setSnmpVals(1, rules, "1", new String[] { "ACCEPT", "any host" });
        agent.setSnmpVals(1, rules, "2", new String[] { "drop", "any host" });
        agent.setSnmpVals(1, rules, "3", new String[] { "accept", "10.0.0.0/8" });
        String[] mappings = { "fwMapActive", "fwMapRule", "fwMapDirection" };
        agent.setSnmpVals(1, mappings, "1", new String[] { "1", "1", "1" });
        agent.setSnmpVals(1, mappings, "2", new String[] { "2", "1", "2" });
        agent.setSnmpVals(1, mappings, "3", new String[] { "1", "2", "2" });
        MibTable mappingTable = agent.getSnmpTable(1, mappings);

        // FirewallRulesTester is an inner class, so it is created through a handler instance and
        // reads that handler's agent.
        AbstractPropertyHandlerSecurityStatus.FirewallRulesTester onlyContains = handler.new FirewallRulesTester(1);
        onlyContains.addMibVarContainsTest("fwSource", "any");
        // A contains test alone flags no rule, even though rules 1 and 2 both contain any.
        assertFalse(onlyContains.seachForUnsecureRules());

        AbstractPropertyHandlerSecurityStatus.FirewallRulesTester tester = handler.new FirewallRulesTester(1);
        tester.addMibVarEqualsTest("fwAction", "accept");
        tester.addMibVarContainsTest("fwSource", "any");
        // Rule 1 passes both tests only if ACCEPT equals accept, so the equals test ignores case;
        // rule 3 fails the contains test and rule 2 the equals test.
        assertTrue(tester.seachForUnsecureRules());
        // rule 1 is mapped, active, ingress only; rule 2 is not an unsecure rule
        assertTrue(tester.searchForUnsecureMappingRules(mappingTable, 1, 3));
        assertFalse(tester.searchForUnsecureMappingRules(mappingTable, 2, 3));
        agent.setSnmpVal(1, "fwMapDirection", "1", "3");
        // After mapping row 1's direction is changed to 3, the query that failed just above
        // succeeds.
        assertTrue(tester.searchForUnsecureMappingRules(agent.getSnmpTable(1, mappings), 2, 3));

        AbstractPropertyHandlerSecurityStatus.FirewallRulesTester none = handler.new FirewallRulesTester(1);
        none.addMibVarEqualsTest("fwAction", "reject");
        assertFalse(none.seachForUnsecureRules());
        // With no unsecure rule found, the mapping search finds nothing either.
        assertFalse(none.searchForUnsecureMappingRules(mappingTable, 1, 3));
    }
}
