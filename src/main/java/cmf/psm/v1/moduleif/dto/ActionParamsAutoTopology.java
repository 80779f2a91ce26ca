/*
 * Parameters for an AutoTopology action: the fixed action type plus a command. The command field
 * has no initializer, so it is null until setCommand runs.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.psm.v1.moduleif.ActionType;

public class ActionParamsAutoTopology extends ActionParamsBase {

    public enum Command {
        Unknown,
        GetStpData
    }

    @Override
    public ActionType getActionType() {
        return ActionType.AutoTopology;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    private Command command;
}
