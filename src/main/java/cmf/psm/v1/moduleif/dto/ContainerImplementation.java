/*
 * Holds one container implementation entry: a property name, a comma-separated list of MIB
 * variable names, optional instance and build-expression setters, and an ordered list of
 * sub-properties. Instances are built either directly or by copying a
 * PsmConfigContainerImplementation, after which callers read the parts through getters or replace
 * them through setters.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigContainerImplementation;
import cmf.psm.v1.spec.conf.PsmConfigSubProperty;

import java.util.ArrayList;
import java.util.List;

public class ContainerImplementation extends ModuleDto {

	private String propertyName;
	private String mibVariableNameList;
	/**
	 * Null unless a constructor or setInstance supplies one; the no-arg constructor gives a fresh
	 * ValueSetter, while the three-argument one leaves buildExpression null.
	 */
	private ValueSetter instance = null;
	private ValueSetter buildExpression = null;
	private List<SubProperty> listSubProperty = new ArrayList<SubProperty>();

	public ContainerImplementation() {
		this("", "",new ValueSetter());
	}

	public ContainerImplementation(String propertyName, String mibVariableNameList, ValueSetter instance) {
		this.propertyName = propertyName;
		this.mibVariableNameList = mibVariableNameList;
		this.instance = instance;
	}

	/**
	 * Copies the config; instance and buildExpression stay null when the config has none, and each
	 * sub-property is wrapped in config order.
	 */
	public ContainerImplementation(PsmConfigContainerImplementation containerImpl) {
		propertyName = containerImpl.getPropertyName();
		mibVariableNameList = containerImpl.getMibVariableNameList();
		if (containerImpl.getInstance() != null) {
			instance = new ValueSetter( containerImpl.getInstance() );
		}
		if ( containerImpl.getBuildExpression() != null) {
			buildExpression = new ValueSetter(containerImpl.getBuildExpression() );
		}

		for (PsmConfigSubProperty psmConfigSubProperty : containerImpl.getListSubProperty() ) {
			addSubProperty( new SubProperty(psmConfigSubProperty) );
		}
	}

	/**
	 * Splits on commas without trimming, so "a, b" gives "a" and " b"; trailing empty parts are
	 * dropped, an empty string gives one empty element and a null list gives null.
	 */
	public String[] getMibVariableNameListAsStringArray() {
		return (mibVariableNameList != null ? mibVariableNameList.split(",") : null);
	}

	private void addSubProperty(SubProperty subProperty) {
		this.getListSubProperty().add(subProperty);	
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

	public List<SubProperty> getListSubProperty() {
		return listSubProperty;
	}

	public void setListSubProperty(List<SubProperty> listSubProperty) {
		this.listSubProperty = listSubProperty;
	}

	public ValueSetter getInstance() {
		return instance;
	}

	public void setInstance(ValueSetter instance) {
		this.instance = instance;
	}

	public ValueSetter getBuildExpression() {
		return buildExpression;
	}

	public void setBuildExpression(ValueSetter buildExpression) {
		this.buildExpression = buildExpression;
	}



}
