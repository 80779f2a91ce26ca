/*
 * Parameters for an IpParams action. The command selects GetIpParams or SetIpParams, and the
 * address, net mask, gateway and station name strings carry the values for the device.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.psm.v1.moduleif.ActionType;

public class ActionParamsIpParams extends ActionParamsBase {

  public enum Command {
    Unknown,
    GetIpParams,
    SetIpParams
  }

  @Override
  public ActionType getActionType () {
    return ActionType.IpParams;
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

  public String getNetMask () {
    return netMask;
  }

  public void setNetMask (String netMask) {
    this.netMask = netMask;
  }

  public String getGatewayIpAddress () {
    return gatewayIpAddress;
  }

  public void setGatewayIpAddress (String gatewayIpAddress) {
    this.gatewayIpAddress = gatewayIpAddress;
  }

  public String getStationName () {
    return stationName;
  }

  public void setStationName (String stationName) {
    this.stationName = stationName;
  }


  /**
   * Every field has a non-null default, Command.Unknown or an empty string. So no getter returns
   * null before a setter runs, unless a setter is given null.
   */
  private Command command                   = Command.Unknown;
  private String  ipAddress                 = "";
  private String  netMask                   = "";
  private String  gatewayIpAddress          = "";
  private String  stationName               = "";
}
