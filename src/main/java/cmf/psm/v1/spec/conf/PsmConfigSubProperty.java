/*
 * Names a sub-property and pairs it with two PsmConfigValueSetter objects, value and
 * buildExpression. Both are created with the object, so their getters return non-null unless a
 * setter stored null.
 */
package cmf.psm.v1.spec.conf;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PsmConfigSubProperty {
	private String propertyName;
	/**
	 * Eager creation differs from PsmConfigContainerImplementation, where the matching fields
	 * start null.
	 */
	private PsmConfigValueSetter value = new PsmConfigValueSetter();
	private PsmConfigValueSetter buildExpression = new PsmConfigValueSetter();
    
    public String toString() {
        return ToStringBuilder.reflectionToString( this );
    }
    
	public String getPropertyName() {
		return propertyName;
	}
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	public PsmConfigValueSetter getValue() {
		return value;
	}
	public void setValue(PsmConfigValueSetter value) {
		this.value = value;
	}
	public PsmConfigValueSetter getBuildExpression() {
		return buildExpression;
	}
	public void setBuildExpression(PsmConfigValueSetter buildExpression) {
		this.buildExpression = buildExpression;
	} 
}
