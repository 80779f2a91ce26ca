/*
 * Kinds of action a handler performs; ActionIdentity pairs each with a protocol.
 */
package cmf.psm.v1.moduleif;

public enum ActionType {
  AutoTopology,
    Inventory,
    IpParams,
    SaveConfig,
    Signal,
    SnmpConfig,
    TrapDest
}
