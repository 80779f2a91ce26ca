package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

/**
 * Counts used when module and port lists are built offline; all of them default to 0.
 */
public class OfflineBuildInfoBase extends ModuleDto {

    // Number of ports for generating the list. Search for ifIndexes up to this value
    private int numPorts = 0;
    // generate the list of modules/ports with this number of modules
    private int numModules = 0;
    // and with this number of ports per module
    private int numPortsPerModule = 0;

    public int getNumPorts() {
        return numPorts;
    }

    public void setNumPorts(int numPorts) {
        this.numPorts = numPorts;
    }

    public int getNumModules() {
        return numModules;
    }

    public void setNumModules(int numModules) {
        this.numModules = numModules;
    }

    public int getNumPortsPerModule() {
        return numPortsPerModule;
    }

    public void setNumPortsPerModule(int numPortsPerModule) {
        this.numPortsPerModule = numPortsPerModule;
    }
}
