package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigMib;

/**
 * A MIB used by the PSM, from its spec entry.
 */
public class Mib extends ModuleDto {

    /**
     * Built from a parsed spec entry. A null cfg does not throw here.
     */
    public Mib(PsmConfigMib cfg) {
    }
}
