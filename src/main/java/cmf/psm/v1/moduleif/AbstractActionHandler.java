/*
 * Base for action handlers: it keeps the agent and device handlers for subclasses to use, and
 * fixes protocol, type and the identity built from them at construction.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ActionProtocol;

public abstract class AbstractActionHandler implements ActionHandlerIf {
    protected final AgentHandlerIf agentHandler;
    protected final DeviceHandlerIf deviceHandler;

    private final ActionIdentity actionIdentity;
    private final ActionProtocol protocol;
    private final ActionType type;

    public AbstractActionHandler(
            AgentHandlerIf agentHandler,
            DeviceHandlerIf deviceHandler,
            ActionProtocol protocol,
            ActionType type) {
        this.agentHandler = agentHandler;
        this.deviceHandler = deviceHandler;
        this.protocol = protocol;
        this.type = type;
        // The identity is built once here, so getActionIdentity returns the same object on every
        // call.
        this.actionIdentity = new ActionIdentity(protocol, type);
    }

    public ActionIdentity getActionIdentity() {
        return actionIdentity;
    }

    public ActionProtocol getActionProtocol() {
        return protocol;
    }

    public ActionType getActionType() {
        return type;
    }
}
