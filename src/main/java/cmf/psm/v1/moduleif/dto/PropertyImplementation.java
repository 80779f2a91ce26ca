package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigPropertyImplementation;

public class PropertyImplementation extends ModuleDto {

    public enum Type {
        /**
         * unknown type
         */
        Unknown,
        /**
         * property is a string
         */
        String,
        HexString,
        /**
         * property is an integer
         */
        Integer,
        /**
         * property is a counter
         */
        Counter,
        /**
         * property is a percent value
         */
        Percent,
        /**
         * property is a promille value
         */
        Promille,
        /**
         * property is a float value
         */
        Float,
        /**
         * property is a time value
         */
        Time,
        /**
         * property is a delta value
         */
        Delta,
        /**
         * property is an enum of integers
         */
        EnumInt,
        /**
         * property is an enum of strings
         */
        EnumString,
        /**
         * property is a mac address value
         */
        MacAddress,
        /**
         * property is a ip address value
         */
        IpAddress,
        /**
         * property is an enum of hex strings
         */
        EnumMibString
    }

    /**
     * to select the OfflineBuild-Step
     */
    public enum Step {
        /**
         * Unknown build step
         */
        Unknown,
        /**
         * First build step
         */
        First,
        /**
         * Start build step
         */
        Start,
        /**
         * Finish build step (when the ports are generated)
         */
        PortsGenerated
    }

    private Type type;
    private String propertyName;
    // MIB variable of the table
    private String mibVariableName;
    // Instance specifier of the table
    private String instance;
    // string with the mapping between the table value and the property value,
    // delimited by comma, e.g.: "0 = disabled, 1 = enabled, 2 = on-working,
    // default = invalid"
    private String mapping;
    // setMapping if different from mapping
    private String setMapping;
    // Factor value to divide the MIB value with
    private String factor;
    // Offset to subtract from the MIB value (after factor)
    private String offset;
    // true if the property does not exist in the table/snmp but must be generated dynamically
    private boolean buildProperty;
    // This expression is used to generate the property value
    private String buildExpression;

    private Step step = Step.Unknown;

    private static final String MAPPING_KEY_DEFAULT = "default";
    private static final String MAPPING_SEPARATOR = ",";
    private static final String MAPPING_EQUALS = "=";
    public static final String PROPERTY_START = "\\{";
    public static final String PROPERTY_END = "\\}";
    public static final String PROPERTY_DEFAULT_VALUE_SEPARATOR = ":";

    public PropertyImplementation() {
        // The default constructor uses type String with empty names and, through the chain,
        // Step.Start rather than Step.Unknown.
        this(Type.String, "", "", "");
    }

    public PropertyImplementation(Type type,
            String propertyName, String mibVariableName,
            String instance) {
        this(type, propertyName, mibVariableName,
            instance,"","","","");
    }

    public PropertyImplementation(Type type, String propertyName,
            String mibVariableName, String instance,
            String mapping, String setMapping, String factor, String offset) {
        this(type, propertyName, mibVariableName, instance,
                mapping, setMapping, factor, offset, false,"", Step.Start);
    }

    public PropertyImplementation(
            Type type, String propertyName, String mibVariableName,
            String instance, String mapping, String setMapping, String factor, String offset,
            boolean buildProperty, String buildExpression, Step step) {
        this.type =type;
        this.propertyName = propertyName;
        this.mibVariableName = mibVariableName;
        this.instance = instance;
        this.mapping = mapping;
        this.setMapping = setMapping;
        this.factor = factor;
        this.offset = offset;
        this.buildProperty = buildProperty;
        this.buildExpression = buildExpression;
        this.step = step;
    }

    public PropertyImplementation(PsmConfigPropertyImplementation propertyImpl) {
        this.type = str2Type(propertyImpl.getType());
        this.propertyName = propertyImpl.getPropertyName();
        this.mibVariableName = propertyImpl.getMibVariableName();
        this.instance = propertyImpl.getInstance();
        this.mapping = propertyImpl.getMapping();
        this.setMapping = propertyImpl.getSetMapping();
        this.factor = propertyImpl.getFactor();
        this.offset = propertyImpl.getOffset();
        this.buildProperty = propertyImpl.isBuildProperty();
        this.buildExpression = propertyImpl.getBuildExpression();
        this.step = str2Step(propertyImpl.getStep());
    }

