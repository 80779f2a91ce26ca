package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigSnmpConfigGuess;

/**
 * SNMP settings to try on a device of this PSM, from its spec entry.
 */
public class SnmpConfigGuess extends ModuleDto {

    /**
     * Built from a parsed spec entry. A null cfg does not throw here.
     */
    public SnmpConfigGuess(PsmConfigSnmpConfigGuess cfg) {
    }
}
