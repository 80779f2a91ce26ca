/*
 * Stand-in for the management system's (the host's) agent handler, which talks SNMP to the devices
 * and is not part of this library. This one holds SNMP variables in memory by variable name and
 * instance; every agent id sees the same variables, and timer threads may write them. What the
 * handlers of this library do not call throws UnsupportedOperationException.
 */
package cmf.base.handler;

import cmf.psm.v1.moduleif.AgentHandlerIf;
import cmf.psm.v1.moduleif.dto.EthernetIpData;
import cmf.psm.v1.moduleif.dto.HiDiscoveryParams;
import cmf.psm.v1.moduleif.dto.HttpOperation;
import cmf.psm.v1.moduleif.dto.MibTable;
import cmf.psm.v1.moduleif.dto.MibVariable;
import cmf.psm.v1.moduleif.dto.MibVariableList;
import cmf.psm.v1.moduleif.dto.ModbusDeviceIdentity;
import cmf.psm.v1.moduleif.dto.Oid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class InMemoryAgentHandler implements AgentHandlerIf {

    /** Orders instances as OIDs: component by component, numbers by value. */
    private static final Comparator<String> INSTANCE_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            String[] pa = a.split("\\.");
            String[] pb = b.split("\\.");
            for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
                int c;
                try {
                    c = Long.compare(Long.parseLong(pa[i]), Long.parseLong(pb[i]));
                } catch (NumberFormatException e) {
                    c = pa[i].compareTo(pb[i]);
                }
                if (c != 0) {
                    return c;
                }
            }
            return Integer.compare(pa.length, pb.length);
        }
    };

    /** variable name -> instance -> value */
    private final Map<String, TreeMap<String, String>> variables = new TreeMap<String, TreeMap<String, String>>();
    /** variable names in the order they were first used; the position gives each one its OID */
    private final List<String> names = new ArrayList<String>();
    private final String ipAddr;
    private boolean acceptsDefaultSnmpParams;

    public InMemoryAgentHandler(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    /** What testAccessWithDefaultSnmpParams answers. */
    public void setAcceptsDefaultSnmpParams(boolean acceptsDefaultSnmpParams) {
        this.acceptsDefaultSnmpParams = acceptsDefaultSnmpParams;
    }

    @Override
    public String getIpAddr(long agentId) {
        return ipAddr;
    }

    /** The second and third arguments are the variable name and its instance. */
    @Override
    public synchronized MibVariable getSnmpVal(long agentId, String name, String instance) {
        MibVariable var = new MibVariable();
        var.setName(name);
        var.setInstance(instance);
        var.setOid(new Oid(oidOf(name) + "." + instance));
        TreeMap<String, String> column = variables.get(name);
        if (column != null && column.containsKey(instance)) {
            var.setValue(column.get(instance));
        }
        return var;
    }

    /** One row per instance of the first column, in instance order. */
    @Override
    public synchronized MibTable getSnmpTable(long agentId, String[] columns) {
        MibTable table = new MibTable();
        TreeMap<String, String> first = variables.get(columns[0]);
        if (first == null) {
            return table;
        }
        for (String instance : first.keySet()) {
            MibVariableList row = new MibVariableList();
            for (String column : columns) {
                row.add(getSnmpVal(agentId, column, instance));
            }
            table.add(row);
        }
        return table;
    }

    /** The second and third arguments are the variable name and its instance. */
    @Override
    public synchronized boolean setSnmpVal(long agentId, String name, String instance, String value) {
        TreeMap<String, String> column = variables.get(name);
        if (column == null) {
            column = new TreeMap<String, String>(INSTANCE_ORDER);
            variables.put(name, column);
        }
        column.put(instance, value);
        return true;
    }

    /** Sets each named variable at the one instance given as the third argument. */
    @Override
    public boolean setSnmpVals(long agentId, String[] names, String instance, String[] values) {
        for (int i = 0; i < names.length; i++) {
            setSnmpVal(agentId, names[i], instance, values[i]);
        }
        return true;
    }

    @Override
    public boolean testAccessWithDefaultSnmpParams(long agentId, boolean snmpV1, boolean snmpV3) {
        return acceptsDefaultSnmpParams;
    }

    private String oidOf(String name) {
        if (!names.contains(name)) {
            names.add(name);
        }
        return "1.3.6.1.99." + (names.indexOf(name) + 1);
    }

    @Override public String getMacAddr(long agentId) { throw new UnsupportedOperationException(); }
    @Override public void setMacAddr(long agentId, String macAddr) { throw new UnsupportedOperationException(); }
    @Override public boolean ping(long agentId) { throw new UnsupportedOperationException(); }
    @Override public MibVariable getSnmpValWithOid(long agentId, String varOid) { throw new UnsupportedOperationException(); }
    @Override public MibVariableList getSnmpVals(long agentId, String[] varOids) { throw new UnsupportedOperationException(); }
    @Override public MibTable getSnmpTable(long agentId, String variableName) { throw new UnsupportedOperationException(); }
    @Override public String resolveOidStr(long agentId, String varOid) { throw new UnsupportedOperationException(); }
    @Override public String resolveMibName(long agentId, String varOid) { throw new UnsupportedOperationException(); }
    @Override public void setSnmpNameSpaces(long agentId, String map) { throw new UnsupportedOperationException(); }
    @Override public String calcSystemTime(long agentId, long ticks) { throw new UnsupportedOperationException(); }
    @Override public boolean snmpV1Reachable(long agentId) { throw new UnsupportedOperationException(); }
    @Override public boolean snmpV3Reachable(long agentId) { throw new UnsupportedOperationException(); }
    @Override public String getSnmpIpAddress(long agentId, String snmpV1community, String snmpV3nameAndPwd, String snmpV3SecurityLevel) { throw new UnsupportedOperationException(); }
    @Override public boolean setSnmpIpAddress(long agentId, String snmpV1community, String snmpV3nameAndPwd, String snmpV3SecurityLevel, String ipAddress) { throw new UnsupportedOperationException(); }
    @Override public int snmpV1Access(long agentId) { throw new UnsupportedOperationException(); }
    @Override public int snmpV3Access(long agentId) { throw new UnsupportedOperationException(); }
    @Override public String hiDiscoveryGetMacAddr(long agentId, int i) { throw new UnsupportedOperationException(); }
    @Override public int hiDiscoveryIsWritable(long agentId) { throw new UnsupportedOperationException(); }
    @Override public HiDiscoveryParams hiDiscoveryGetAllParams(long agentId) { throw new UnsupportedOperationException(); }
    @Override public boolean hiDiscoverySignal(long agentId) { throw new UnsupportedOperationException(); }
    @Override public boolean hiDiscoverySetAllParams(long agentId, String ipAddress, String netMask, String gatewayIpAddress, String stationName) { throw new UnsupportedOperationException(); }
    @Override public boolean ethernetIpReachable(long agentId) { throw new UnsupportedOperationException(); }
    @Override public EthernetIpData ethernetIpGetAllParams(long agentId) { throw new UnsupportedOperationException(); }
    @Override public String getProtocolStatisticsValue(long agentId, String protocolName, String keyName) { throw new UnsupportedOperationException(); }
    @Override public String getMauType(String macAddress) { throw new UnsupportedOperationException(); }
    @Override public String getMauMediaType(String mauType) { throw new UnsupportedOperationException(); }
    @Override public String getMauDuplex(String mauType) { throw new UnsupportedOperationException(); }
    @Override public String getMauSpeed(String mauType) { throw new UnsupportedOperationException(); }
    @Override public String oidStrToMacAddrStr(String oidStr) { throw new UnsupportedOperationException(); }
    @Override public boolean modbusTcpReachable(long id) { throw new UnsupportedOperationException(); }
    @Override public boolean modbusTcpReachable(long id, int portNumber) { throw new UnsupportedOperationException(); }
    @Override public ModbusDeviceIdentity modbusTcpReadDeviceIdentity(long agentId, boolean checkValuesEnabled) { throw new UnsupportedOperationException(); }
    @Override public ModbusDeviceIdentity modbusTcpReadDeviceIdentity(long agentId, boolean checkValuesEnabled, int portNumber) { throw new UnsupportedOperationException(); }
    @Override public String httpOperation(long agentId, HttpOperation operation) { throw new UnsupportedOperationException(); }
    @Override public boolean checkAcceptOnTcpPort(long agentId, int portNumber) { throw new UnsupportedOperationException(); }
    @Override public String getAssociatedStationInterface(long propertyId) { throw new UnsupportedOperationException(); }
}
