package cmf.psm.v1.spec.conf;

/**
 * An FSM the PSM depends on.
 */
public class PsmConfigFsmDependency {
}
