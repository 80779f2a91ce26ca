/*
 * Action handler that reads and changes SNMP trap destinations on an agent through the
 * snmpTargetAddr table, and when setting, also through the snmpTargetParams and snmpNotify tables.
 * performAction dispatches on the command. IsTrapDest only reads and reports rows. SetTrapDest and
 * RemoveTrapDest locate the address row by address or by the name-derived instance, then modify,
 * ready, destroy or create it. Every SNMP read and write goes through agentHandler, and the target
 * params name, tag list and the three flags are fixed at construction.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ActionParamsBase;
import cmf.psm.v1.moduleif.dto.ActionParamsTrapDest;
import cmf.psm.v1.moduleif.dto.ActionRetValsBase;
import cmf.psm.v1.moduleif.dto.ActionRetValsTrapDest;
import cmf.psm.v1.moduleif.dto.MibTable;
import cmf.psm.v1.moduleif.dto.MibVariableList;

public class AbstractActionHandlerSnmpTargetAddress extends ActionHandlerTrapDestBase {

    /**
     * Written as the params column of newly created address rows; it also gives the instance and
     * security name of the params entry.
     */
    private final String snmpTargetAddrParams;
    /**
     * Rows only count as this handler's destinations when their tag list equals this; it also
     * gives the instance and tag of the notify entry.
     */
    private final String snmpTargetAddrTagList;

    /**
     * Written as snmpTargetAddrTDomain only for rows this class creates.
     */
    private static final String SNMP_TARGET_ADDR_T_DOMAIN = "1.3.6.1.6.1.1";
    /**
     * Appended to addresses to form the "ip:port" text compared with and written to
     * snmpTargetAddrTAddress, and stripped again when listing.
     */
    private static final int DEFAULT_TRAP_PORT = 162;

    /**
     * The two generate flags decide whether SetTrapDest first ensures params and notify entries;
     * snmpV3Traps picks the models written into a new params entry.
     */
    private final boolean generateParamsEntry;
    private final boolean generateNotifyEntry;
    private final boolean snmpV3Traps;

    public AbstractActionHandlerSnmpTargetAddress(
            AgentHandlerIf agentHandler,
            DeviceHandlerIf deviceHandler,
            String snmpTargetAddrParams,
            String snmpTargetAddrTagList,
            boolean generateParamsEntry,
            boolean generateNotifyEntry,
            boolean snmpV3Traps) {
        super(agentHandler, deviceHandler);
        this.snmpTargetAddrParams = snmpTargetAddrParams;
        this.snmpTargetAddrTagList = snmpTargetAddrTagList;

        this.generateParamsEntry = generateParamsEntry;
        this.generateNotifyEntry = generateNotifyEntry;
        this.snmpV3Traps = snmpV3Traps;
    }

    /**
     * Returns null for parameters that are not ActionParamsTrapDest; otherwise success stays false
     * if an exception occurs or the command is none of the three handled.
     */
    public ActionRetValsBase performAction(long agentId, long deviceMcId, ActionParamsBase params) {
        if (!(params instanceof ActionParamsTrapDest)) {
            return null;
        }
        ActionParamsTrapDest p = (ActionParamsTrapDest) params;
        ActionRetValsTrapDest ret = new ActionRetValsTrapDest();
        ret.setSuccess(false);

        String trapDestToCheck = p.getIpAddress() + ":" + DEFAULT_TRAP_PORT;
        try {
            if (p.getCommand() == ActionParamsTrapDest.Command.IsTrapDest) {

                // The column order here defines indexes 0 to 2 used with getValue and getIntValue
                // below.
                MibTable trapDestTable = agentHandler.getSnmpTable(
                        agentId,
                        new String[] { "snmpTargetAddrTAddress",
                                       "snmpTargetAddrRowStatus",
                                       "snmpTargetAddrTagList" });
                boolean validEntryFound = false;
                String trapDestList = "";
                for (MibVariableList trapDestEntry : trapDestTable.getMibVarLists()) {
                    String destIpAddr = trapDestEntry.getValue(0);
                    int destState = trapDestEntry.getIntValue(1);
                    String tagList = trapDestEntry.getValue(2);

                    // Only rows with status 1 are listed or counted as a match, and a match also
                    // needs an equal tag list.
                    if (destState == 1) {
                        if (trapDestToCheck.equals(destIpAddr) && tagList.equals(snmpTargetAddrTagList)) {
                            validEntryFound = true;
                        }
                        if (!trapDestList.isEmpty()) trapDestList += ",";
                        trapDestList += destIpAddr.replace(":" + DEFAULT_TRAP_PORT, "");
                    }
                }
                ret.setSuccess(true);
                ret.setIsTrapDest(validEntryFound);
                ret.setTrapDestList(trapDestList);

            } else if (p.getCommand() == ActionParamsTrapDest.Command.SetTrapDest ||
                    p.getCommand() == ActionParamsTrapDest.Command.RemoveTrapDest) {
                // configure the corresponding params entry for trap destination
                if (p.getCommand() == ActionParamsTrapDest.Command.SetTrapDest) {
                    // These entries are ensured before the address row is touched; RemoveTrapDest
                    // never creates or removes them.
                    if (generateParamsEntry) {
                        createParamsEntry(
                                agentId,
                                getOidForString(snmpTargetAddrParams),
                                snmpTargetAddrParams
                        );
                    }
                    if (generateNotifyEntry) {
                        createNotifyEntry(
                                agentId,
                                getOidForString(snmpTargetAddrTagList),
                                snmpTargetAddrTagList
                        );
                    }
                }

                MibTable trapDestTable = agentHandler.getSnmpTable(
                        agentId,
                        new String[] { "snmpTargetAddrTAddress",
                                       "snmpTargetAddrRowStatus",
                                       "snmpTargetAddrTagList" });
                boolean validEntryFound = false;
                boolean modifyableEntryFound = false;
                String instance = "";
                // instance is overwritten on every row, but the loop breaks on a match, so in the
                // found branch it is the matching row's instance.
                for (MibVariableList trapDestEntry : trapDestTable.getMibVarLists()) {
                    instance = trapDestEntry.getInstance(0);
                    String destIpAddr = trapDestEntry.getValue(0);
                    int destState = trapDestEntry.getIntValue(1);
                    String tagList = trapDestEntry.getValue(2);

                    // A row matches by address or by instance equal to the name's OID, in any row
                    // status, but only with an equal tag list; the first such row wins.
                    if (trapDestToCheck.equals(destIpAddr) ||
                            getOidForString(p.getName()).equals(instance)) {
                        if (tagList.equals(snmpTargetAddrTagList)) {
                            validEntryFound = true;
                            // Rows with status 1 or 2 take the modify path, any other status the
                            // makeReady path; both end with the address rewritten.
                            if (destState == 1 || destState == 2) modifyableEntryFound = true;
                            break;
                        }
                    }
                }
                if (validEntryFound) {
                    if (p.getCommand() == ActionParamsTrapDest.Command.SetTrapDest) {
                        if (modifyableEntryFound) {
                            writeEntry(agentId, p.getIpAddress(), instance, "modify");
                        } else {
                            writeEntry(agentId, p.getIpAddress(), instance, "makeReady");
                        }
                    } else {
                        // row status 6 = destroy
                        agentHandler.setSnmpVal(agentId, "snmpTargetAddrRowStatus", instance, "6");
                    }

                    ret.setSuccess(true);
                    return ret;
                } else {
                    // With no matching row, RemoveTrapDest writes nothing yet still reports
                    // success.
                    if (p.getCommand() == ActionParamsTrapDest.Command.SetTrapDest) {
                        // The row is named by the destination name alone, so a later set with
                        // the same name and another address finds it by name.
                        instance = p.getName();
                        String instanceOid = getOidForString(instance);
                        writeEntry(agentId, p.getIpAddress(), instanceOid, "create");
                    }
                    ret.setSuccess(true);
                    return ret;
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, and ret is returned with success still false.
            System.err.println(e);
        }
        return ret;
    }

    /**
     * "create" writes all five columns in a single set with status "4"; "modify" first sets status
     * "2" and then, like any other mode such as "makeReady", rewrites the address and sets status
     * "1".
     */
    private void writeEntry(long agentId, String ipAddr, String instance, String mode) {
        if (mode.equals("modify")) {
            agentHandler.setSnmpVal(agentId, "snmpTargetAddrRowStatus", instance, "2");
        }
        if (mode.equals("create")) {
            agentHandler.setSnmpVals(
                    agentId,
                    new String[] { "snmpTargetAddrTAddress",
                                   "snmpTargetAddrTDomain",
                                   "snmpTargetAddrParams",
                                   "snmpTargetAddrTagList",
                                   "snmpTargetAddrRowStatus" },
                    instance,
                    new String[] { ipAddr + ":" + DEFAULT_TRAP_PORT,
                                   SNMP_TARGET_ADDR_T_DOMAIN,
                                   snmpTargetAddrParams,
                                   snmpTargetAddrTagList,
                                   "4" });
        } else {
            agentHandler.setSnmpVal(agentId, "snmpTargetAddrTAddress", instance,
                    ipAddr + ":" + DEFAULT_TRAP_PORT);
            agentHandler.setSnmpVal(agentId, "snmpTargetAddrRowStatus", instance,
                    "1");
        }
    }

    /**
     * Returns early when a row at this instance already has status 1; a row there in any other
     * status is overwritten. Otherwise all columns are written with status "4", and status "1" is
     * then set in a separate write.
     */
    private void createParamsEntry(long agentId, String instance, String securityName) {
        MibTable trapParamsTable = agentHandler.getSnmpTable(
                agentId,
                new String[] { "snmpTargetParamsRowStatus" });
        for (MibVariableList trapParamsEntry : trapParamsTable.getMibVarLists()) {
            int rowStatus = trapParamsEntry.getIntValue(0);
            String inst = trapParamsEntry.getInstance(0);
            if (instance.equals(inst) && rowStatus == 1) {
                return;
            }
        }
        // SNMPv3 traps use message processing model 3 with security model 3 (USM), others
        // SNMPv2c: message processing model 1 with security model 2; the security level is
        // always "1".
        String snmpTargetParamsMPModel = snmpV3Traps ? "3" : "1";
        String snmpTargetParamsSecurityModel = snmpV3Traps ? "3" : "2";
        agentHandler.setSnmpVals(
                agentId,
                new String[] { "snmpTargetParamsMPModel",
                               "snmpTargetParamsSecurityModel",
                               "snmpTargetParamsSecurityName",
                               "snmpTargetParamsSecurityLevel",
                               "snmpTargetParamsRowStatus" },
                instance,
                new String[] { snmpTargetParamsMPModel,
                               snmpTargetParamsSecurityModel,
                               securityName,
                               "1",
                               "4" });
        agentHandler.setSnmpVal(agentId, "snmpTargetParamsRowStatus", instance, "1");
    }
    /**
     * Follows the same pattern as createParamsEntry: an instance with status 1 is left alone,
     * otherwise tag, type and storage type are written with status "4", followed by a separate
     * write of status "1".
     */
    private void createNotifyEntry(long agentId, String instance, String tagName) {
        MibTable trapNotifyTable = agentHandler.getSnmpTable(
                agentId,
                new String[] { "snmpNotifyRowStatus" });
        for (MibVariableList trapNotifyEntry : trapNotifyTable.getMibVarLists()) {
            int rowStatus = trapNotifyEntry.getIntValue(0);
            String inst = trapNotifyEntry.getInstance(0);
            if (instance.equals(inst) && rowStatus == 1) {
                return;
            }
        }
        agentHandler.setSnmpVals(
                agentId,
                new String[] { "snmpNotifyTag",
                               "snmpNotifyType",
                               "snmpNotifyStorageType",
                               "snmpNotifyRowStatus" },
                instance,
                new String[] { tagName,
                               "1",
                               "3",
                               "4" });
        agentHandler.setSnmpVal(agentId, "snmpNotifyRowStatus", instance, "1");
    }
}
