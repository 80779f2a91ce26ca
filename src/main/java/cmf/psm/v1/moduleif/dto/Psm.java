/*
 * Turns a parsed PSM module configuration into a mutable descriptor holding scalar attributes and
 * lists of DTOs. The constructor copies each attribute and supplies defaults for the device
 * configuration URL and the two SNMP access-check variables. It then converts every configuration
 * sublist element by element into its DTO type, keeping the original order; property types and
 * user-defined property types also receive the PSM directory. Port generation is optional and
 * stays null when absent. Getters hand out the live lists, and addPropertyImplementation lets
 * later code put extra property implementations in front of the configured ones.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigBuildDevice;
import cmf.psm.v1.spec.conf.PsmConfigContainerImplementation;
import cmf.psm.v1.spec.conf.PsmConfigFsmDependency;
import cmf.psm.v1.spec.conf.PsmConfigFsmImport;
import cmf.psm.v1.spec.conf.PsmConfigHandlesAgentSysOid;
import cmf.psm.v1.spec.conf.PsmConfigMib;
import cmf.psm.v1.spec.conf.PsmConfigPropertyImplementation;
import cmf.psm.v1.spec.conf.PsmConfigPropertyType;
import cmf.psm.v1.spec.conf.PsmConfigPsm;
import cmf.psm.v1.spec.conf.PsmConfigSnmpConfigGuess;
import cmf.psm.v1.spec.conf.PsmConfigTrapDefinition;
import cmf.psm.v1.spec.conf.PsmConfigUserDefPropertyType;

import java.util.ArrayList;
import java.util.List;

public class Psm extends ModuleDto {
    private String name;

    private String label;
    /**
     * The constructor does not fill this, so it stays null until setParentLabel is called.
     */
    private String parentLabel;
    private String info;
    private String copyright;
    private String termsOfUse;

    /**
     * str2Type resolves this from the configuration by exact, case-sensitive name; Unknown covers
     * a missing or unrecognised value.
     */
    public enum Type {
        Unknown, BuiltIn, Generator, Generic, Generic3rdParty
    }

    /**
     * Starts as the empty string, but the constructor overwrites it with whatever the
     * configuration supplies.
     */
    private String psmDir = "";
    /**
     * Boxed, so null is possible here and in appVersion; callers should check before unboxing.
     */
    private Integer psmVersion;
    private Integer appVersion;

    private String vendor;

    private String deviceVendor;

    private Type type;

    private boolean hasPositionScript;
    private boolean hasAggregationScript;

    private boolean supportsSnmp;
    private boolean disablesWebIf;
    private boolean supportsCli;

    private boolean supportsActionIpConfig;
    private boolean supportsActionTrapDest;
    private boolean supportsActionSaveConfig;
    private boolean supportsActionSignal;
    private boolean supportsHiprovision;

    /**
     * After construction this is never null, because a missing URL becomes the empty string.
     */
    private String deviceConfigUrl;
    private String snmpAccessCheckVariable;
    private String snmpWriteAccessCheckVariable;

    /**
     * Each list starts empty and the constructor then fills or rebuilds it. Getters return these
     * lists themselves, so changes made through a returned list change this object.
     */
    private List<HandlesAgentSysOid> handlesAgentSysOidList = new ArrayList<HandlesAgentSysOid>();
    private List<TrapDefinition> trapDefinitionList = new ArrayList<TrapDefinition>();
    private List<PropertyType> propertyTypeList = new ArrayList<PropertyType>();
    private List<UserDefPropertyType> userDefPropertyTypeList = new ArrayList<UserDefPropertyType>();
    private List<Mib> mibList = new ArrayList<Mib>();
    private List<SnmpConfigGuess> snmpConfigGuessList = new ArrayList<SnmpConfigGuess>();

    private List<PropertyImplementation> propertyImplementationList = new ArrayList<PropertyImplementation>();

    private List<ContainerImplementation> containerImplementationList = new ArrayList<ContainerImplementation>();

    private List<FsmDependency> fsmDependencyList = new ArrayList<FsmDependency>();
    private List<FsmImport> fsmImportList = new ArrayList<FsmImport>();
    private List<BuildDevice> buildDeviceList = new ArrayList<BuildDevice>();
    /**
     * Stays null unless the configuration carries a port generation section.
     */
    private PortGeneration portGeneration = null;

    /**
     * Scalar attributes are copied first so that psmDir is set before the property types that
     * receive it are built. psmConfigPsm and every list it returns must be non-null, since each is
     * iterated directly.
     */
    public Psm(PsmConfigPsm psmConfigPsm) {
        name = psmConfigPsm.getName();
        label = psmConfigPsm.getLabel();
        info = psmConfigPsm.getInfo();
        copyright = psmConfigPsm.getCopyright();
        termsOfUse = psmConfigPsm.getTermsOfUse();
        psmDir = psmConfigPsm.getPsmDir();
        psmVersion = psmConfigPsm.getPsmVersion();
        appVersion = psmConfigPsm.getAppVersion();
        vendor = psmConfigPsm.getVendor();
        deviceVendor = psmConfigPsm.getDeviceVendor();
        // An unrecognised type string yields Type.Unknown rather than an error.
        type = str2Type(psmConfigPsm.getType());
        hasPositionScript = psmConfigPsm.getHasPositionScript();
        hasAggregationScript = psmConfigPsm.getHasAggregationScript();
        supportsSnmp = psmConfigPsm.getSupportsSnmp();
        disablesWebIf = psmConfigPsm.getDisablesWebIf();
        supportsCli = psmConfigPsm.getSupportsCli();

        supportsActionIpConfig = psmConfigPsm.getSupportsActionIpConfig();
        supportsActionTrapDest = psmConfigPsm.getSupportsActionTrapDest();
        supportsActionSaveConfig = psmConfigPsm.getSupportsActionSaveConfig();
        supportsActionSignal = psmConfigPsm.getSupportsActionSignal();
        supportsHiprovision = psmConfigPsm.getSupportsHiprovision();

        deviceConfigUrl = psmConfigPsm.getDeviceConfigUrl();
        snmpAccessCheckVariable = psmConfigPsm.getSnmpAccessCheckVariable();
        snmpWriteAccessCheckVariable = psmConfigPsm.getSnmpWriteAccessCheckVariable();

        // A missing URL is stored as empty text so callers can use it without a null check.
        if (deviceConfigUrl == null)
            deviceConfigUrl = "";

        // default SNMP variables used to check read and write access
        if (snmpAccessCheckVariable == null)
            snmpAccessCheckVariable = "sysObjectID.0";

        // Each default applies on its own: supplying only the read variable still leaves the write
        // variable at its default.
        if (snmpWriteAccessCheckVariable == null)
            snmpWriteAccessCheckVariable = "sysContact.0";

        // This loop appends into the list created by the field initializer. The lists below are
        // replaced with fresh ArrayLists before being filled, which gives the same result for a
        // new object.
        for (PsmConfigHandlesAgentSysOid psmConfigHandlesAgentSysOid : psmConfigPsm
                .getHandlesAgentSysOidList()) {
            handlesAgentSysOidList.add(new HandlesAgentSysOid(psmConfigHandlesAgentSysOid));
        }
        // Replacing the list here discards nothing, since the initializer's list is still empty at
        // this point.
        trapDefinitionList = new ArrayList<TrapDefinition>();
        for (PsmConfigTrapDefinition trap : psmConfigPsm.getTrapDefinitionList()) {
            trapDefinitionList.add(new TrapDefinition(trap));
        }
        propertyTypeList = new ArrayList<PropertyType>();
        for (PsmConfigPropertyType propertyType : psmConfigPsm.getPropertyTypeList()) {
            // Each property type receives psmDir, so psmDir must already be assigned above when
            // this loop runs.
            propertyTypeList.add(new PropertyType(propertyType, psmDir));
        }

        userDefPropertyTypeList = new ArrayList<UserDefPropertyType>();
        for (PsmConfigUserDefPropertyType userDefPropertyType : psmConfigPsm
                .getUserDefPropertyTypeList()) {
            // User-defined property types are built the same way and also receive psmDir.
            userDefPropertyTypeList.add(new UserDefPropertyType(userDefPropertyType, psmDir));
        }

        mibList = new ArrayList<Mib>();
        for (PsmConfigMib mib : psmConfigPsm.getMibList()) {
            mibList.add(new Mib(mib));
        }


        snmpConfigGuessList = new ArrayList<SnmpConfigGuess>();
        for (PsmConfigSnmpConfigGuess snmpConfigGuess : psmConfigPsm.getSnmpConfigGuessList()) {
            snmpConfigGuessList.add(new SnmpConfigGuess(snmpConfigGuess));
        }

        propertyImplementationList = new ArrayList<PropertyImplementation>();
        // Configuration order is kept here; addPropertyImplementation later inserts entries ahead
        // of these.
        for (PsmConfigPropertyImplementation propertyImplementation : psmConfigPsm
                .getPropertyImplementationList()) {
            propertyImplementationList.add(new PropertyImplementation(propertyImplementation));
        }
        containerImplementationList = new ArrayList<ContainerImplementation>();
        for (PsmConfigContainerImplementation containerImplementation : psmConfigPsm
                .getContainerImplementationList()) {
            containerImplementationList
                    .add(new ContainerImplementation(containerImplementation));
        }

        fsmDependencyList = new ArrayList<FsmDependency>();
        // Dependencies, imports and build devices each keep configuration order in their own list.
        for (PsmConfigFsmDependency fsmDependency : psmConfigPsm.getConfigFsmDependencyList()) {
            fsmDependencyList.add(new FsmDependency(fsmDependency));
        }
        fsmImportList = new ArrayList<FsmImport>();
        for (PsmConfigFsmImport fsmImport : psmConfigPsm.getConfigFsmImportList()) {
            fsmImportList.add(new FsmImport(fsmImport));
        }

        buildDeviceList = new ArrayList<BuildDevice>();
        for (PsmConfigBuildDevice buildDevice : psmConfigPsm.getConfigBuildDeviceList()) {
            buildDeviceList.add(new BuildDevice(buildDevice));
        }

        // Only a non-null section is wrapped, so getPortGeneration returns null otherwise.
        if (psmConfigPsm.getConfigPortGeneration() != null) {
            portGeneration = new PortGeneration(psmConfigPsm.getConfigPortGeneration());
        }
    }

    public String getDeviceVendor() {
        return deviceVendor;
    }

    public void setDeviceVendor(String deviceVendor) {
        this.deviceVendor = deviceVendor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getTermsOfUse() {
        return termsOfUse;
    }

    /**
     * Stores the given text in termsOfUse despite the get prefix, and returns nothing.
     */
    public void getTermsOfUse(String termsOfUse) {
        this.termsOfUse = termsOfUse;
    }

    public Integer getPsmVersion() {
        return psmVersion;
    }

    public void setPsmVersion(Integer psmVersion) {
        this.psmVersion = psmVersion;
    }

    public Integer getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(Integer appVersion) {
        this.appVersion = appVersion;
    }

    public boolean getHasPositionScript() {
        return hasPositionScript;
    }

    public void setHasPositionScript(boolean hasPositionScript) {
        this.hasPositionScript = hasPositionScript;
    }

    public boolean getSupportsSnmp() {
        return supportsSnmp;
    }

    public void setSupportsSnmp(boolean supportsSnmp) {
        this.supportsSnmp = supportsSnmp;
    }

    public boolean getDisablesWebIf() {
        return disablesWebIf;
    }

    public void setDisablesWebIf(boolean disablesWebIf) {
        this.disablesWebIf = disablesWebIf;
    }

    public boolean getSupportsCli() {
        return supportsCli;
    }

    public void setSupportsCli(boolean supportsCli) {
        this.supportsCli = supportsCli;
    }

    public boolean getSupportsActionIpConfig() {
        return supportsActionIpConfig;
    }

    public void setSupportsActionIpConfig(boolean supportsActionIpConfig) {
        this.supportsActionIpConfig = supportsActionIpConfig;
    }

    public boolean getSupportsActionTrapDest() {
        return supportsActionTrapDest;
    }

    public void setSupportsActionTrapDest(boolean supportsActionTrapDest) {
        this.supportsActionTrapDest = supportsActionTrapDest;
    }

    public boolean getSupportsActionSaveConfig() {
        return supportsActionSaveConfig;
    }

    public void setSupportsActionSaveConfig(boolean supportsActionSaveConfig) {
        this.supportsActionSaveConfig = supportsActionSaveConfig;
    }

    public boolean getSupportsActionSignal() {
        return supportsActionSignal;
    }

    public void setSupportsActionSignal(boolean supportsActionSignal) {
        this.supportsActionSignal = supportsActionSignal;
    }

    public boolean isSupportsHiprovision() {
        return supportsHiprovision;
    }

    public void setSupportsHiprovision(boolean supportsHiprovision) {
        this.supportsHiprovision = supportsHiprovision;
    }

    /**
     * Returns the live list rather than a copy, so callers that add or remove elements modify this
     * descriptor.
     */
    public List<HandlesAgentSysOid> getHandlesAgentSysOidList() {
        return handlesAgentSysOidList;
    }

    /**
     * Stores the caller's list reference as-is, so later changes to that list show up here.
     */
    public void setHandlesAgentSysOidList(List<HandlesAgentSysOid> handlesAgentSysOidList) {
        this.handlesAgentSysOidList = handlesAgentSysOidList;
    }

    public List<TrapDefinition> getTrapDefinitionList() {
        return trapDefinitionList;
    }

    public void setTrapDefinitionList(List<TrapDefinition> trapDefinitionList) {
        this.trapDefinitionList = trapDefinitionList;
    }

    public List<PropertyType> getPropertyTypeList() {
        return propertyTypeList;
    }

    public void setPropertyTypeList(List<PropertyType> propertyTypeList) {
        this.propertyTypeList = propertyTypeList;
    }

    public List<Mib> getMibList() {
        return mibList;
    }

    public void setMibList(List<Mib> mibList) {
        this.mibList = mibList;
    }

    public String getDeviceConfigUrl() {
        return deviceConfigUrl;
    }

    public void setDeviceConfigUrl(String deviceConfigUrl) {
        this.deviceConfigUrl = deviceConfigUrl;
    }

    public String getSnmpWriteAccessCheckVariable() {
        return snmpWriteAccessCheckVariable;
    }

    public void setSnmpWriteAccessCheckVariable(String snmpWriteAccessCheckVariable) {
        this.snmpWriteAccessCheckVariable = snmpWriteAccessCheckVariable;
    }

    public String getSnmpAccessCheckVariable() {
        return snmpAccessCheckVariable;
    }

    public void setSnmpAccessCheckVariable(String snmpAccessCheckVariable) {
        this.snmpAccessCheckVariable = snmpAccessCheckVariable;
    }

    public String getParentLabel() {
        return parentLabel;
    }

    public void setParentLabel(String parentLabel) {
        this.parentLabel = parentLabel;
    }

    /**
     * The constructor hands this value to PropertyType and UserDefPropertyType; changing it later
     * does not rebuild the property types created from the old value.
     */
    public String getPsmDir() {
        return psmDir;
    }

    public void setPsmDir(String psmDir) {
        this.psmDir = psmDir;
    }

    public boolean getHasAggregationScript() {
        return hasAggregationScript;
    }

    public void setHasAggregationScript(boolean hasAggregationScript) {
        this.hasAggregationScript = hasAggregationScript;
    }

    public List<SnmpConfigGuess> getSnmpConfigGuessList() {
        return snmpConfigGuessList;
    }

    public void setSnmpConfigGuessList(List<SnmpConfigGuess> snmpConfigGuessList) {
        this.snmpConfigGuessList = snmpConfigGuessList;
    }

    /**
     * The returned list is live, and addPropertyImplementation writes into the same list.
     */
    public List<PropertyImplementation> getPropertyImplementationList() {
        return propertyImplementationList;
    }

    public List<ContainerImplementation> getContainerImplementationList() {
        return containerImplementationList;
    }

    public List<FsmDependency> getFsmDependencyList() {
        return fsmDependencyList;
    }

    public void setFsmDependencyList(List<FsmDependency> fsmDependencyList) {
        this.fsmDependencyList = fsmDependencyList;
    }

    public List<FsmImport> getFsmImportList() {
        return fsmImportList;
    }

    public void setFsmImportList(List<FsmImport> fsmImportList) {
        this.fsmImportList = fsmImportList;
    }

    public List<BuildDevice> getBuildDeviceList() {
        return buildDeviceList;
    }

    public void setBuildDeviceList(List<BuildDevice> buildDeviceList) {
        this.buildDeviceList = buildDeviceList;
    }

    /**
     * Add at the beginning of propertyImplementationList.
     */
    public void addPropertyImplementation(PropertyImplementation propertyImpl) {
        // Inserting at index 0 shifts existing entries back, so repeated calls put the newest
        // first: adding A then B to a configured [C] gives [B, A, C].
        propertyImplementationList.add(0, propertyImpl);
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Package-private lookup comparing exact constant names: null or "generic" gives Unknown,
     * while "Generic" gives Generic.
     */
    static Type str2Type(String type) {
        for (Type p : Type.values()) {
            if (p.name().equals(type)) {
                return p;
            }
        }
        return Type.Unknown;
    }

    public List<UserDefPropertyType> getUserDefPropertyTypeList() {
        return userDefPropertyTypeList;
    }

    public void setUserDefPropertyTypeList(List<UserDefPropertyType> userDefPropertyTypeList) {
        this.userDefPropertyTypeList = userDefPropertyTypeList;
    }

    /**
     * Returns null when the configuration had no port generation section and no setter has stored
     * one.
     */
    public PortGeneration getPortGeneration() {
        return portGeneration;
    }

    public void setPortGeneration(PortGeneration portGeneration) {
        this.portGeneration = portGeneration;
    }


}
