package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

/**
 * Device identity read over Modbus/TCP.
 */
public class ModbusDeviceIdentity extends ModuleDto {
}
