package cmf.psm.v1.spec.conf;

/**
 * A MIB used by the PSM.
 */
public class PsmConfigMib {
}
