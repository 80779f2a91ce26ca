package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigFsmImport;

/**
 * An FSM the PSM imports, from its spec entry.
 */
public class FsmImport extends ModuleDto {

    /**
     * Built from a parsed spec entry. A null cfg does not throw here.
     */
    public FsmImport(PsmConfigFsmImport cfg) {
    }
}
