/*
 * Declares the agent-handler operations a PSM calls, most of them keyed by a numeric agent id.
 * They cover address lookup, ping, SNMP reads and writes by MIB name or by OID, SNMP v1/v3
 * reachability and access checks, HiDiscovery, EtherNet/IP and Modbus TCP queries, HTTP operations
 * and TCP port checks. A few MAU and OID-conversion helpers take only strings and no agent id.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.EthernetIpData;
import cmf.psm.v1.moduleif.dto.ExceptionPsm;
import cmf.psm.v1.moduleif.dto.HiDiscoveryParams;
import cmf.psm.v1.moduleif.dto.HttpOperation;
import cmf.psm.v1.moduleif.dto.MibTable;
import cmf.psm.v1.moduleif.dto.MibVariable;
import cmf.psm.v1.moduleif.dto.MibVariableList;
import cmf.psm.v1.moduleif.dto.ModbusDeviceIdentity;

/**
 * Interface containing all methods to access the agent handler from a PSM.
 */
public interface AgentHandlerIf {

  String getIpAddr (long agentId);
  String getMacAddr (long agentId);
  void setMacAddr (long agentId, String macAddr);

  boolean ping (long agentId);

  /**
   * Single SNMP values can be read in two ways: by MIB module plus variable name, or by an OID
   * string through getSnmpValWithOid.
   */
  MibVariable getSnmpVal (long agentId, String mibName, String variableName);
  MibVariable getSnmpValWithOid (long agentId, String varOid);
  MibVariableList getSnmpVals (long agentId, String[] varOids);
  /**
   * The two table overloads read a table either by one variable name or by an explicit array of
   * OIDs.
   */
  MibTable getSnmpTable (long agentId, String variableName);
  MibTable getSnmpTable (long agentId, String[] varOids);

  /**
   * Writing also comes in two forms. setSnmpVal goes by MIB and variable name. setSnmpVals takes
   * one valueType string alongside arrays of OIDs and values.
   */
  boolean setSnmpVal (long agentId, String mibName, String variableName, String value);
  boolean setSnmpVals (long agentId, String[] varOids, String valueType, String[] value);

  String resolveOidStr (long agentId, String varOid);
  String resolveMibName (long agentId, String varOid);

  void setSnmpNameSpaces (long agentId, String map);

  String calcSystemTime (long agentId, long ticks);


  boolean snmpV1Reachable (long agentId);
  boolean snmpV3Reachable (long agentId);
  /**
   * Both SNMP IP-address calls declare InterruptedException and ExceptionPsm, so callers must
   * handle thread interruption as well as the PSM exception. SNMP v1 and v3 credentials are passed
   * side by side.
   */
  String getSnmpIpAddress (long agentId, String snmpV1community, String snmpV3nameAndPwd, String snmpV3SecurityLevel) throws InterruptedException, ExceptionPsm;
  boolean setSnmpIpAddress (long agentId, String snmpV1community, String snmpV3nameAndPwd, String snmpV3SecurityLevel, String ipAddress) throws InterruptedException, ExceptionPsm;

  int snmpV1Access (long agentId);
  int snmpV3Access (long agentId);

  boolean testAccessWithDefaultSnmpParams (long agentId, boolean snmpV1, boolean snmpV3);

  String hiDiscoveryGetMacAddr (long agentId, int i);
  int hiDiscoveryIsWritable (long agentId);
  HiDiscoveryParams hiDiscoveryGetAllParams (long agentId);
  boolean hiDiscoverySignal (long agentId);
  boolean hiDiscoverySetAllParams (long agentId,  String ipAddress, String netMask, String gatewayIpAddress, String stationName);

  boolean ethernetIpReachable (long agentId);
  EthernetIpData ethernetIpGetAllParams (long agentId);

  String getProtocolStatisticsValue (long agentId, String protocolName, String keyName);

  /**
   * The MAU helpers and oidStrToMacAddrStr take no agent id and work only from the strings passed
   * in.
   */
  String getMauType (String macAddress);
  String getMauMediaType (String mauType);
  String getMauDuplex (String mauType);
  String getMauSpeed (String mauType);
  String oidStrToMacAddrStr (String oidStr);
  /**
   * Each Modbus TCP call has an overload with an explicit port number; the shorter form passes no
   * port.
   */
  boolean modbusTcpReachable (long id);
  boolean modbusTcpReachable (long id, int portNumber);
  ModbusDeviceIdentity modbusTcpReadDeviceIdentity (long agentId, boolean checkValuesEnabled);
  ModbusDeviceIdentity modbusTcpReadDeviceIdentity (long agentId, boolean checkValuesEnabled, int portNumber);
  
  String httpOperation (long agentId, HttpOperation operation);
  boolean checkAcceptOnTcpPort (long agentId, int portNumber);
  String getAssociatedStationInterface (long propertyId);
}
