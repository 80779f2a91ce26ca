/*
 * Describes one property type: name and display fields, type and category strings, Boolean flags,
 * two Integer settings, an int reload delay, and lists of enum types and status configs. It is
 * filled either through the 19-argument constructor or through the no-arg constructor plus
 * setters. Both lists are created with the object and exposed live, and addEnumType and
 * addStatusConfig append to whichever list is current. toString reflects over every field,
 * including both lists.
 */
package cmf.psm.v1.spec.conf;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PsmConfigPropertyType {
    private String name;  
    private String label;
    private String parentLabel;
    private String type;  
    private String image;
    private String symbol;
    private String parentList;
    /**
     * The Boolean flags start as false, so a bean built with the no-arg constructor reports false
     * rather than null; the full constructor overwrites them, so passing null there brings back
     * null and unboxing would then throw.
     */
    private Boolean calcStatusByDefault = false;
    private Boolean visible = false;
    /**
     * Unlike the flags, these two Integer settings have no default and stay null unless set.
     */
    private Integer bubbleHelpPropagationLevel;
    private Integer defaultPollingInterval;
    private Boolean changableByTrap = false;
    private Boolean variable = false;
    private Boolean writable = false;
    private Boolean port = false;
    private String category;
    private Boolean userEnteredValue = false;
    private String description;
    /**
     * A primitive that defaults to -1 rather than 0, so getReloadDelayAfterSet returns -1 when it
     * was never set.
     */
    private int reloadDelayAfterSet = -1;
    private List<PsmConfigEnumType> enumTypeList = new ArrayList<PsmConfigEnumType>();
    private List<PsmConfigStatusConfig> statusConfigList = new ArrayList<PsmConfigStatusConfig>(); 
    
    public PsmConfigPropertyType() {
    }
    
    /**
     * The parameter order differs from the field order: parentList comes right after symbol and
     * before parentLabel, so swapping those two String arguments compiles without error. The
     * constructor leaves both lists at their empty defaults.
     */
    public PsmConfigPropertyType( String name, String label, String type, String image, String symbol, String parentList, String parentLabel, Boolean calcStatusByDefault, Boolean visible, Integer bubbleHelpPropagationLevel, Integer defaultPollingInterval,
            Boolean changableByTrap, Boolean variable, Boolean writable, Boolean port, String category, Boolean userEnteredValue, String description, int reloadDelayAfterSet ) {
        super();
        this.name = name;
        this.label = label;
        this.type = type;
        this.image = image;
        this.symbol = symbol;
        this.parentList = parentList;
        this.parentLabel = parentLabel;
        this.calcStatusByDefault = calcStatusByDefault;
        this.visible = visible;
        this.bubbleHelpPropagationLevel = bubbleHelpPropagationLevel;
        this.defaultPollingInterval = defaultPollingInterval;
        this.changableByTrap = changableByTrap;
        this.variable = variable;
        this.writable = writable;
        this.port = port;
        this.category = category;
        this.userEnteredValue = userEnteredValue;
        this.description = description;
        this.reloadDelayAfterSet = reloadDelayAfterSet;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription( String description ) {
        this.description = description;
    }

    public Boolean getPort() {
        return port;
    }

    public void setPort( Boolean port ) {
        this.port = port;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory( String category ) {
        this.category = category;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString( this );
    }
    
    public String getName() {
        return name;
    }

    public void setName( String name ) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    /** Label displayed to the user. */
    public void setLabel( String label ) {
        this.label = label;
    }

    public String getImage() {
        return image;
    }

    /**
     * Some properties have multiple images. To choose the correct one, a symbol can be defined.
     */
    public void setImage( String image ) {
        this.image = image;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Some properties have multiple images. To choose the correct one, a symbol can be defined.
     */
    public void setSymbol( String symbol ) {
        this.symbol = symbol;
    }

    public String getType() {
        return type;
    }

    public void setType( String type ) {
        this.type = type;
    }

    public Boolean getCalcStatusByDefault() {
        return calcStatusByDefault;
    }

    public void setCalcStatusByDefault( Boolean calcStatusByDefault ) {
        this.calcStatusByDefault = calcStatusByDefault;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible( Boolean visible ) {
        this.visible = visible;
    }

    public String getParentList() {
        return parentList;
    }

    public void setParentList( String parentList ) {
        this.parentList = parentList;
    }

    /**
     * Returns the live list; a list passed to setEnumTypeList is stored by reference, so the
     * caller and this bean share it afterwards.
     */
    public List<PsmConfigEnumType> getEnumTypeList() {
        return enumTypeList;
    }

    public void setEnumTypeList( List<PsmConfigEnumType> enumTypeList ) {
        this.enumTypeList = enumTypeList;
    }

    /**
     * Appends without checking, so duplicates are kept; if setEnumTypeList was given null, this
     * throws NullPointerException.
     */
    public void addEnumType( PsmConfigEnumType enumType ) {
        enumTypeList.add( enumType );
    }

    /**
     * Same rule as addEnumType: it appends to the current status list, keeps duplicates, and
     * throws NullPointerException after setStatusConfigList(null).
     */
    public void addStatusConfig( PsmConfigStatusConfig statusConfig ) {
        statusConfigList.add( statusConfig );
    }

    /**
     * Returns the live list, so callers can modify it directly as well as through addStatusConfig.
     */
    public List<PsmConfigStatusConfig> getStatusConfigList() {
        return statusConfigList;
    }

    public void setStatusConfigList( List<PsmConfigStatusConfig> statusConfigList ) {
        this.statusConfigList = statusConfigList;
    }

    public Integer getBubbleHelpPropagationLevel() {
        return bubbleHelpPropagationLevel;
    }

    public void setBubbleHelpPropagationLevel(
            Integer bubbleHelpPropagationLevel ) {
        this.bubbleHelpPropagationLevel = bubbleHelpPropagationLevel;
    }

    public Integer getDefaultPollingInterval() {
        return defaultPollingInterval;
    }

    public void setDefaultPollingInterval( Integer defaultPollingInterval ) {
        this.defaultPollingInterval = defaultPollingInterval;
    }

    public Boolean getChangableByTrap() {
        return changableByTrap;
    }

    public void setChangableByTrap( Boolean changableByTrap ) {
        this.changableByTrap = changableByTrap;
    }

    public Boolean getVariable() {
        return variable;
    }

    public void setVariable( Boolean variable ) {
        this.variable = variable;
    }

    public String getParentLabel() {
        return parentLabel;
    }

    public void setParentLabel( String parentLabel ) {
        this.parentLabel = parentLabel;
    }

    public Boolean getWritable() {
        return writable;
    }

    public void setWritable( Boolean writable ) {
        this.writable = writable;
    }

    public Boolean getUserEnteredValue() {
        return userEnteredValue;
    }

    public void setUserEnteredValue( Boolean userEnteredValue ) {
        this.userEnteredValue = userEnteredValue;
    }

    public int getReloadDelayAfterSet() {
        return reloadDelayAfterSet;
    }

    public void setReloadDelayAfterSet( int reloadDelayAfterSet ) {
        this.reloadDelayAfterSet = reloadDelayAfterSet;
    }

}
