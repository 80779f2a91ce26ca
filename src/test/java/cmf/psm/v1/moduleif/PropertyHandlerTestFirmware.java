/*
 * Minimal firmware-version handler used as a fixture. Its static block and static fields register
 * one MIB, one MIB variable and one trap for the class. The three overrides read instance 0 of
 * that variable from the agent, use the value as the version text unchanged, and turn the dotted
 * version into a number.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.MibVariable;

/**
 * A firmware handler as a PSM author writes one; BuildFsmConfTest loads it by its file name.
 */
public class PropertyHandlerTestFirmware extends AbstractPropertyHandlerFirmwareVersion {

    static {
        addMib("TEST-MIB");
    }
    private static final MibVariableDeclaration testFirmwareRev = declareMibVariable("testFirmwareRev");
    private static final TrapDeclaration testFirmwareTrap = declareTrap("testFirmwareTrap");

    public PropertyHandlerTestFirmware(AgentHandlerIf agentHandler, DeviceHandlerIf deviceHandler) {
        super(agentHandler, deviceHandler);
        setDescription("test firmware");
    }

    @Override
    protected MibVariable requestFirmwareVersionVariable(long agentId) {
        // Instance 0 addresses the variable as an SNMP scalar.
        return agentHandler.getSnmpVal(agentId, testFirmwareRev.name, "0");
    }

    @Override
    protected String calcFirmwareVersion(MibVariable variableValue) {
        return variableValue.getValue();
    }

    @Override
    protected int calcFirmwareVersionNumber(String firmwareVersion) {
        return parseDotFirmwareVersionNumber(firmwareVersion, 10000, 100, 1);
    }
}
