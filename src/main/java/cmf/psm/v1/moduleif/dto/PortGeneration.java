/*
 * Holds port generation settings, filled by setters or copied from a PsmConfigPortGeneration:
 * whether to search ports up to maxIfIndex, whether to group them into modules of portsPerModule,
 * and a list of explicit ifIndex to module and port mappings.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigPortGeneration;
import cmf.psm.v1.spec.conf.PsmConfigPortMapping;

import java.util.ArrayList;
import java.util.List;

public class PortGeneration extends ModuleDto {

    // search for the available ports
    private boolean generatePorts;
    // search up to this value
    private int maxIfIndex;
    // and generate the list of modules/ports
    private boolean generateModules;
    // with this number of ports per module
    private int portsPerModule;
    
    /**
     * Starts empty so the constructor can append and the getter never returns null; with no
     * setter, callers change the returned list in place.
     */
    private List<PortMapping> portMappingList = new ArrayList<>();

    /**
     * Leaves both flags false and both limits 0, with no mappings.
     */
    public PortGeneration() {
        
    }
    
    public PortGeneration(PsmConfigPortGeneration psmConfigPortGeneration) {
        this.generatePorts = psmConfigPortGeneration.isGeneratePorts();
        this.maxIfIndex = psmConfigPortGeneration.getMaxIfIndex();
        this.generateModules = psmConfigPortGeneration.isGenerateModules();
        this.portsPerModule = psmConfigPortGeneration.getPortsPerModule();
        // Each configured mapping becomes a new PortMapping, in the config's order; a null config
        // list throws NullPointerException here.
        for (PsmConfigPortMapping psmConfigPortMapping : psmConfigPortGeneration.getPortMappingList()) {
            this.portMappingList.add(new PortMapping(psmConfigPortMapping));
        }
    }
    
    public boolean isGeneratePorts() {
        return generatePorts;
    }

    public void setGeneratePorts(boolean generatePorts) {
        this.generatePorts = generatePorts;
    }

    public int getMaxIfIndex() {
        return maxIfIndex;
    }

    public void setMaxIfIndex(int maxIfIndex) {
        this.maxIfIndex = maxIfIndex;
    }

    public boolean isGenerateModules() {
        return generateModules;
    }

    public void setGenerateModules(boolean generateModules) {
        this.generateModules = generateModules;
    }

    public int getPortsPerModule() {
        return portsPerModule;
    }

    public void setPortsPerModule(int portsPerModule) {
        this.portsPerModule = portsPerModule;
    }

    public List<PortMapping> getPortMappingList() {
        return portMappingList;
    }
}
