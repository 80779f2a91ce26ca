/*
 * Exercises the shared helpers of AbstractPropertyHandler against in-memory agent and device
 * handlers. It covers declaration lists gathered across a handler class hierarchy, and lookup and
 * on-demand creation of parent containers along a type's parent list. It also covers substitution
 * of {Property:default} tokens and %TrapVarN placeholders, blanking of colon-delimited secrets and
 * checksum values, and marking a found container for reload on a trap. JUnit builds fresh fields
 * for each test, so a tree built in one test never reaches another. Containers must be registered
 * with the device handler before id-based lookups such as getInstance and reloadMc can find them.
 */
package cmf.psm.v1.moduleif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cmf.base.handler.InMemoryAgentHandler;
import cmf.base.handler.InMemoryDeviceHandler;
import cmf.psm.v1.moduleif.dto.MibVariable;
import cmf.psm.v1.moduleif.dto.MibVariableList;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.PropertyType;
import cmf.psm.v1.moduleif.dto.Trap;
import cmf.psm.v1.spec.conf.PsmConfigPropertyType;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PropertyHandlerBaseTest {

    /**
     * Device store passed to the handler; tests register their tree here so lookups by container
     * id resolve.
     */
    private final InMemoryDeviceHandler devices = new InMemoryDeviceHandler();
    private final AbstractPropertyHandler handler = new AbstractPropertyHandler(new InMemoryAgentHandler("127.0.0.1"), devices);
    private final ModelContainer device = new ModelContainer("Device");

    /**
     * Builds a property type from a config carrying only a name and a comma-separated parent list,
     * which the handler tries left to right.
     */
    static PropertyType type(String name, String parentList) {
        PsmConfigPropertyType config = new PsmConfigPropertyType();
        config.setName(name);
        config.setParentList(parentList);
        return new PropertyType(config, "");
    }

    @Test
    public void declarationsAreReportedAcrossTheHierarchy() {
        // Null agent and device handlers are enough because only the class-level declarations are
        // read.
        PropertyHandlerTestFirmware single = new PropertyHandlerTestFirmware(null, null);
        assertArrayEquals(new String[] { "TEST-MIB" }, single.getUsedMibs());
        assertArrayEquals(new String[] { "testFirmwareRev" }, single.getUsedMibVariables());
        assertArrayEquals(new String[] { "testFirmwareTrap" }, single.getImplementedTraps());
        // The subclass declares none of these property types itself, so they come from its
        // superclasses.
        assertArrayEquals(new String[] { "Agent", "FirmwareVersion", "FirmwareVersionNumber" }, single.getImplementedPropertyTypes());

        // the subclass's own declarations come first, then those of each superclass
        List<String> types = Arrays.asList(new FirmwareHandlersTest.MultipleFirmwares(null, null).getImplementedPropertyTypes());
        // Checking fixed positions pins the order in which the hierarchy is walked, so a change to
        // that order fails here.
        assertEquals(10, types.size());
        assertEquals("FirmwareVersions", types.get(3));
        assertEquals("Agent", types.get(7));
        // The firmware class above added TEST-MIB, yet the plain base handler reports none, so
        // declarations are kept per class.
        assertEquals(0, handler.getUsedMibs().length);
    }

    @Test
    public void parentContainersFollowTheParentList() {
        PropertyType port = type("Port", "Module,Device");
        // no module: both go on to the device
        assertSame(device, handler.getParentContainer(device, port));
        // With no parent to build, a null browser is accepted.
        assertEquals(Arrays.asList(device), handler.buildParentContainers(device, port, null));

        ModelContainer module1 = device.addContainer("Module");
        ModelContainer module2 = device.addContainer("Module");
        // With two modules, the single-parent call picks the first one added, while the plural
        // call returns both in insertion order.
        assertSame(module1, handler.buildParentContainer(device, port, null));
        assertEquals(Arrays.asList(module1, module2), handler.getParentContainers(device, port));
    }

    @Test
    public void missingParentsAreBuilt() {
        device.addContainer("Module");
        device.addContainer("Module");
        PropertyType card = type("Card", "Module");
        PropertyType slot = type("Slot", "Card");
        // The browser names Card as the parent type of Slot and nothing for any other type; it is
        // how the handler learns what to build.
        PropertyTypeBrowser browser = pt -> pt == slot ? card : null;

        // No Card exists yet, so one is built under each of the two modules, giving two parents.
        List<ModelContainer> cards = handler.buildParentContainers(device, slot, browser);
        assertEquals(2, cards.size());
        assertEquals("Card", cards.get(1).getModelContainerContents().getPropertyType());
        // The built cards can be found from the device, so they were attached to the tree and not
        // only returned.
        assertEquals(2, device.getContainerList("Card").size());

        PropertyType ring = type("Ring", "Device");
        PropertyType ringPort = type("RingPort", "Ring");
        // Ring's parent Device exists, so one Ring is created directly under it and returned.
        ModelContainer built = handler.buildParentContainer(device, ringPort, pt -> ring);
        assertSame(device.getProperty("Ring"), built);
        try {
            // Neither the parent list nor the browser yields a parent, so building fails with an
            // IllegalArgumentException whose message names the type.
            handler.buildParentContainer(device, type("Orphan", "Nowhere"), pt -> null);
            throw new AssertionError("no exception");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("Orphan"));
        }
    }

    @Test
    public void instanceTokensAreReplaced() {
        ModelContainer port = device.addContainer("Port");
        port.addPropertyWithValue("PortIfIndex", "5");
        port.addPropertyWithValue("Slot", "");
        // Registration makes the port's id resolvable by getInstance.
        devices.register(device);
        long portId = port.getModelContainerContents().getModelContainerId();
        // PortIfIndex gives 5, the empty Slot falls back to its default 0, the default 3 is
        // ignored because PortIfIndex is set, and Missing without a default becomes empty, leaving
        // a trailing dot.
        assertEquals("5.0.5.", handler.getInstance("{PortIfIndex}.{Slot:0}.{PortIfIndex:3}.{Missing}", portId));
        assertEquals("5.7", handler.getInstance("{PortIfIndex}.{Missing:7}", portId));
        // Text with no braces comes back unchanged.
        assertEquals("plain", handler.getInstance("plain", portId));
    }

    @Test
    public void trapVariablesAreReplaced() {
        Trap trap = new Trap();
        MibVariableList vars = new MibVariableList();
        for (String value : new String[] { "eth1", "down" }) {
            MibVariable var = new MibVariable();
            var.setValue(value);
            vars.add(var);
        }
        trap.setMibVariableList(vars);
        // %TrapVarN takes the value of the variable at index N, counting from zero.
        assertEquals("Port eth1 is down", handler.replaceTrapvariables("Port %TrapVar0 is %TrapVar1", trap));

        // values are taken literally, and %TrapVar10 is not read as %TrapVar1 followed by 0
        vars = new MibVariableList();
        for (String value : new String[] { "C:\\temp $5", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k" }) {
            MibVariable var = new MibVariable();
            var.setValue(value);
            vars.add(var);
        }
        trap.setMibVariableList(vars);
        // The backslash and dollar sign of the first value come through unchanged, and %TrapVar10
        // yields k, the eleventh value.
        assertEquals("C:\\temp $5 b k", handler.replaceTrapvariables("%TrapVar0 %TrapVar1 %TrapVar10", trap));
    }

    @Test
    public void encryptionsAreRemoved() {
        String config = "user admin password :1a2B3c:\n<checksum type=\"md5\" value=\"abc123\"/>\n";
        // Text between the two colons and the checksum's value attribute are emptied, while the
        // markup around them and the line breaks stay.
        assertEquals("user admin password ::\n<checksum type=\"md5\" value=\"\"/>\n", handler.removeEncryptions(config));
        assertEquals("no secrets", handler.removeEncryptions("no secrets"));
    }

    @Test
    public void reloadMcMarksTheFoundContainer() {
        // Configuration sits under Agent, not directly under the device, so the search from the
        // device id has to look deeper than one level.
        ModelContainer configuration = device.addContainer("Agent").addContainer("Configuration");
        devices.register(device);
        long deviceId = device.getModelContainerContents().getModelContainerId();
        long configurationId = configuration.getModelContainerContents().getModelContainerId();

        Trap trap = new Trap();
        // A name with no matching container leaves the component id at -1 and adds nothing to the
        // reload list.
        handler.reloadMc(deviceId, trap, "Missing");
        assertEquals(-1, trap.getComponentId());
        assertTrue(trap.getReloadMcList().isEmpty());
        // A match sets the trap's component id to the container's id and appends that id to the
        // reload list.
        handler.reloadMc(deviceId, trap, "Configuration");
        assertEquals(configurationId, trap.getComponentId());
        assertEquals(Arrays.asList(configurationId), trap.getReloadMcList());
    }
}
