package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

/**
 * Parameters read from a device over EtherNet/IP.
 */
public class EthernetIpData extends ModuleDto {
}
