/*
 * Stand-in for the management system's (the host's) device handler, which keeps the device models
 * in its database and is not part of this library. This one holds one ModelContainer tree in
 * memory, gives each node an id and searches it by paths relative to a node. What the handlers of
 * this library do not call throws UnsupportedOperationException.
 */
package cmf.base.handler;

import cmf.psm.v1.moduleif.DeviceHandlerIf;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InMemoryDeviceHandler implements DeviceHandlerIf {

    private final Map<Long, ModelContainer> containers = new HashMap<Long, ModelContainer>();
    private final Map<Long, ModelContainer> parents = new HashMap<Long, ModelContainer>();
    private long nextId = 1;

    /**
     * Takes the tree below root, giving an id to each node that has none yet; call it again after
     * nodes were added.
     */
    public void register(ModelContainer root) {
        register(root, null);
    }

    private void register(ModelContainer node, ModelContainer parent) {
        ModelContainerContents contents = node.getModelContainerContents();
        if (contents.getModelContainerId() == -1) {
            contents.setModelContainerId(nextId++);
        }
        containers.put(contents.getModelContainerId(), node);
        parents.put(contents.getModelContainerId(), parent);
        for (ModelContainer child : node.getChildren()) {
            register(child, node);
        }
    }

    /**
     * The path is relative to the node: ".." is its parent, "." the node, a property type a child
     * of that type; a path of a single property type is searched anywhere below the node.
     */
    @Override
    public ModelContainer searchModelContainer(long id, String path) {
        ModelContainer node = containers.get(id);
        if (node == null) {
            return null;
        }
        if (!path.contains("/")) {
            for (ModelContainer found : node.getContainerList(path)) {
                if (found != node) {
                    return found;
                }
            }
            return null;
        }
        for (String step : path.split("/")) {
            if (node == null) {
                return null;
            }
            if (step.equals("..")) {
                node = parents.get(node.getModelContainerContents().getModelContainerId());
            } else if (!step.equals(".")) {
                node = node.getProperty(step);
            }
        }
        return node;
    }

    @Override
    public ModelContainerContents searchModelContainerContents(long id, String path) {
        ModelContainer found = searchModelContainer(id, path);
        return found == null ? null : found.getModelContainerContents();
    }

    @Override
    public long searchModelContainerId(long id, String path) {
        ModelContainer found = searchModelContainer(id, path);
        return found == null ? -1 : found.getModelContainerContents().getModelContainerId();
    }

    @Override public String getIpAddr(long deviceId) { throw new UnsupportedOperationException(); }
    @Override public ModelContainer getModelContainer(long contId) { throw new UnsupportedOperationException(); }
    @Override public void setIpAddr(long deviceId, String ipAddr) { throw new UnsupportedOperationException(); }
    @Override public void setModelContainerDict(ModelContainerContents cont) { throw new UnsupportedOperationException(); }
    @Override public List<Long> getPropertyIdList(long deviceId, String containerClass) { throw new UnsupportedOperationException(); }
    @Override public List<ModelContainerContents> getPropertyList(long deviceId, String containerClass) { throw new UnsupportedOperationException(); }
    @Override public void removeAllDictValues(long deviceId) { throw new UnsupportedOperationException(); }
    @Override public void setSnmpNameSpaces(long deviceId, String map) { throw new UnsupportedOperationException(); }
    @Override public boolean evaluate(String exp, String objID) { throw new UnsupportedOperationException(); }
    @Override public boolean evaluate(String exp, HashMap<String, Object> var) { throw new UnsupportedOperationException(); }
    @Override public void addIpMacAddrEntry(long deviceId, String ipAddr, String macAddr, boolean isIpAddrPinged, int portNum, String portName, boolean ipAddrFormSnmp) { throw new UnsupportedOperationException(); }
    @Override public long getDeviceId(long id) { throw new UnsupportedOperationException(); }
    @Override public long getAgentId(long id) { throw new UnsupportedOperationException(); }
}
