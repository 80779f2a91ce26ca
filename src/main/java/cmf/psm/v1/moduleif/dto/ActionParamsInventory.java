/*
 * Parameters for an Inventory action. The command, such as GetSfpList, stays null until setCommand
 * runs, because the field has no default.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.psm.v1.moduleif.ActionType;

public class ActionParamsInventory extends ActionParamsBase {

  public enum Command {
    Unknown,
    GetSfpList
  }

  @Override
  public ActionType getActionType() {
    return ActionType.Inventory;
  }

  public Command getCommand () {
    return command;
  }

  public void setCommand (Command command) {
    this.command = command;
  }

  private Command command;
}
