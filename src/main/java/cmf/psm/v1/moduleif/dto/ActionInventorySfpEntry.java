package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

/**
 * One SFP module found by an inventory action.
 */
public class ActionInventorySfpEntry extends ModuleDto {
}
