package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigEnumType;

/**
 * One enum value of a property type, from its spec entry.
 */
public class EnumType extends ModuleDto {

    /**
     * Built from a parsed spec entry. A null cfg does not throw here.
     */
    public EnumType(PsmConfigEnumType cfg) {
    }
}
