/*
 * Converts one property-type entry of a PSM configuration into a mutable data object with getters
 * and setters. The constructor copies the scalar attributes and maps the type and category strings
 * onto the nested enums. It replaces missing text with empty strings or default icons and prefixes
 * supplied image and symbol names with a shared icon path. It also expands threshold rules and
 * enum values into one list of default status entries. The two static string-to-enum helpers are
 * used by the constructor and can also be called directly.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigEnumType;
import cmf.psm.v1.spec.conf.PsmConfigPropertyType;
import cmf.psm.v1.spec.conf.PsmConfigStatusConfig;

import java.util.ArrayList;
import java.util.List;

public class PropertyType extends ModuleDto {
    /**
     * getImagePath joins the two markers with no text between them, so every prefixed image and
     * symbol starts with PSM<>.
     */
    private static final String PSM_MARKER_START = "PSM<";
    private static final String PSM_MARKER_END = ">";

    /**
     * str2Type matches these values by exact, case-sensitive name, so configuration strings must
     * spell them as declared; Unknown is both the field default and the fallback.
     */
    public enum Type {
        Unknown, String, IpAddress, MacAddress, Enum, Integer, Float, Container, StringList
    }

    /**
     * str2Category matches these by exact name; None is the default and the fallback for a missing
     * or unrecognised category.
     */
    public enum Category {
        None, Security, Poe,
    }

    private String name = "";

    private String label = "";

    private String parentLabel = "";

    private String image = "";

    private String symbol = "";

    private Type type = Type.Unknown;

    private boolean variable = false;

    private boolean changableByTrap = false;

    private boolean calcStatusByDefault = false;

    private boolean visible = false;

    private boolean writable = false;

    private boolean removed = false;

    /**
     * The constructor reads this through getInt, so a level the configuration leaves out becomes
     * 0.
     */
    private int bubbleHelpPropagationLevel = 0;

    /**
     * This also passes through getInt, so it is 0 when the configuration omits it.
     */
    private int defaultPollingInterval = 0;

    private String parentList = "";

    private Category category = Category.None;

    private boolean port = false;

    /**
     * property whose boolean value can be toggled by the user
     */
    private boolean userEnteredValue = false;

    private String description = "";

    /**
     * delay after a set before the value is reloaded; -1 if not configured
     */
    private int reloadDelayAfterSet = -1;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public boolean isPort() {
        return port;
    }

    public void setPort(boolean port) {
        this.port = port;
    }

    /**
     * The constructor always replaces both lists with new ArrayLists, so after construction they
     * are null only if a setter stores null.
     */
    private List<EnumType> enumTypeList = null;
    private List<StatusConfigEntry> defaultStatusConfigList = null;

    public List<EnumType> getEnumTypeList() {
        return enumTypeList;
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

    public String getParentLabel() {
        return parentLabel;
    }

    public void setParentLabel(String parentLabel) {
        this.parentLabel = parentLabel;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public boolean isVariable() {
        return variable;
    }

    public void setVariable(boolean variable) {
        this.variable = variable;
    }

    public boolean isChangableByTrap() {
        return changableByTrap;
    }

    public void setChangableByTrap(boolean changableByTrap) {
        this.changableByTrap = changableByTrap;
    }

    public boolean isCalcStatusByDefault() {
        return calcStatusByDefault;
    }

    public void setCalcStatusByDefault(boolean calcStatusByDefault) {
        this.calcStatusByDefault = calcStatusByDefault;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setRemoved(boolean removed) {
        this.removed = removed;
    }

    public int getBubbleHelpPropagationLevel() {
        return bubbleHelpPropagationLevel;
    }

    public void setBubbleHelpPropagationLevel(int bubbleHelpPropagationLevel) {
        this.bubbleHelpPropagationLevel = bubbleHelpPropagationLevel;
    }

    public void setEnumTypeList(List<EnumType> enumTypeList) {
        this.enumTypeList = enumTypeList;
    }

    /**
     * psmConfigPropertyType must not be null, and its status-config and enum-type lists are
     * iterated directly, so those lists must be non-null too.
     */
    public PropertyType(PsmConfigPropertyType psmConfigPropertyType, String psmDir) {
        name = psmConfigPropertyType.getName();
        label = psmConfigPropertyType.getLabel();
        parentLabel = psmConfigPropertyType.getParentLabel();
        type = str2Type(psmConfigPropertyType.getType());
        image = psmConfigPropertyType.getImage();
        symbol = psmConfigPropertyType.getSymbol();
        calcStatusByDefault = psmConfigPropertyType.getCalcStatusByDefault();
        visible = psmConfigPropertyType.getVisible();
        // getInt turns a missing Integer into 0 instead of failing on unboxing into the int
        // fields.
        bubbleHelpPropagationLevel = getInt(psmConfigPropertyType.getBubbleHelpPropagationLevel());
        defaultPollingInterval = getInt(psmConfigPropertyType.getDefaultPollingInterval());
        changableByTrap = psmConfigPropertyType.getChangableByTrap();
        variable = psmConfigPropertyType.getVariable();
        writable = psmConfigPropertyType.getWritable();
        parentList = psmConfigPropertyType.getParentList();
        port = psmConfigPropertyType.getPort();
        category = str2Category(psmConfigPropertyType.getCategory());
        userEnteredValue = psmConfigPropertyType.getUserEnteredValue();
        description = psmConfigPropertyType.getDescription();
        reloadDelayAfterSet = psmConfigPropertyType.getReloadDelayAfterSet();

        // Text fields shown to users fall back to empty strings, while name and parentList are
        // kept exactly as supplied.
        if (description == null)
            description = "";

        if (label == null)
            label = "";

        if (parentLabel == null)
            parentLabel = "";

        // A missing image gets a built-in icon chosen by type: a folder icon for Container and a
        // generic property icon for every other type, including Unknown. This relies on type
        // having been resolved above.
        if (image == null) {
            if (type == Type.Container)
                image = "/com/hirschmann/ihivision/data/icons/standard/map/folder.png";
            else
                image = "/com/hirschmann/ihivision/data/icons/standard/map/property.png";
        } else {
            // A supplied image name is placed under the icon path, e.g. "port.png" becomes
            // "PSM<>/icon/port.png".
            image = getImagePath() + image;
        }

        if (symbol == null) {
            // Unlike the image, a missing symbol gets no default and no prefix; it simply becomes
            // the empty string.
            symbol = "";
        } else {
            symbol = getImagePath() + symbol;
        }

        // Each status config becomes two or three entries, appended in configuration order.
        defaultStatusConfigList = new ArrayList<StatusConfigEntry>();
        for (PsmConfigStatusConfig sc : psmConfigPropertyType.getStatusConfigList()) {
            // With no second threshold the rule is an equality test: threshold 5 with statuses A
            // and B yields (5, "=", A) then (5, "!=", B).
            if (sc.getThreshold2() == null) {
                defaultStatusConfigList.add(new StatusConfigEntry(sc.getThreshold1(), "=",
                        sc.getStatus1()));
                defaultStatusConfigList.add(new StatusConfigEntry(sc.getThreshold1(), "!=",
                        sc.getStatus2()));
            } else {
                // With two thresholds the value range is split in three: thresholds 10 and 20 with
                // statuses A, B and C give (10, "<", A), (20, "<", B) and (20, ">=", C), in that
                // order.
                defaultStatusConfigList.add(new StatusConfigEntry(sc.getThreshold1(), "<",
                        sc.getStatus1()));
                defaultStatusConfigList.add(new StatusConfigEntry(sc.getThreshold2(), "<",
                        sc.getStatus2()));
                defaultStatusConfigList.add(new StatusConfigEntry(sc.getThreshold2(), ">=",
                        sc.getStatus3()));
            }
        }

        // Every enum value is wrapped into an EnumType, and those with a default status also add a
        // status entry. Those entries come after all threshold-based entries.
        enumTypeList = new ArrayList<EnumType>();
        for (PsmConfigEnumType enumType : psmConfigPropertyType.getEnumTypeList()) {
            enumTypeList.add(new EnumType(enumType));
            if (enumType.getDefaultStatus() != null) {
                defaultStatusConfigList.add(new StatusConfigEntry(enumType));
            }
        }


    }

    /**
     * Takes no arguments, so every property shares the same prefix "PSM<>/icon/".
     */
    private static String getImagePath() {
        return PSM_MARKER_START + PSM_MARKER_END + "/icon/";
    }

    /**
     * Maps null to 0 so optional integer settings can be stored in int fields without a
     * NullPointerException.
     */
    private static int getInt(Integer value) {
        return value == null ? 0 : value;
    }

    public int getDefaultPollingInterval() {
        return defaultPollingInterval;
    }

    public void setDefaultPollingInterval(int defaultPollingInterval) {
        this.defaultPollingInterval = defaultPollingInterval;
    }

    public List<StatusConfigEntry> getDefaultStatusConfigList() {
        return defaultStatusConfigList;
    }

    public void setDefaultStatusConfigList(List<StatusConfigEntry> defaultStatusConfigList) {
        this.defaultStatusConfigList = defaultStatusConfigList;
    }

    public String getParentList() {
        return parentList;
    }

    public void setParentList(String parentList) {
        this.parentList = parentList;
    }

    public boolean isWritable() {
        return writable;
    }

    public void setWritable(boolean writable) {
        this.writable = writable;
    }

    public boolean isUserEnteredValue() {
        return userEnteredValue;
    }

    public void setUserEnteredValue(boolean userEnteredValue) {
        this.userEnteredValue = userEnteredValue;
    }

    /**
     * Linearly scans the constants comparing exact names. A null, misspelled or differently cased
     * string such as "integer" returns Unknown, while "Integer" returns Integer.
     */
    public static Type str2Type(String type) {
        for (Type t : Type.values()) {
            if (t.name().equals(type)) {
                return t;
            }
        }
        return Type.Unknown;
    }

    /**
     * Same lookup as str2Type but for Category: "poe" or null gives None, while "Poe" gives Poe.
     */
    public static Category str2Category(String category) {
        for (Category t : Category.values()) {
            if (t.name().equals(category)) {
                return t;
            }
        }
        return Category.None;
    }

    public int getReloadDelayAfterSet() {
        return reloadDelayAfterSet;
    }

    public void setReloadDelayAfterSet(int reloadDelayAfterSet) {
        this.reloadDelayAfterSet = reloadDelayAfterSet;
    }
}
