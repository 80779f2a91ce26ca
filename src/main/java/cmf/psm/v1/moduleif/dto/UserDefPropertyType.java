/*
 * Copies a PsmConfigUserDefPropertyType into a module DTO and replaces every null string with an
 * empty string. Right after construction, no string getter returns null. The two flags are copied
 * unchanged. Setters afterwards assign values as given.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigUserDefPropertyType;

public class UserDefPropertyType extends ModuleDto {
  /**
   * These empty-string initializers are overwritten at once by the only constructor. The empty
   * defaults that hold after construction come from the null checks that follow the copies.
   */
  private String name = "";
  private String label = "";
  private String mibVariable = "";
  private String instance = "";
  private String propertyType = "";
  private String parentPropertyType = "";
  /**
   * Primitive booleans cannot be null, so this flag and userEnteredValue get no null check below.
   */
  private boolean isUserdefined = false;
  private String mapping = "";
  private String factor = "";
  private String offset = "";
  private String image = "";
  private String symbol = "";
  private boolean userEnteredValue = false;
  
  public UserDefPropertyType(PsmConfigUserDefPropertyType psmConfigUDPT, String psmDir) {
    this.name = psmConfigUDPT.getName();
    this.label = psmConfigUDPT.getLabel();
    this.mibVariable = psmConfigUDPT.getMibVariable();
    this.instance = psmConfigUDPT.getInstance();
    this.propertyType = psmConfigUDPT.getPropertyType();
    this.parentPropertyType = psmConfigUDPT.getParentPropertyType();
    // The getter name doubles the "is" prefix because the boolean property itself is called
    // isUserdefined. The same pattern appears in isIsUserdefined below.
    this.isUserdefined = psmConfigUDPT.isIsUserdefined();
    this.mapping = psmConfigUDPT.getMapping();
    this.factor = psmConfigUDPT.getFactor();
    this.offset = psmConfigUDPT.getOffset();
    this.image = psmConfigUDPT.getImage();
    this.symbol = psmConfigUDPT.getSymbol();
    this.userEnteredValue = psmConfigUDPT.isUserEnteredValue();
    
    // Assign default values to avoid null exceptions
    if (name == null) name ="";
    // The checks run only after all copies are done, so each one sees the raw config value. For
    // example, a config whose label is null ends up with label "" while a non-null label is kept
    // as is.
    if (label == null) label ="";
    if (mibVariable == null) mibVariable = "";
    if (instance == null) instance ="";
    if (propertyType == null) propertyType ="";
    if (parentPropertyType == null) parentPropertyType ="";
    if (mapping == null) mapping ="";
    // Factor and offset are kept as text exactly as configured; nothing here parses or checks them
    // as numbers.
    if (factor == null) factor = "";
    if (offset == null) offset = "";
    if (image == null) image = "";
    if (symbol == null) symbol = "";
  } // public UserDefPropertyType(PsmConfigUserDefPropertyType psmConfigUDPT, psmDir) 
  
  public String getName() { return name; }
  /**
   * None of the setters repeat the constructor's null guard. Passing null here brings a null field
   * back, and later callers then see null from the getter.
   */
  public void setName(String name) { this.name = name; }
  public String getLabel() { return label; }
  public void setLabel(String label) { this.label = label; }
  public String getMibVariable() { return mibVariable; }
  public void setMibVariable(String mibVariable) { this.mibVariable = mibVariable; }
  public String getInstance() { return instance; }
  public void setInstance(String instance) { this.instance = instance; }
  public String getPropertyType() { return propertyType; }
  public void setPropertyType(String propertyType) {this.propertyType = propertyType; }
  public String getParentPropertyType() { return parentPropertyType; }
  public void setParentPropertyType(String parentPropertyType) { this.parentPropertyType = parentPropertyType; }
  /**
   * Follows the bean naming for a boolean property called isUserdefined.
   */
  public boolean isIsUserdefined() { return isUserdefined; }
  public void setIsUserdefined(boolean isUserdefined) { this.isUserdefined = isUserdefined; }
  public String getMapping() { return mapping; }
  public void setMapping(String mapping) { this.mapping = mapping; }
  public String getFactor() { return factor; }
  public void setFactor(String factor) { this.factor = factor; }
  public String getOffset() { return offset; }
  public void setOffset(String offset) { this.offset = offset; }
  public String getImage() { return image; }
  public void setImage(String image) { this.image= image; }
  public String getSymbol() { return symbol; }
  public void setSymbol(String symbol) { this.symbol = symbol; }
  public boolean isUserEnteredValue() { return userEnteredValue; }
  public void setUserEnteredValue(boolean userEnteredValue) { this.userEnteredValue = userEnteredValue; }
} // class UserDefPropertyType
