package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ActionParamsBase;
import cmf.psm.v1.moduleif.dto.ActionProtocol;
import cmf.psm.v1.moduleif.dto.ActionRetValsBase;

/**
 * Implements performing an action, a certain kind of change of the device's state.
 */
public interface ActionHandlerIf {

    public ActionIdentity getActionIdentity();

    public ActionProtocol getActionProtocol();

    public ActionType getActionType();

    /**
     * agentId names the PSM agent and deviceId the target device; params holds the command.
     */
    public ActionRetValsBase performAction(long agentId, long deviceId, ActionParamsBase params);


}
