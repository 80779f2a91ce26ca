/*
 * Operations a PSM handler exposes to a PSM. They cover whether it handles an agent, building a
 * device model, icon names, value reads and writes and trap handling per container, resource
 * loading, action execution and aggregate info.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ActionParamsBase;
import cmf.psm.v1.moduleif.dto.ActionRetValsBase;
import cmf.psm.v1.moduleif.dto.AggregateInfo;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;
import cmf.psm.v1.moduleif.dto.OfflineBuildInfoBase;
import cmf.psm.v1.moduleif.dto.Psm;
import cmf.psm.v1.moduleif.dto.Trap;

import java.io.InputStream;
import java.util.List;

/**
 * Interface containing all methods to access the PSM handler from a PSM.
 */
public interface PsmHandlerIf {
    Psm getPsm ();

    boolean handlesAgent (long agentId, String psmName);

    int getMaxHandlesNumber();

    /**
     * There are two ways to build a device: buildDevice works from a live agent id, and
     * buildDeviceOffline works from prepared build info without one.
     */
    ModelContainer buildDevice (long deviceId, long agentId);
    ModelContainer buildDeviceOffline (long deviceId, OfflineBuildInfoBase buildInfo);

    String getDeviceIconName (String path, String imgPath, long deviceId);
    String getDefaultDeviceIconName ();

    String getValue (long deviceId, long conId, String containerClass, Trap trap, List<ModelContainerContents> listClassType);
    void setValue (long deviceId, long conId, String containerClass, String value);

    void getMacIpAddrList (long deviceId, long conId, ModelContainer topConCont);
    Trap handleTrap (long deviceId, long conId, long agentId, Trap trap);

    InputStream getResourceAsStream (String file);

    /**
     * Takes the abstract parameter base. The concrete subclass supplies the action type, and with
     * its protocol forms an ActionIdentity.
     */
    ActionRetValsBase performAction (long deviceId, long agentId, ActionParamsBase paramsBase);

    AggregateInfo getAggregateInfo (long deviceDictId, long deviceId);

}
