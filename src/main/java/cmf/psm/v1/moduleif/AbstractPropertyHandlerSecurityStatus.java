/*
 * Builds and evaluates a fixed set of device security properties. build() adds a Security
 * container to the device and walks the ordered property/parent pairs in SECURITY_PROPERTIES. It
 * adds each property that no subclass has suppressed, and creates a shared parent container, such
 * as the industrial-protocols one, once and only when at least one of its children remains.
 * getValue() sends each property type to its evaluator. Most evaluators are abstract; the defaults
 * here either return null, read interface variables over SNMP, or test default access, and answer
 * with the secure/unsecure strings. Suppression must be registered before build() runs to have any
 * effect on the built tree.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.MibTable;
import cmf.psm.v1.moduleif.dto.MibVariable;
import cmf.psm.v1.moduleif.dto.MibVariableList;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;
import cmf.psm.v1.moduleif.dto.PropertyType;
import cmf.psm.v1.moduleif.dto.Trap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Properties: Security
 */
public abstract class AbstractPropertyHandlerSecurityStatus extends AbstractPropertyHandler {

    /** security status YES */
    protected static final String SECURE = "secure";

    /** security status NO */
    protected static final String UNSECURE = "unsecure";

    /** security status unsecurable */
    protected static final String UNSECURABLE = "unsecurable";

    /** any IP is allowed to access the admistration */
    protected static final String ANY = "any";

    /** access accept / drop */
    protected static final String ACCEPT = "accept";

    /** row status active */
    protected static final String ROW_STATUS_ACTIVE = "1";

    /** accept */
    protected static final String ACTION_ACCEPT = "1";

    /** Ingress rule */
    protected static final int INGRESS_RULE = 1;

    /** Egress rule */
    protected static final int EGRESS_RULE = 2;

    /** Both rule direction */
    protected static final int BOTH_RULE_DIRECTION = 3;

    /** zero netmask */
    protected static final String ZERO_NETMASK = "0.0.0.0";

    // property types
    protected static final String SecurityStatus = declarePropertyType("Security");
    /**
     * Used only as a parent container name in SECURITY_PROPERTIES; getValue has no branch for it,
     * so asking for its value yields null.
     */
    protected static final String IndustrialProtocolsSecurityStatus = declarePropertyType("IndustrialProtocolsSecurityStatus");
    //first level
    protected static final String PasswordStatus = declarePropertyType("PasswordStatus");
    protected static final String HTTPSecurityStatus = declarePropertyType("HTTPSecurityStatus");
    protected static final String TelnetSecurityStatus = declarePropertyType("TelnetSecurityStatus");
    protected static final String SnmpV1_V2_SecurityStatus = declarePropertyType("SnmpV1_V2_SecurityStatus");
    protected static final String HiDiscovery_SecurityStatus = declarePropertyType("HiDiscovery_SecurityStatus");
    protected static final String TftpSecurityStatus = declarePropertyType("TftpSecurityStatus");
    protected static final String UnusedActivePortsStatus = declarePropertyType("UnusedActivePortsStatus");
    //industrial protocols
    protected static final String Iec61850SecurityStatus = declarePropertyType("Iec61850SecurityStatus");
    protected static final String ProfinetIOSecurityStatus = declarePropertyType("ProfinetIOSecurityStatus");
    protected static final String EthernetIPSecurityStatus = declarePropertyType("EthernetIPSecurityStatus");
    //optional
    protected static final String PortAccessControlStatus_802_1X = declarePropertyType("802.1XPortAccessControlStatus");
    protected static final String InboundRuleSecurityStatus = declarePropertyType("InboundRuleSecurityStatus");
    protected static final String OutboundRuleSecurityStatus = declarePropertyType("OutboundRuleSecurityStatus");
    protected static final String SNTP_SecurityStatus = declarePropertyType("SNTP_SecurityStatus");
    protected static final String SSHv1_SecurityStatus = declarePropertyType("SSH_V1_SecurityStatus");
    protected static final String Restricted_Management_Security_Status = declarePropertyType("Restricted_Management_Security_Status");

