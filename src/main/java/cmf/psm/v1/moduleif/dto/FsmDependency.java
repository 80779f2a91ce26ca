package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigFsmDependency;

/**
 * An FSM the PSM depends on, from its spec entry.
 */
public class FsmDependency extends ModuleDto {

    /**
     * Built from a parsed spec entry. A null cfg does not throw here.
     */
    public FsmDependency(PsmConfigFsmDependency cfg) {
    }
}
