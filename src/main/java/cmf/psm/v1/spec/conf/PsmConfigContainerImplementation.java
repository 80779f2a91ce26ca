/*
 * Holds the configuration for one property: a property name, a MIB variable name list kept as one
 * string, two PsmConfigValueSetter references, and an ordered list of PsmConfigSubProperty entries
 * that addSubProperty fills in. toString uses commons-lang reflection over all five fields, so its
 * output includes the sub-property list and each entry's own toString.
 */
package cmf.psm.v1.spec.conf;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PsmConfigContainerImplementation {
	private String propertyName;
	private String mibVariableNameList;
	/**
	 * Both value setters start as null, unlike in PsmConfigSubProperty, where they are created
	 * eagerly, so callers must null-check getInstance and getBuildExpression.
	 */
	private PsmConfigValueSetter instance = null;
	private PsmConfigValueSetter buildExpression = null;  
	/**
	 * The list is created with the object so addSubProperty works at once; setListSubProperty
	 * replaces it by reference, and passing null there makes a later addSubProperty throw
	 * NullPointerException.
	 */
	private List<PsmConfigSubProperty> listSubProperty = new ArrayList<PsmConfigSubProperty>();
    
    public String toString() {
        return ToStringBuilder.reflectionToString( this );
    }
    
    public void addSubProperty( PsmConfigSubProperty subProperty ) {
    	listSubProperty.add( subProperty );
    } 
    
	public String getPropertyName() {
		return propertyName;
	}
	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
	public String getMibVariableNameList() {
		return mibVariableNameList;
	}
	public void setMibVariableNameList(String mibVariableNameList) {
		this.mibVariableNameList = mibVariableNameList;
	}
	/**
	 * Returns the live list, so changes the caller makes show up in this object.
	 */
	public List<PsmConfigSubProperty> getListSubProperty() {
		return listSubProperty;
	}
	public void setListSubProperty(List<PsmConfigSubProperty> listSubProperty) {
		this.listSubProperty = listSubProperty;
	}
	public PsmConfigValueSetter getInstance() {
		return instance;
	}
	public void setInstance(PsmConfigValueSetter instance) {
		this.instance = instance;
	}
	public PsmConfigValueSetter getBuildExpression() {
		return buildExpression;
	}
	public void setBuildExpression(PsmConfigValueSetter buildExpression) {
		this.buildExpression = buildExpression;
	} 
}