    //this determines the order of security properties and their parent containers
    //format is: <property name> -> <parent container name> , <property name> -> <parent container name>, ...
    private static final String SECURITY_PROPERTIES[] = {
        PasswordStatus, null,
        HTTPSecurityStatus, null,
        TelnetSecurityStatus, null,
        SnmpV1_V2_SecurityStatus, null,
        HiDiscovery_SecurityStatus, null,
        TftpSecurityStatus, null,
        UnusedActivePortsStatus, null,
        PortAccessControlStatus_802_1X, null,
        InboundRuleSecurityStatus, null,
        OutboundRuleSecurityStatus, null,
        SNTP_SecurityStatus, null,
        Restricted_Management_Security_Status, null,
        SSHv1_SecurityStatus, null,
        Iec61850SecurityStatus, IndustrialProtocolsSecurityStatus,
        ProfinetIOSecurityStatus, IndustrialProtocolsSecurityStatus,
        EthernetIPSecurityStatus, IndustrialProtocolsSecurityStatus
    };

    //RFC1213
    private static final MibVariableDeclaration MIB_PORT_STATUS = declareMibVariable("ifAdminStatus");
    /**
     * These three interface variables are read per interface index in
     * evaluateUnusedActivePortsStatus; only their name field is used.
     */
    private static final MibVariableDeclaration MIB_PORT_TYPE = declareMibVariable("ifType");
    private static final MibVariableDeclaration MIB_PORT_LINK_STATUS = declareMibVariable("ifOperStatus");

    /**
     * Property type names that build() skips. The set only grows, repeated names collapse, and
     * nothing shown here ever clears it.
     */
    private final Set<String> suppressedSecurityProperties = new HashSet<>();

    public AbstractPropertyHandlerSecurityStatus(AgentHandlerIf agentHandler, DeviceHandlerIf deviceHandler) {
        super(agentHandler, deviceHandler);
    }

    /**
     * Calls accumulate, so two calls suppress the union of their arguments. A name only has an
     * effect when it equals one of the property type strings listed in SECURITY_PROPERTIES.
     */
    protected void setSuppressedSecurityProperties(String... properties) {
        List<String> propertiesList = Arrays.asList(properties);
        this.suppressedSecurityProperties.addAll(propertiesList);
    }

