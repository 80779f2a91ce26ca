/*
 * Tests the firmware-version base handlers against the in-memory agent and device handlers. The
 * single-version path uses PropertyHandlerTestFirmware, and the multi-version path uses a nested
 * subclass whose stored, backup and boot-code versions are fixed strings. Each test sets
 * testFirmwareRev instance "0" on agent 1, builds under the Device container, then changes the
 * value and calls getValue with an id that idOf reads after registering the device. JUnit makes a
 * new instance for each test, so the fields start fresh each time.
 */
package cmf.psm.v1.moduleif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cmf.base.handler.InMemoryAgentHandler;
import cmf.base.handler.InMemoryDeviceHandler;
import cmf.psm.v1.moduleif.dto.MibVariable;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FirmwareHandlersTest {

    private final InMemoryAgentHandler agent = new InMemoryAgentHandler("127.0.0.1");
    private final InMemoryDeviceHandler devices = new InMemoryDeviceHandler();
    private final ModelContainer device = new ModelContainer("Device");

    /**
     * Uses the raw SNMP value as the version and weights 100, 10, 1, so "1.2.3" gives 123 and
     * "1.3" gives 130.
     */
    static class MultipleFirmwares extends AbstractPropertyHandlerMultipleFirmwareVersions {
        MultipleFirmwares(AgentHandlerIf agentHandler, DeviceHandlerIf deviceHandler) {
            super(agentHandler, deviceHandler);
        }
        @Override protected MibVariable requestFirmwareVersionVariable(long agentId) {
            return agentHandler.getSnmpVal(agentId, "testFirmwareRev", "0");
        }
        @Override protected String calcFirmwareVersion(MibVariable variableValue) {
            return variableValue.getValue();
        }
        @Override protected int calcFirmwareVersionNumber(String firmwareVersion) {
            return parseDotFirmwareVersionNumber(firmwareVersion, 100, 10, 1);
        }
        @Override protected String determineBackupFw(long agentId) { return "backup"; }
        @Override protected String determineStoredFw(long agentId) { return "stored"; }
        @Override protected String determineBootCodeFw(long agentId) { return "boot"; }
    }

    /**
     * Registers the whole device first so that containers added since the last call get an id
     * before it is read.
     */
    private long idOf(ModelContainer container) {
        devices.register(device);
        return container.getModelContainerContents().getModelContainerId();
    }

    @Test
    public void singleVersionBuildAndRefresh() {
        agent.setSnmpVal(1, "testFirmwareRev", "0", "2.10.3");
        PropertyHandlerTestFirmware handler = new PropertyHandlerTestFirmware(agent, devices);
        ModelContainer version = handler.build(1, device, (PropertyImplementation) null, null, null, "psm");
        assertEquals("2.10.3", version.getValue());
        // 2*10000 + 10*100 + 3 = 21003, stored as text on the number property under the Agent
        // container.
        assertEquals("21003", device.getProperty("Agent").getProperty("FirmwareVersionNumber").getValue());

        agent.setSnmpVal(1, "testFirmwareRev", "0", "2.11");
        List<ModelContainerContents> changed = new ArrayList<ModelContainerContents>();
        // "2.11" has no third part, which counts as 0: 2*10000 + 11*100 = 21100, reported through
        // the changed list.
        assertEquals("2.11", handler.getValue(1, idOf(version), "FirmwareVersion", null, changed, null));
        assertEquals("21100", changed.get(0).getValue());
        // Asking for FirmwareVersionNumber returns null; its new value arrives through changed
        // instead.
        assertNull(handler.getValue(1, idOf(version), "FirmwareVersionNumber", null, changed, null));

        // a second build reuses the Agent container and its properties
        handler.build(1, device, (PropertyImplementation) null, null, null, "psm");
        // Device still has one Agent, and Agent has two properties, the version and its number,
        // with nothing duplicated.
        assertEquals(1, device.getChildren().size());
        assertEquals(2, device.getProperty("Agent").getChildren().size());
    }

    @Test
    public void parseDotFirmwareVersionNumber() {
        PropertyHandlerTestFirmware handler = new PropertyHandlerTestFirmware(agent, devices);
        // The trailing newline is ignored: 1*10000 + 2*100 + 3 = 10203.
        assertEquals(10203, handler.parseDotFirmwareVersionNumber("1.2.3\n", 10000, 100, 1));
        assertEquals(10000, handler.parseDotFirmwareVersionNumber("1", 10000, 100, 1));
        // A part that is not a number counts as 0: 0 + 2*100 = 200.
        assertEquals(200, handler.parseDotFirmwareVersionNumber("x.2", 10000, 100, 1));
        // More parts than weights gives 0 for the whole value, not a partial sum.
        assertEquals(0, handler.parseDotFirmwareVersionNumber("1.2.3.4", 10000, 100, 1));
    }

    @Test
    public void multipleVersionsBuildAndDispatch() {
        agent.setSnmpVal(1, "testFirmwareRev", "0", "1.2.3");
        MultipleFirmwares handler = new MultipleFirmwares(agent, devices);
        ModelContainer versions = handler.build(1, device, (PropertyImplementation) null, null, null, "psm");
        ModelContainer agentContainer = device.getProperty("Agent");
        // The number property is added as the first child of Agent.
        assertEquals("FirmwareVersionNumber", agentContainer.getChildren().get(0).getModelContainerContents().getPropertyType());
        assertEquals("123", agentContainer.getProperty("FirmwareVersionNumber").getValue());
        assertEquals(3, versions.getChildren().size());

        List<ModelContainerContents> changed = new ArrayList<ModelContainerContents>();
        long versionId = idOf(agentContainer.getProperty("FirmwareVersion"));
        agent.setSnmpVal(1, "testFirmwareRev", "0", "1.3");
        assertEquals("1.3", handler.getValue(1, versionId, "FirmwareVersion", null, changed, null));
        assertEquals("130", changed.get(0).getValue());
        // With the same container id, the other version types are answered by the subclass's
        // determine hooks.
        assertEquals("stored", handler.getValue(1, versionId, "FirmwareVersionStored", null, changed, null));
        assertEquals("backup", handler.getValue(1, versionId, "FirmwareVersionBackup", null, changed, null));
        assertEquals("boot", handler.getValue(1, versionId, "FirmwareVersionBootCode", null, changed, null));
        assertNull(handler.getValue(1, versionId, "Agent", null, changed, null));
    }
}
