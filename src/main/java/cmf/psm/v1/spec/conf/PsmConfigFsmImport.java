package cmf.psm.v1.spec.conf;

/**
 * An FSM the PSM imports.
 */
public class PsmConfigFsmImport {
}
