/*
 * Common base for action parameters. Each subclass reports its fixed ActionType. getActionIdentity
 * pairs that type with the settable protocol and returns a new ActionIdentity on every call; the
 * protocol is null until it is set.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.moduleif.ActionIdentity;
import cmf.psm.v1.moduleif.ActionType;

/**
 * Base data for any action parameter
 */
public abstract class ActionParamsBase extends ModuleDto {

  public ActionProtocol getProtocol() {
    return protocol;
  }

  public void setProtocol (ActionProtocol protocol) {
    this.protocol = protocol;
  }

  public ActionIdentity getActionIdentity () {
    ActionIdentity id = new ActionIdentity (protocol, getActionType ());
    return id;
  }

  public abstract ActionType getActionType();

  private ActionProtocol protocol;
}
