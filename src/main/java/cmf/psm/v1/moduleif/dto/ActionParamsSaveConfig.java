/*
 * Parameters for a SaveConfig action. The command has no initializer, so it is null until
 * setCommand runs.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.psm.v1.moduleif.ActionType;

public class ActionParamsSaveConfig extends ActionParamsBase {

  public enum Command {
    Unknown,
    SaveConfig
  }

  @Override
  public ActionType getActionType() {
    return ActionType.SaveConfig;
  }

  public Command getCommand () {
    return command;
  }

  public void setCommand (Command command) {
    this.command = command;
  }

  private Command command;
}