    @Override
    public final ModelContainer build(long agentId, ModelContainer device, PropertyImplementation impl, PropertyType type, PropertyTypeBrowser typeBrowser, String params) {
        // Every property and parent container created below hangs under this Security container.
        ModelContainer securityStatusContainer = device.addContainer(SecurityStatus);

        List<String> parentContainersToCreate = new ArrayList<>();//used to keep track of parent containers that need to be created
        List<String> propertiesToCreate = new ArrayList<>();//used to keep track of properties that need to be created

        // The three industrial protocol entries share one parent name, so this set makes sure that
        // parent is queued only once.
        Set<String> securityContainers = new HashSet<>();//used to discard doubles in the array of parent container strings

        // First pass: even positions hold a property name and odd positions its parent (null means
        // directly under the Security container). For example, if all three industrial protocols
        // are suppressed, their parent is never queued, so no empty container appears.
        for (int i = 0; i < SECURITY_PROPERTIES.length; i = i + 2) {
            String propertyName = SECURITY_PROPERTIES[i];
            String parentContainerName = SECURITY_PROPERTIES[i + 1];
            if (!this.suppressedSecurityProperties.contains(propertyName)) {
                //creates property
                propertiesToCreate.add(propertyName);
                // The parent is queued at the first unsuppressed child that names it; later
                // children with the same parent are skipped here.
                if (parentContainerName != null && !securityContainers.contains(parentContainerName)) {
                    parentContainersToCreate.add(parentContainerName);
                    securityContainers.add(parentContainerName);
                }
            }
        }

        // Maps each created parent name to its node so the second pass can place children into it.
        Map<String, ModelContainer> parentContainers = new HashMap<>();
        //create parent containers
        for (String subContainerName : parentContainersToCreate) {
            // All parent containers are added before any property, in the order their first
            // surviving child appears in the array.
            ModelContainer subContainerNode = securityStatusContainer.addContainer(subContainerName);
            parentContainers.put(subContainerName, subContainerNode);
        }

        // Second pass keeps the array order for properties. It re-reads the array instead of
        // propertiesToCreate so each property can be paired with its parent entry.
        for (int i = 0; i < SECURITY_PROPERTIES.length; i = i + 2) {
            String propertyName = SECURITY_PROPERTIES[i];
            // Reset on every iteration, so a property without a parent always lands directly in
            // the Security container.
            ModelContainer parentContainerNode = securityStatusContainer;
            // Linear list lookup; it is true exactly for the names that passed the suppression
            // check in the first pass.
            if (propertiesToCreate.contains(propertyName)) {
                String parentContainerName = SECURITY_PROPERTIES[i + 1];
                //property should go in the parent container, if one was specified
                if (parentContainerName != null) {
                    // Cannot return null here: any parent named by a created property was
                    // registered in the first pass.
                    parentContainerNode = parentContainers.get(parentContainerName);
                }
                parentContainerNode.addProperty(propertyName);
            }
        }

        // Always returns null; the tree is attached through the addContainer and addProperty calls
        // above.
        return null;
    }

    /**
     * A null propertyType throws NullPointerException at the first equals call. Each branch passes
     * only the agent id, so the model container, trap and value list are ignored.
     */
    @Override
    public final String getValue(long agentId, long modelContainerID, String propertyType, Trap trap, List<ModelContainerContents> addValueList, PropertyImplementation impl) {
        if (propertyType.equals(PasswordStatus)) {
            return evaluateDefaultPasswords(agentId);
        } else if (propertyType.equals(HTTPSecurityStatus)) {
            return evaluateProtocolStatusHttp(agentId);
        } else if (propertyType.equals(TelnetSecurityStatus)) {
            return evaluateProtocolStatusTelnet(agentId);
        } else if (propertyType.equals(SnmpV1_V2_SecurityStatus)) {
            return evaluateProtocolStatusSnmpV1V2(agentId);
        } else if (propertyType.equals(HiDiscovery_SecurityStatus)) {
            return evaluateHiDiscoveryStatus(agentId);
        } else if (propertyType.equals(TftpSecurityStatus)) {
            return evaluateProtocolStatusTftp(agentId);
        } else if (propertyType.equals(UnusedActivePortsStatus)) {
            return evaluateUnusedActivePortsStatus(agentId);
        } else if (propertyType.equals(Iec61850SecurityStatus)) {
            return evaluateProtocolStatusIEC61850(agentId);
        } else if (propertyType.equals(ProfinetIOSecurityStatus)) {
            return evaluateProtocolStatusProfinet(agentId);
        } else if (propertyType.equals(EthernetIPSecurityStatus)) {
            return evaluateProtocolStatusEthernetIP(agentId);
        } else if (propertyType.equals(PortAccessControlStatus_802_1X)) {
            return evaluatePortAccessControl802_1X(agentId);
        } else if (propertyType.equals(InboundRuleSecurityStatus)) {
            return evaluateInboundRulesStatus(agentId);
        } else if (propertyType.equals(OutboundRuleSecurityStatus)) {
            return evaluateOutboundRulesStatus(agentId);
        } else if (propertyType.equals(SNTP_SecurityStatus)) {
            return evaluateSntpOrNtpStatus(agentId);
        } else if (propertyType.equals(Restricted_Management_Security_Status)) {
            return evaluateRestrictManagementAccessStatus(agentId);
        } else if (propertyType.equals(SSHv1_SecurityStatus)) {
            return evaluateProtocolStatusSshV1(agentId);
        } else {
            // Reached for the Security and IndustrialProtocolsSecurityStatus container names and
            // for any unknown type.
            return null;
        }

    }

