/*
 * Parameters of a trap-destination action: getActionType always answers TrapDest, and the caller
 * sets the command, ip address and name before the action runs.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.psm.v1.moduleif.ActionType;

public class ActionParamsTrapDest extends ActionParamsBase {

  /**
   * IsTrapDest asks whether the ip address is a trap destination; SetTrapDest and RemoveTrapDest
   * change that.
   */
  public enum Command {
    Unknown,
    IsTrapDest,
    SetTrapDest,
    RemoveTrapDest
  }

  @Override
  public ActionType getActionType () {
    return ActionType.TrapDest;
  }

  public Command getCommand () {
    return command;
  }

  public void setCommand (Command command) {
    this.command = command;
  }

  public String getIpAddress () {
    return ipAddress;
  }

  public void setIpAddress (String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public String getName () {
    return name;
  }

  public void setName (String name) {
    this.name = name;
  }

  /**
   * Null until setCommand runs; the field does not start as Unknown.
   */
  private Command command;
  private String  ipAddress;
  private String  name;
}
