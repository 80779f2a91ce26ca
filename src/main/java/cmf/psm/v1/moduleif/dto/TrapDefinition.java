/*
 * Copies the five text fields of a PsmConfigTrapDefinition into a mutable module DTO: trap OID,
 * trap name, the names of the component and reload properties, and a message.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigTrapDefinition;

public class TrapDefinition extends ModuleDto {
  private String trapOid;
  private String trapName;
  /**
   * Holds the name of a property, not the component itself.
   */
  private String componentPropertyName;
  /**
   * Holds a property name as text, like componentPropertyName, and is not resolved here.
   */
  private String reloadPropertyName;
  private String message;
  
  /**
   * Each field takes exactly what the config getter returns. Unlike UserDefPropertyType, no null
   * is replaced by an empty string, so callers should not assume non-null getters.
   */
  public TrapDefinition(PsmConfigTrapDefinition psmConfigTrapDefinition) {
    this.trapOid = psmConfigTrapDefinition.getTrapOid();
    this.trapName = psmConfigTrapDefinition.getTrapName();
    this.componentPropertyName = psmConfigTrapDefinition.getComponentPropertyName();
    this.reloadPropertyName = psmConfigTrapDefinition.getReloadPropertyName();
    this.message = psmConfigTrapDefinition.getMessage();
  }

  public String getTrapOid() {
    return trapOid;
  }
  public void setTrapOid(String trapOid) {
    this.trapOid = trapOid;
  }
  public String getTrapName() {
    return trapName;
  }
  public void setTrapName(String trapName) {
    this.trapName = trapName;
  }
  public String getComponentPropertyName() {
    return componentPropertyName;
  }
  public void setComponentPropertyName(String componentPropertyName) {
    this.componentPropertyName = componentPropertyName;
  }
  public String getReloadPropertyName() {
    return reloadPropertyName;
  }

  public void setReloadPropertyName(String reloadPropertyName) {
    this.reloadPropertyName = reloadPropertyName;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }
} // class TrapDefinition