    /**
     * Evaluate HTTP status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateProtocolStatusHttp(long agentId); // HTTPSecurityStatus

    /**
     * Evaluate Telnet status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateProtocolStatusTelnet(long agentId); // TelnetSecurityStatus

    /**
     * Evaluate SNMPv1 SNMPv2 status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateProtocolStatusSnmpV1V2(long agentId); // SnmpV1_V2_SecurityStatus

    /**
     * Evaluate Hi Discovery status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateHiDiscoveryStatus(long agentId); // HiDiscovery_SecurityStatus

    /**
     * Evaluate TFTP status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateProtocolStatusTftp(long agentId); // TftpSecurityStatus

    /**
     * Evaluate IEC61850 status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateProtocolStatusIEC61850(long agentId); // Iec61850SecurityStatus

    /**
     * Evaluate Profinet status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateProtocolStatusProfinet(long agentId); // ProfinetIOSecurityStatus

    /**
     * Evaluate EtherNet IP status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateProtocolStatusEthernetIP(long agentId); // EthernetIPSecurityStatus

    /**
     * Evaluate Inbound rules status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateInboundRulesStatus(long agentId); // InboundRuleSecurityStatus

    /**
     * Evaluate Outbound rules status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateOutboundRulesStatus(long agentId); // OutboundRuleSecurityStatus

    /**
     * Evaluate SSHv1 status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected abstract String evaluateProtocolStatusSshV1(long agentId); // SSHv1_SecurityStatus

    /**
     * Default for SNTP_SecurityStatus yields no value; subclasses that keep this property override
     * it.
     */
    protected String evaluateSntpOrNtpStatus(long agentId) {
        return null;
    } // SNTP_SecurityStatus

    /**
     * Default yields no value. Overrides can build on managementAccesContainsStationIp and
     * managementAccessEntriesAreValid below.
     */
    protected String evaluateRestrictManagementAccessStatus(long agentId) {
        return null;
    } // Restricted_Management_Security_Status

    protected boolean managementAccesContainsStationIp(String localAddress, MibTable rmaTable) {
        for (MibVariableList rmaEntry : rmaTable.getMibVarLists()) {
            String inetAddr = rmaEntry.getValue(0).replaceAll("\\s", "");
            String netmask = rmaEntry.getValue(1).replaceAll("\\s", "");
            String rowStatus = rmaEntry.getValue(2);
            //the entry's address equals the station ip, its netmask is not zero and the row is active
            if (localAddress.equals(inetAddr) && !netmask.equals(ZERO_NETMASK) && rowStatus.equals(ROW_STATUS_ACTIVE)) {
                return true;
            }
        }
        return false;
    }

    protected boolean managementAccessEntriesAreValid(MibTable rmaTable) {
        if (rmaTable.size() < 1) {
            return false;
        }
        else {
            for (MibVariableList rmaEntry : rmaTable.getMibVarLists()) {
                String netmask = rmaEntry.getValue(1).replaceAll("\\s", "");
                String rowStatus = rmaEntry.getValue(2);
                if (netmask.equals(ZERO_NETMASK) && rowStatus.equals(ROW_STATUS_ACTIVE)) {
                    // there's an active entry containing the zero mask
                    return false;
                }
            }
            return true;
        }
    }


    /**
     * Default for the 802.1X property yields no value unless a subclass overrides it.
     */
    protected String evaluatePortAccessControl802_1X(long agentId) {
        return null;
    }

