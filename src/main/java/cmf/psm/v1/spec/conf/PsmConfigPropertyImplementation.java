/*
 * Mutable bean for one property-implementation entry of the spec: each setter stores its value as
 * given with no parsing or checks, and toString lists the fields by reflection. Strings stay null
 * and buildProperty stays false until set.
 */
package cmf.psm.v1.spec.conf;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * How one property is read from the device: MIB variable, instance, mapping and build settings.
 */
public class PsmConfigPropertyImplementation {
    private String type;
    private String propertyName;
    private String mibVariableName;
    /**
     * Instance and mapping are opaque strings here; nothing in this class checks their form.
     */
    private String instance;
    private String mapping;
    private String setMapping;
    /**
     * Factor and offset are kept as text; this class never turns them into numbers.
     */
    private String factor;
    private String offset;
    /**
     * A plain boolean, so an entry that never sets it reads false rather than absent.
     */
    private boolean buildProperty;
    private String buildExpression;
    private String step;

    public String toString() {
        // reflectionToString reads the private fields directly, so a field added here shows up in
        // the output with no change to this method.
        return ToStringBuilder.reflectionToString( this );
    }

    public String getType() {
        return type;
    }
    public void setType( String type ) {
        this.type = type;
    }

    public String getPropertyName() {
        return propertyName;
    }
    public void setPropertyName( String propertyName ) {
        this.propertyName = propertyName;
    }

    public String getMibVariableName() {
        return mibVariableName;
    }
    public void setMibVariableName( String mibVariableName ) {
        this.mibVariableName = mibVariableName;
    }

    public String getInstance() {
        return instance;
    }
    public void setInstance( String instance ) {
        this.instance = instance;
    }

    public String getMapping() {
        return mapping;
    }
    public void setMapping( String mapping ) {
        this.mapping = mapping;
    }

    public String getSetMapping() {
        return setMapping;
    }
    public void setSetMapping( String setMapping ) {
        this.setMapping = setMapping;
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

    public boolean isBuildProperty() {
        return buildProperty;
    }
    public void setBuildProperty( boolean buildProperty ) {
        this.buildProperty = buildProperty;
    }

    public String getBuildExpression() {
        return buildExpression;
    }
    public void setBuildExpression( String buildExpression ) {
        this.buildExpression = buildExpression;
    }

    public String getStep() {
        return step;
    }
    public void setStep( String step ) {
        this.step = step;
    }
}
