/*
 * Return values of an IpParams action. They hold the device's addresses, names and product data,
 * flags saying whether the device was writable and whether its IP address changed, per-field
 * rejection flags, the protocol used, and two router-mode flags. Every field starts at a non-null
 * default: an empty string, false or ActionProtocol.Unknown. A caller reading a fresh instance
 * therefore sees no nulls.
 */
package cmf.psm.v1.moduleif.dto;

public class ActionRetValsIpParams extends ActionRetValsBase {

  public String getMacAddress () {
    return macAddress;
  }

  public void setMacAddress (String macAddress) {
    this.macAddress = macAddress;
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

  public String getProductName () {
    return productName;
  }

  public void setProductName (String productName) {
    this.productName = productName;
  }

  public String getVendorName () {
    return vendorName;
  }

  public void setVendorName (String vendorName) {
    this.vendorName = vendorName;
  }

  /**
   * The accessors follow the field spelling writabe. Under JavaBeans naming the boolean property
   * is therefore writabe, and renaming either one changes that property name.
   */
  public boolean isWritabe () {
    return writabe;
  }

  public void setWritabe (boolean writabe) {
    this.writabe = writabe;
  }

  public boolean isErrorStationName () {
    return errorStationName;
  }

  public void setErrorStationName (boolean errorStationName) {
    this.errorStationName = errorStationName;
  }

  public boolean isErrorIpAddress () {
    return errorIpAddress;
  }

  public void setErrorIpAddress (boolean errorIpAddress) {
    this.errorIpAddress = errorIpAddress;
  }

  public boolean isErrorNetMask () {
    return errorNetMask;
  }

  public void setErrorNetMask (boolean errorNetMask) {
    this.errorNetMask = errorNetMask;
  }

  public boolean isErrorGatewayIpAddress () {
    return errorGatewayIpAddress;
  }

  public void setErrorGatewayIpAddress (boolean errorGatewayIpAddress) {
    this.errorGatewayIpAddress = errorGatewayIpAddress;
  }

  public ActionProtocol getUsedProtocol() {
    return usedProtocol;
  }

  public void setUsedProtocol(ActionProtocol usedProtocol) {
    this.usedProtocol = usedProtocol;
  }

  /**
   * routerMode and routerModeEagle are separate flags with their own accessors; nothing in this
   * class links one to the other.
   */
  public boolean isRouterMode() {
    return routerMode;
  }

  public void setRouterMode (boolean routerMode) {
    this.routerMode = routerMode;
  }

  public boolean isRouterModeEagle() {
    return routerModeEagle;
  }

  public void setRouterModeEagle(boolean routerModeEagle) {
    this.routerModeEagle = routerModeEagle;
  }

  /**
   * ipAddrChanged starts false and changes only through setIpAddrChanged.
   */
  public boolean isIpAddrChanged() {
    return ipAddrChanged;
  }

  public void setIpAddrChanged (boolean ipAddrChanged) {
    this.ipAddrChanged = ipAddrChanged;
  }

  private String  macAddress                = "";
  private String  ipAddress                 = "";
  private String  netMask                   = "";
  private String  gatewayIpAddress          = "";
  private String  stationName               = "";
  private String  productName               = "";
  private String  vendorName                = "";
  private boolean writabe                   = false;
  private boolean ipAddrChanged             = false;

  /**
   * The four error flags are independent booleans, so a single result can report several rejected
   * fields at once.
   */
  private boolean errorStationName          = false; ///< The station name is not accepted from the device.
  private boolean errorIpAddress            = false; ///< The IpAddress is not accepted from the device.
  private boolean errorNetMask              = false; ///< The NetMask is not accepted from the device.
  private boolean errorGatewayIpAddress     = false; ///< The GatewayIpAddress is not accepted from the device.


  /**
   * Stays Unknown until setUsedProtocol records the protocol that served the request.
   */
  private ActionProtocol usedProtocol    = ActionProtocol.Unknown;
  private boolean         routerModeEagle   = false;
  private boolean         routerMode        = false;
}
