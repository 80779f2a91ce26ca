/*
 * Mutable bean for one user-defined property type entry: where its value is read, how it is mapped
 * and scaled, and how it is shown. Setters store values as given without checks, strings stay null
 * and booleans false until set, and toString lists the fields by reflection.
 */
package cmf.psm.v1.spec.conf;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * A property type defined by the user of the PSM on top of a MIB variable.
 */
public class PsmConfigUserDefPropertyType {
    private String name;
    private String label;
    private String mibVariable;
    private String instance;
    /**
     * Own and parent types are kept as names only; nothing here resolves them to property type
     * objects.
     */
    private String propertyType;
    private String parentPropertyType;
    /**
     * The accessors keep the whole field name, so under JavaBeans naming the property is
     * isUserdefined and its getter is isIsUserdefined.
     */
    private boolean isUserdefined;
    private String mapping;
    /**
     * Factor and offset are text, as in the property-implementation entry; this class never parses
     * them.
     */
    private String factor;
    private String offset;
    private String image;
    private String symbol;
    private boolean userEnteredValue;

    public String toString() {
        // reflectionToString walks the fields, so any field added later is included in the output.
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
    public void setLabel( String label ) {
        this.label = label;
    }

    public String getMibVariable() {
        return mibVariable;
    }
    public void setMibVariable( String mibVariable ) {
        this.mibVariable = mibVariable;
    }

    public String getInstance() {
        return instance;
    }
    public void setInstance( String instance ) {
        this.instance = instance;
    }

    public String getPropertyType() {
        return propertyType;
    }
    public void setPropertyType( String propertyType ) {
        this.propertyType = propertyType;
    }

    public String getParentPropertyType() {
        return parentPropertyType;
    }
    public void setParentPropertyType( String parentPropertyType ) {
        this.parentPropertyType = parentPropertyType;
    }

    public boolean isIsUserdefined() {
        return isUserdefined;
    }
    public void setIsUserdefined( boolean isUserdefined ) {
        this.isUserdefined = isUserdefined;
    }

    public String getMapping() {
        return mapping;
    }
    public void setMapping( String mapping ) {
        this.mapping = mapping;
    }

    public String getFactor() {
        return factor;
    }
    public void setFactor( String factor ) {
        this.factor = factor;
    }

    public String getOffset() {
        return offset;
    }
    public void setOffset( String offset ) {
        this.offset = offset;
    }

    public String getImage() {
        return image;
    }
    public void setImage( String image ) {
        this.image = image;
    }

    public String getSymbol() {
        return symbol;
    }
    public void setSymbol( String symbol ) {
        this.symbol = symbol;
    }

    public boolean isUserEnteredValue() {
        return userEnteredValue;
    }
    public void setUserEnteredValue( boolean userEnteredValue ) {
        this.userEnteredValue = userEnteredValue;
    }
}