    /**
     * Evaluate unused and enabled ports status.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected String evaluateUnusedActivePortsStatus(long agentId) {
        // get list of unused and enabled ports

        MibTable ifTable = this.agentHandler.getSnmpTable(agentId, new String[]{
            "ifIndex"
        });
        // Returns at the first matching interface; an empty interface table yields SECURE.
        for (MibVariableList ifTableEntry : ifTable.getMibVarLists()) {
            // The interface index is parsed from the row's OID via getOidFromEnd(0, 1); a
            // non-numeric result throws NumberFormatException.
            int ifIndex = Integer.parseInt(ifTableEntry.getOidFromEnd(0, 1));
            // Three separate SNMP gets are made per interface, so the cost grows with the number
            // of interfaces.
            MibVariable mibVarPortType = this.agentHandler.getSnmpVal(agentId, MIB_PORT_TYPE.name, String.valueOf(ifIndex));
            String portType = mibVarPortType.getValue();
            MibVariable mibVarPortLinkStatus = this.agentHandler.getSnmpVal(agentId, MIB_PORT_LINK_STATUS.name, String.valueOf(ifIndex));
            String portLinkStatus = mibVarPortLinkStatus.getValue();
            MibVariable mibVarPortStatus = this.agentHandler.getSnmpVal(agentId, MIB_PORT_STATUS.name, String.valueOf(ifIndex));
            String portStatus = mibVarPortStatus.getValue();

            // Matches an ethernet-type interface (ifType 6) whose operational status is down (2)
            // or lowerLayerDown (7) while its admin status is up (1). That is, an enabled port
            // with no link.
            if (portType.equals("6") && (portLinkStatus.equals("2") || portLinkStatus.equals("7")) && portStatus.equals("1")) {
                return UNSECURE;
            }

        }
        // No enabled, unlinked ethernet port was found.
        return SECURE;

    }

    /**
     * Evaluate for default passwords.
     *
     * @param agentId PSM agent id
     * @return result
     */
    protected String evaluateDefaultPasswords(long agentId) {
        // If the agent still answers with default SNMP parameters, the result is UNSECURE.
        boolean accessibleWithDefaults = this.agentHandler.testAccessWithDefaultSnmpParams(agentId, true, true);
        return accessibleWithDefaults ? UNSECURE : SECURE;
    }

    /**
     * Helper class to search for NON security related rules.
     *
     */
    protected class FirewallRulesTester {

        /**
         * Agent queried for the rule table each time the tester searches.
         */
        private final long agentId;

        /**
         * Column names in registration order. A name's position is the column index used as the
         * key in both test maps.
         */
        private final List<String> mibRulesVariablesNames = new ArrayList<>();

        /**
         * Column index to expected value. Every equals test must match exactly, and every contains
         * test must find its value as a substring.
         */
        private final Map<Integer, String> indexValuesMapEqualsTests = new HashMap<>();
        private final Map<Integer, String> indexValuesMapContainsTests = new HashMap<>();

        /**
         * Fixed column positions in the mapping table that the caller passes to
         * searchForUnsecureMappingRules.
         */
        private final int MAPPING_ACTIVE_COL_INDEX = 0;
        private final int MAPPING_RULE_COL_INDEX = 1;
        private final int MAPPING_DIRECTION_COL_INDEX = 2;

        public FirewallRulesTester(long agentId) {
            this.agentId = agentId;
        }

        /**
         * The key is the list size before the add, so the first registered variable becomes column
         * 0. Example: an equals test on "a" for "accept", then a contains test on "b" for "any",
         * gives equals {0:"accept"}, contains {1:"any"}, names ["a","b"]. Row values are
         * lowercased before comparison, so expected values must be lower case to match.
         */
        public void addMibVarEqualsTest(String mibVariable, String expectedValue) {
            this.indexValuesMapEqualsTests.put(mibRulesVariablesNames.size(), expectedValue);
            this.mibRulesVariablesNames.add(mibVariable);
        }

