package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;

import java.util.HashMap;
import java.util.List;

/**
 * Interface containing all methods to access the device handler from a PSM.
 */

public interface DeviceHandlerIf {

    /**
     * Methods take a device id unless the parameter is named contId or id, which are container
     * ids.
     */
    String getIpAddr(long deviceId);
    void setIpAddr(long deviceId, String ipAddr);
    /**
     * Returns the id of the container found for the value.
     */
    long searchModelContainerId(long deviceId, String value);
    ModelContainer getModelContainer(long contId);
    void setModelContainerDict(ModelContainerContents cont);
    ModelContainer searchModelContainer(long deviceId, String containerClass);
    ModelContainerContents searchModelContainerContents(long deviceId, String containerClass);
    List<Long> getPropertyIdList (long deviceId, String containerClass);
    List<ModelContainerContents> getPropertyList (long deviceId, String containerClass);
    void removeAllDictValues(long deviceId);
    void setSnmpNameSpaces(long deviceId, String map);
    /**
     * Evaluates the expression either against an object id or against a map of named variables.
     */
    boolean evaluate(String exp, String objID);
    boolean evaluate(String exp, HashMap<String,Object> var);

    /**
     * Records one IP to MAC mapping with the port it was seen on and whether it was pinged or read
     * over SNMP.
     */
    void addIpMacAddrEntry (long deviceId, String ipAddr, String macAddr, boolean isIpAddrPinged, int portNum, String portName, boolean ipAddrFormSnmp);

    /** Returns the deviceId stored in the deviceDict for the processed containerId id. */
    long getDeviceId (long id);

    /** Returns the agentId stored in the deviceDict for the processed containerId id. */
    long getAgentId (long id);
}
