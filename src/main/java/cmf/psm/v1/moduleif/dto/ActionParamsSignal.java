/*
 * Parameters for a Signal action. The command separates SignalPossible from Signal and stays null
 * until it is set, because the field has no initializer.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.psm.v1.moduleif.ActionType;

public class ActionParamsSignal extends ActionParamsBase {

  public enum Command {
    Unknown,
    SignalPossible,
    Signal
  }

  @Override
  public ActionType getActionType() {
    return ActionType.Signal;
  }

  public Command getCommand () {
    return command;
  }

  public void setCommand (Command command) {
    this.command = command;
  }

  private Command command;
}
