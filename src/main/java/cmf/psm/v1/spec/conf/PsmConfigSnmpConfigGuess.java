package cmf.psm.v1.spec.conf;

/**
 * SNMP settings to try on a device of this PSM.
 */
public class PsmConfigSnmpConfigGuess {
}
