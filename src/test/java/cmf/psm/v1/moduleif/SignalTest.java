/*
 * Tests AbstractPropertyHandlerSignal against an in-memory agent. It checks how a numeric state
 * plus a flag maps to a displayed text, and how writing a displayed text stores a numeric code. It
 * also checks how a delayed write is scheduled, tracked per agent and key, and cleared once it has
 * run.
 */
package cmf.psm.v1.moduleif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cmf.base.handler.InMemoryAgentHandler;
import cmf.base.handler.InMemoryDeviceHandler;

import org.junit.Test;

public class SignalTest {

    private final InMemoryAgentHandler agent = new InMemoryAgentHandler("127.0.0.1");
    private final AbstractPropertyHandlerSignal handler = new AbstractPropertyHandlerSignal(agent, new InMemoryDeviceHandler());

    @Test
    public void displayedStateAndDeviceCodes() {
        // State 1 reads Triggered with the flag set and On without it; 2 and 0 read Off either
        // way.
        assertEquals("Triggered", handler.blinkStatus(1, true));
        assertEquals("On", handler.blinkStatus(1, false));
        assertEquals("Off", handler.blinkStatus(2, true));
        assertEquals("Off", handler.blinkStatus(0, false));

        // On, Off and Triggered are stored as 1, 2 and 3.
        handler.snmpSetVal(1, "testSignal", "1", "On");
        handler.snmpSetVal(1, "testSignal", "2", "Off");
        handler.snmpSetVal(1, "testSignal", "3", "Triggered");
        assertEquals("1", agent.getSnmpVal(1, "testSignal", "1").getValue());
        assertEquals("2", agent.getSnmpVal(1, "testSignal", "2").getValue());
        assertEquals("3", agent.getSnmpVal(1, "testSignal", "3").getValue());
    }

    @Test
    public void scheduledWriteReachesTheAgentAfterItsDelay() throws InterruptedException {
        // The pending write of 2 to instance 9 is tracked under agent 1 and key 42, and a match
        // needs both.
        handler.scheduleTriggerTask(300, 1, 42, "testSignal", "9", "2");
        assertTrue(handler.isTaskScheduled(1, 42));
        assertFalse(handler.isTaskScheduled(1, 43));
        assertFalse(handler.isTaskScheduled(2, 42));
        assertFalse(agent.getSnmpVal(1, "testSignal", "9").isValueSet());

        // Polls for up to five seconds rather than sleeping a fixed time, so a slow scheduler does
        // not fail the test.
        long deadline = System.currentTimeMillis() + 5000;
        while (!agent.getSnmpVal(1, "testSignal", "9").isValueSet() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertEquals("2", agent.getSnmpVal(1, "testSignal", "9").getValue());
        // Once the write has landed, the task no longer counts as scheduled.
        assertFalse(handler.isTaskScheduled(1, 42));
    }
}
