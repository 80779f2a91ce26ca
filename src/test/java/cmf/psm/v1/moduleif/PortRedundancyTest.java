/*
 * Tests AbstractPropertyHandlerPortRedundancy through a subclass with no overrides, so only base
 * behaviour runs. It covers build, mapping raw state numbers to RedundancyStatus, the port link
 * check, writing statuses onto the container, and the LAG and board-number lookups. JUnit makes a
 * new instance for each test, so every test starts with a fresh Device. idOf registers the device
 * before reading an id so that newly added containers have one.
 */
package cmf.psm.v1.moduleif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cmf.base.handler.InMemoryAgentHandler;
import cmf.base.handler.InMemoryDeviceHandler;
import cmf.psm.v1.moduleif.AbstractPropertyHandlerPortRedundancy.PortRedundancyProperties;
import cmf.psm.v1.moduleif.AbstractPropertyHandlerPortRedundancy.RedundancyStatus;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PortRedundancyTest {

    private final InMemoryAgentHandler agent = new InMemoryAgentHandler("127.0.0.1");
    private final InMemoryDeviceHandler devices = new InMemoryDeviceHandler();
    /**
     * The braces make an anonymous subclass; no method is overridden.
     */
    private final AbstractPropertyHandlerPortRedundancy handler = new AbstractPropertyHandlerPortRedundancy(agent, devices) {
    };
    private final ModelContainer device = new ModelContainer("Device");

    private long idOf(ModelContainer container) {
        devices.register(device);
        return container.getModelContainerContents().getModelContainerId();
    }

    @Test
    public void buildAddsPortRedundancyOncePerQualifyingPort() {
        ModelContainer port1 = device.addContainer("Port");
        port1.addPropertyWithValue("PortDot1dPortNumber", "1");
        ModelContainer port2 = device.addContainer("Port");
        ModelContainer lag = device.addContainer("PortInterface");
        lag.addPropertyWithValue("PortDot1dPortNumber", "2");

        // Port 1 and the PortInterface have a PortDot1dPortNumber and get one PortRedundancy each;
        // port 2 has none and is skipped. build returns the last one added, the one on the
        // PortInterface.
        ModelContainer last = handler.build(1, device, (PropertyImplementation) null, null, null, "psm");
        assertSame(lag.getProperty("PortRedundancy"), last);
        // A second build adds nothing, returns null and leaves each count at one.
        assertNull(handler.build(1, device, (PropertyImplementation) null, null, null, "psm"));
        assertEquals(1, port1.getContainerList("PortRedundancy").size());
        assertEquals(0, port2.getContainerList("PortRedundancy").size());
        assertEquals(1, lag.getContainerList("PortRedundancy").size());
    }

    @Test
    public void stateMappings() {
        // Each array index is the raw state number and its entry is the status the mapping must
        // give, e.g. classic 3 gives BLOCKING and stp 5 gives FORWARDING.
        RedundancyStatus F = RedundancyStatus.FORWARDING, B = RedundancyStatus.BLOCKING, I = RedundancyStatus.INACTIVE,
                U = RedundancyStatus.UNKNOWN;
        RedundancyStatus[] classic = { U, F, F, B, I, U };
        RedundancyStatus[] portSwitching = { U, I, B, F, I, U };
        RedundancyStatus[] linkBackup = { U, F, B, I, U };
        RedundancyStatus[] stp = { U, I, B, B, B, F, I, U };
        // The classic and port-switching tables both have six entries, so one loop covers both.
        for (int i = 0; i < classic.length; i++) {
            assertEquals("classic " + i, classic[i], handler.mapClassicIfOperState(i));
            assertEquals("port switching " + i, portSwitching[i], handler.mapIfOperState(i));
        }
        for (int i = 0; i < linkBackup.length; i++) {
            assertEquals("link backup " + i, linkBackup[i], handler.mapLinkBackupState(i));
        }
        for (int i = 0; i < stp.length; i++) {
            assertEquals("stp " + i, stp[i], handler.getStpStatus(i));
        }
    }

    @Test
    public void portLinkCheck() {
        ModelContainer stored = device.addContainer("Port");
        // A stored PortLink of Down; this port has no PortIfIndex, so its answer comes from the
        // stored value.
        stored.addPropertyWithValue("PortLink", "Down");
        ModelContainer storedRed = stored.addContainer("PortRedundancy");
        ModelContainer polled = device.addContainer("Port");
        // An empty PortLink and ifIndex 7, so the check reads ifOperStatus at instance 7 from the
        // agent.
        polled.addPropertyWithValue("PortLink", "");
        polled.addPropertyWithValue("PortIfIndex", "7");
        ModelContainer polledRed = polled.addContainer("PortRedundancy");

        PortRedundancyProperties props = new PortRedundancyProperties();
        props.stpStatus = RedundancyStatus.FORWARDING;
        // With no container, the check returns "".
        assertEquals("", handler.portLinkCheck(props, null, idOf(storedRed), 1));
        assertEquals("Down", handler.portLinkCheck(props, storedRed, idOf(storedRed), 1));
        // The Down link overrides the FORWARDING set above: spanning tree and link backup both
        // become INACTIVE.
        assertEquals(RedundancyStatus.INACTIVE, props.stpStatus);
        assertEquals(RedundancyStatus.INACTIVE, props.linkBackupStatus);

        props = new PortRedundancyProperties();
        // Status 1 at instance 7 gives "" and leaves the ring port status unset; status 7 below
        // gives Down and INACTIVE.
        agent.setSnmpVal(1, "ifOperStatus", "7", "1");
        assertEquals("", handler.portLinkCheck(props, polledRed, idOf(polledRed), 1));
        assertNull(props.ringRedPortStatus);
        agent.setSnmpVal(1, "ifOperStatus", "7", "7");
        assertEquals("Down", handler.portLinkCheck(props, polledRed, idOf(polledRed), 1));
        assertEquals(RedundancyStatus.INACTIVE, props.ringRedPortStatus);
    }

    @Test
    public void statusesAreWrittenOnThePortRedundancyContainer() {
        ModelContainer red = device.addContainer("Port").addContainer("PortRedundancy");
        red.addProperty("SpanningTreeStatus");
        red.addProperty("HiperRingStatus");
        PortRedundancyProperties props = new PortRedundancyProperties();
        props.stpStatus = RedundancyStatus.FORWARDING;
        List<ModelContainerContents> changed = new ArrayList<ModelContainerContents>();

        // Before the device is registered the container has no id, and this write reports no
        // change; after idOf the same write reports two.
        handler.setValuesOnRedPortContainer(props, red, changed);
        assertEquals(0, changed.size());
        idOf(red);
        handler.setValuesOnRedPortContainer(props, red, changed);
        assertEquals(2, changed.size());
        assertEquals("Forwarding", red.getProperty("SpanningTreeStatus").getValue());
        // HiperRingStatus gets Inactive even though props sets no ring status.
        assertEquals("Inactive", red.getProperty("HiperRingStatus").getValue());
    }

    @Test
    public void lagAndBoardNumbers() {
        ModelContainer lagPort = device.addContainer("Port");
        lagPort.addPropertyWithValue("PortLagIfIndex", "100");
        ModelContainer lagRed = lagPort.addContainer("PortRedundancy");
        ModelContainer plainRed = device.addContainer("Port").addContainer("PortRedundancy");
        long deviceId = idOf(device);
        assertEquals(100, handler.getLagIfIndex(idOf(lagRed)));
        // The LAG ifIndex on the parent port, 100, is also returned as its dot1d port number here.
        assertEquals(100, handler.getLagDot1dPortNumber(idOf(lagRed)));
        // A port without PortLagIfIndex gives 0.
        assertEquals(0, handler.getLagIfIndex(idOf(plainRed)));
        // There is no Agent BoardNumber yet, so the board number is 1.
        assertEquals(1, handler.getBoardNumber(deviceId));
        assertNotNull(device.addContainer("Agent").addPropertyWithValue("BoardNumber", "2"));
        // The Agent container was added after the last registration, so the device must be
        // registered again before the lookup sees BoardNumber 2.
        devices.register(device);
        assertEquals(2, handler.getBoardNumber(deviceId));
    }
}
