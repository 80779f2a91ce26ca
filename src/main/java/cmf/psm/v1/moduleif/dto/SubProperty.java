/*
 * Holds one named sub-property with two ValueSetter descriptions, one for its value and one for
 * its build expression. They are either set directly or copied from a PsmConfigSubProperty.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigSubProperty;

public class SubProperty extends ModuleDto {
  private String       propertyName;
  private ValueSetter  value;
  private ValueSetter  buildExpression;
  
  /**
   * Leaves the name empty and both ValueSetter fields null.
   */
  public SubProperty() {
    this("", null);
  }
  /**
   * Only the value is set here, so buildExpression stays null until its setter is called.
   */
  public SubProperty(String propertyName, ValueSetter value) {
    this.propertyName = propertyName;
    this.value = value;
  }

  /**
   * Unlike the other constructors, this one always creates both ValueSetter objects, each
   * converted from its config counterpart.
   */
  public SubProperty(PsmConfigSubProperty subProperty) {
    propertyName = subProperty.getPropertyName();
    value = new ValueSetter(subProperty.getValue());
    buildExpression = new ValueSetter(subProperty.getBuildExpression());
  }
  
  public String       getPropertyName() { return this.propertyName; }
  public void         setPropertyName(String propertyName) { this.propertyName = propertyName; }
  
  public ValueSetter  getValue() { return this.value; }
  public void         setValue(ValueSetter value) { this.value = value; }
  
  public ValueSetter getBuildExpression() { return buildExpression; }
  public void setBuildExpression(ValueSetter buildExpression) {
    this.buildExpression = buildExpression;
  }
} // class SubProperty
