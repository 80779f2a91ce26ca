/*
 * Fills the three hooks of the firmware-version base handler: fetch entPhysicalFirmwareRev at
 * instance "1" from the agent, cut the dotted digits out of its text, and weight the parts into
 * one int.
 */
package example.psm;

import cmf.psm.v1.moduleif.AbstractPropertyHandlerFirmwareVersion;
import cmf.psm.v1.moduleif.AgentHandlerIf;
import cmf.psm.v1.moduleif.DeviceHandlerIf;
import cmf.psm.v1.moduleif.MibVariableDeclaration;
import cmf.psm.v1.moduleif.TrapDeclaration;
import cmf.psm.v1.moduleif.dto.MibVariable;

/**
 * Reads the firmware version of the device's first physical entity, e.g. "SW 2.10.3", and gives
 * "2.10.3" and its number 21003.
 */
public class PropertyHandlerFirmware extends AbstractPropertyHandlerFirmwareVersion {

    static {
        // Static initializers run in text order, so the MIB is added before the variable and trap
        // below are declared.
        addMib("ENTITY-MIB");
    }
    private static final MibVariableDeclaration entPhysicalFirmwareRev = declareMibVariable("entPhysicalFirmwareRev");
    private static final TrapDeclaration entConfigChange = declareTrap("entConfigChange");

    public PropertyHandlerFirmware(AgentHandlerIf agentHandler, DeviceHandlerIf deviceHandler) {
        super(agentHandler, deviceHandler);
        setDescription("Firmware version of the first physical entity");
    }

    @Override
    protected MibVariable requestFirmwareVersionVariable(long agentId) {
        return agentHandler.getSnmpVal(agentId, entPhysicalFirmwareRev.name, "1");
    }

    @Override
    protected String calcFirmwareVersion(MibVariable variableValue) {
        // The pattern needs digits first and then only dot-digit groups, so text before or after
        // the version is not part of the match.
        return variableValue.getPatternMatch("[0-9]+(\\.[0-9]+)*");
    }

    @Override
    protected int calcFirmwareVersionNumber(String firmwareVersion) {
        // "2.10.3" gives 2*10000 + 10*100 + 3*1 = 21003; a fourth dotted part makes the whole
        // result 0.
        return parseDotFirmwareVersionNumber(firmwareVersion, 10000, 100, 1);
    }
}
