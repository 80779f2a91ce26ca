/*
 * Key for an action handler, made from an action protocol and an action type. equals and hashCode
 * use only these two fields, so equal pairs always hash alike and can serve as map keys.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ActionProtocol;

/**
 * DTO containing data necessary for identification
 * of the action handlers
 */
public class ActionIdentity {


  public ActionIdentity (ActionProtocol protocol, ActionType type) {
    this.protocol = protocol;
    this.type = type;
  }


  @Override
  public int hashCode() {
    int hash = 7;
    hash = 43 * hash + (this.protocol != null ? this.protocol.hashCode() : 0);
    hash = 43 * hash + (this.type != null ? this.type.hashCode() : 0);
    return hash;
  }

  @Override
  public boolean equals (Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final ActionIdentity other = (ActionIdentity) obj;
    // Enum constants are compared by reference, which matches enum identity. Two null fields also
    // count as equal.
    if (this.protocol != other.protocol) {
      return false;
    }
    if (this.type != other.type) {
      return false;
    }
    return true;
  }

  private ActionProtocol protocol;

  private ActionType type;
}