    /**
     * Needs an exact, case-sensitive match of the constant name; null or unknown names give
     * Unknown.
     */
    public static Type str2Type(String type) {
        // String to enum search helper
        for (Type t : Type.values()) {
            if (t.name().equals(type)) {
                return t;
            }
        }
        return Type.Unknown;
    }

    public static Step str2Step(String step) {
        // String to enum search helper
        for (Step s : Step.values()) {
            if (s.name().equals(step)) {
                return s;
            }
        }
        return Step.Unknown;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getMibVariableName() {
        return mibVariableName;
    }

    public void setMibVariableName(String mibVariableName) {
        this.mibVariableName = mibVariableName;
    }

    public String getInstance() {
        return instance;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public String getMapping() {
        return mapping;
    }

    public void setMapping(String mapping) {
        this.mapping = mapping;
    }

    public String getFactor() {
        return factor;
    }

    public void setFactor(String factor) {
        this.factor = factor;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    /**
     * Returns the affected property value for a MIB variable value
     *
     * @param key MIB variable for which the property has to be found (mostly the index of the mapping array)
     * @return property value, the default value (empty if none) if not found, or null if there is no mapping
     */
    public String getMappingValue(String key) {
        if (this.mapping == null) {
            return null;
        }
        String defaultValue = "";
        // Splits on commas and then on "=", so keys and values cannot contain either character.
        for (String string : this.mapping.split(MAPPING_SEPARATOR)) {
            // The check is on the whole mapping, not on each entry, so an empty entry in a
            // non-empty mapping, as in "1=a,,2=b", has no "=" and throws
            // ArrayIndexOutOfBoundsException.
            if (!mapping.isEmpty()) {
                String[] keyValue = string.split(MAPPING_EQUALS);
                String k = keyValue[0].trim();
                String v = keyValue[1].trim();
                // A "default" entry is only used when no key matches, wherever it stands in the
                // list.
                if (k.equals(MAPPING_KEY_DEFAULT)) {
                    defaultValue = v;
                } else {
                    if (key.equals(k)) {
                        return v;
                    }
                }
            }
        }
        return defaultValue;
    }

    /**
     * Maps a property value back to a MIB value. setMapping is used when it is set; otherwise
     * mapping is read in reverse.
     */
    public String getMappingSetValue(String key) {
        String defaultSetValue = null;
        if (this.setMapping != null && !this.setMapping.isEmpty()) {
            for (String string : this.setMapping.split(MAPPING_SEPARATOR)) {
                String[] keyValue = string.split(MAPPING_EQUALS);
                String k = keyValue[0].trim();
                String v = keyValue[1].trim();
                if (k.equals(MAPPING_KEY_DEFAULT)) {
                    defaultSetValue = v;
                } else {
                    if (key.equals(k)) {
                        return v;
                    }
                }
            }
        } else {
            // In this reversed lookup the value is the key, the "default" entry is never used, no
            // match returns null, and a null mapping throws NullPointerException.
            for (String string : this.mapping.split(MAPPING_SEPARATOR)) {
                String[] keyValue = string.split(MAPPING_EQUALS);
                String k = keyValue[1].trim();
                String v = keyValue[0].trim();
                if (key.equals(k)) {
                    return v;
                }
            }
        }

        return defaultSetValue;
    }

    public String getSetMapping() {
        return setMapping;
    }

    public void setSetMapping(String setMapping) {
        this.setMapping = setMapping;
    }

    public boolean isBuildProperty() {
        return buildProperty;
    }

    public void setBuildProperty(boolean buildProperty) {
        this.buildProperty = buildProperty;
    }

    public String getBuildExpression() {
        return buildExpression;
    }

    public void setBuildExpression(String buildExpression) {
        this.buildExpression = buildExpression;
    }

    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        this.step = step;
    }
}
