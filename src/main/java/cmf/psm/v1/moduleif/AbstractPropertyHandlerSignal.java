package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.PropertyImplementation;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Properties: Signal
 */
public class AbstractPropertyHandlerSignal extends AbstractPropertyHandler {

    // property types
    protected static final String SIGNAL = declarePropertyType("Signal");

    /** signal state ON */
    protected static final String ON = "On";

    /** signal state OFF */
    protected static final String OFF = "Off";

    /** signal state TRIGGERED */
    protected static final String TRIGGERED = "Triggered";

    /** time the state TRIGGERED shall be held for */
    protected static final long TRIGGER_DELAY = 10 * 1000; // 10 seconds

    /**
     * One Timer thread and task list are shared by all handler instances, so every access to
     * RUNNING_TASKS locks on the list.
     */
    private static final Timer TIMER = new Timer();
    private static final List<TriggerTask> RUNNING_TASKS = new ArrayList<>();

    /**
     * for derived classes
     *
     * @param agentHandler PSM agent handler
     * @param deviceHandler PSM device handler
     */
    public AbstractPropertyHandlerSignal(AgentHandlerIf agentHandler, DeviceHandlerIf deviceHandler) {
        super(agentHandler, deviceHandler);
        setStep("PortsGenerated");
    }

    /**
     * Helper method for checking if a transition is already scheduled for a specific port. If so, no new transition
     * shall be scheduled as they could overlap. A shared static TIMER/RUNNING_TASKS is used for all instances, so
     * access to the task list is synchronized.
     *
     * @param agentId PSM agent id
     * @param modelContainerID ID of the port (model container ID)
     * @return true if an transition was already scheduled
     */
    protected boolean isTaskScheduled(long agentId, long modelContainerID) {
        synchronized (RUNNING_TASKS) { // to avoid interleaving of scheduling and execution
            for (TriggerTask task : RUNNING_TASKS) {
                if (task.agentId == agentId && task.modelContainerID == modelContainerID) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * add an transition task to the shared timer
     *
     * @param delay milliseconds until transition
     * @param agentId PSM agent id
     * @param modelContainerID ID of the port (model container ID)
     * @param mibName MIB variable
     * @param instance MIB instance
     * @param value MIB value
     */
    protected void scheduleTriggerTask(long delay, long agentId, long modelContainerID, String mibName, String instance, String value) {
        synchronized (RUNNING_TASKS) {
            TriggerTask task = new TriggerTask(agentId, modelContainerID, mibName, instance, value);
            // The task is recorded before it is scheduled, under the lock, so isTaskScheduled sees
            // it even if a short delay lets it fire at once.
            RUNNING_TASKS.add(task);
            TIMER.schedule(task, delay);
        }
    }

    /**
     * Derives the state to display from the device's state of a signal contact. A status of 1 (on) is shown as
     * Triggered if the signal was triggered, otherwise as On; any other status is shown as Off.
     *
     * @param status device respective state of the signal
     * @param wasTriggered true if the signal was triggered
     * @return new state of the signal
     */
    protected String blinkStatus(int status, boolean wasTriggered) {
        switch (status) {
            case 1:
                return wasTriggered ? TRIGGERED : ON;
            // Status 2 and every unknown status both map to Off.
            case 2:
                return OFF;
            default:
                return OFF;
        }
    }

    /**
     * The codes written to the device for each displayed signal state.
     */
    protected enum SignalStatus {
        ON ("1"),
        OFF ("2"),
        TRIGGERED ("3");
        private final String signalCode;

        SignalStatus(String signalCode) {
            this.signalCode = signalCode;
        }

        @Override
        public String toString(){
            return this.signalCode;
        }
    }

    protected void snmpSetVal(long agentId, String mibName, String instance, String value) {
        // The display names On, Off and Triggered become device codes; any other value is sent
        // unchanged.
        switch(value) {
            case ON:
                value = SignalStatus.ON.toString();
                break;
            case OFF:
                value = SignalStatus.OFF.toString();
                break;
            case TRIGGERED:
                value = SignalStatus.TRIGGERED.toString();
                break;
            default:
                break;
        }
        this.agentHandler.setSnmpVal(agentId, mibName, instance, value);
    }


    @SuppressWarnings("CloneableImplementedWithoutClone")
    private class TriggerTask extends TimerTask {
        long agentId;
        String mibName;
        String instance;
        String value;
        PropertyImplementation impl;
        long modelContainerID;

        private TriggerTask(long agentId, long modelContainerID, String mibName, String instance, String value) {
            this.agentId = agentId;
            this.mibName = mibName;
            this.instance = instance;
            this.value = value;
            this.modelContainerID = modelContainerID;
        }

        @Override
        public void run() {
            synchronized (AbstractPropertyHandlerSignal.RUNNING_TASKS) {
                // The task leaves the list before the SNMP write, so a new transition for the port
                // may be scheduled while this write is still running.
                RUNNING_TASKS.remove(this);
            }
            AbstractPropertyHandlerSignal.this.agentHandler.setSnmpVal(this.agentId, this.mibName, this.instance, this.value);
        }

    }


}
