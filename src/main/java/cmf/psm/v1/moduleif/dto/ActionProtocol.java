package cmf.psm.v1.moduleif.dto;

/**
 * The protocols which can be used to perform an action
 */
public enum ActionProtocol {
  /**
   * Unknown is the default when no protocol was determined.
   */
  Unknown,
  HiDiscovery,
  SNMP ///< SNMP based connection
}