        /**
         * Shares the column numbering with addMibVarEqualsTest, so equals and contains tests can
         * be registered in any mix.
         */
        public void addMibVarContainsTest(String mibVariable, String expectedValue) {
            this.indexValuesMapContainsTests.put(mibRulesVariablesNames.size(), expectedValue);
            this.mibRulesVariablesNames.add(mibVariable);
        }
        
        /**
         * True when at least one row passes all registered tests.
         */
        public boolean seachForUnsecureRules(){
            List<MibVariableList> unsecureRules = findUnsecureRules();
            return unsecureRules.size() > 0;
        }

        private List<MibVariableList> findUnsecureRules() {
            List<MibVariableList> unsecureRules = new ArrayList<>();

            // With no equals test registered, no table is fetched and the result is empty, even if
            // contains tests exist.
            if (indexValuesMapEqualsTests.size() > 0) {
                MibTable snmpRulesTable = agentHandler.getSnmpTable(agentId, mibRulesVariablesNames.toArray(new String[0]));
                for (MibVariableList mvl : snmpRulesTable.getMibVarLists()) {
                    // A row starts as a match and stays one only while every test holds; checking
                    // stops at the first failure, so map iteration order does not change the
                    // outcome.
                    boolean result = true;
                    for (Map.Entry<Integer, String> entry : indexValuesMapEqualsTests.entrySet()) {
                        String ruleValue = mvl.getStrValue(entry.getKey()).toLowerCase();
                        result = result && (ruleValue.equals(entry.getValue()));
                        if (result == false) {
                            break;
                        }
                    }

                    // These run after the equals tests; once result is false, the first iteration
                    // breaks without changing it.
                    if (indexValuesMapContainsTests.size() > 0) {
                        for (Map.Entry<Integer, String> entry : indexValuesMapContainsTests.entrySet()) {
                            String ruleValue = mvl.getStrValue(entry.getKey()).toLowerCase();
                            result = result && (ruleValue.contains(entry.getValue()));
                            if (result == false) {
                                break;
                            }
                        }
                    }

                    // The row passed every equals and contains test.
                    if (result) {
                        unsecureRules.add(mvl);
                    }
                }

            }
            return unsecureRules;
        }
        
        /**
         * search for mapping rules
         * @param snmpMappingRulesTable table of rule mappings
         * @param mappingDirection direction the mapping must have
         * @param bothDirection direction value meaning both directions
         * @return true if an unsecure rule is mapped in the given direction
         */
        public boolean searchForUnsecureMappingRules(MibTable snmpMappingRulesTable, int mappingDirection, int bothDirection){
            // Each matching rule is compared with every mapping row, and the method returns at the
            // first hit. A hit needs an active row (column 0 "1") whose rule index equals the
            // rule's first instance component and whose direction is the requested one or the
            // both-direction value. Example: with INGRESS_RULE and BOTH_RULE_DIRECTION, mapping
            // ("1", "5", 3) matches a rule with instance "5".
            List<MibVariableList> unsecureRules = findUnsecureRules();
            if(unsecureRules.isEmpty()){
                return false;
            }else{
                for(MibVariableList rule : unsecureRules){
                    for(MibVariableList mapping : snmpMappingRulesTable.getMibVarLists()){
                        // for acl rule mapping, the only column to check are: active(0) and rule index(1) and direction(2)
                        if(mapping.getStrValue(MAPPING_ACTIVE_COL_INDEX).equals("1")){ //active
                            String mappingIndex = mapping.getStrValue(MAPPING_RULE_COL_INDEX); //rule index
                            int directionValue = mapping.getIntValue(MAPPING_DIRECTION_COL_INDEX); //rule direction
                            String ruleInstance = rule.getInstance(0);
                            // A rule without an instance component never matches any mapping.
                            if(ruleInstance != null && ruleInstance.equals(mappingIndex)){
                                if(directionValue == mappingDirection || directionValue == bothDirection){
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }
        } 
    
    }
}
