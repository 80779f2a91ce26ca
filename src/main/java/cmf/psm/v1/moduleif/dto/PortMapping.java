/*
 * Links one ifIndex to a module number and a port number, filled by setters or copied field by
 * field from a PsmConfigPortMapping.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigPortMapping;

public class PortMapping extends ModuleDto {

    private int ifIndex;
    private int moduleNumber;
    private int portNumber;

    /**
     * Leaves all three numbers 0 until the setters are called.
     */
    public PortMapping() {
        
    }

    /**
     * Copies the three values once; later changes to the config object are not seen here.
     */
    public PortMapping(PsmConfigPortMapping psmConfigPortMapping) {
        this.ifIndex = psmConfigPortMapping.getIfIndex();
        this.moduleNumber = psmConfigPortMapping.getModuleNumber();
        this.portNumber = psmConfigPortMapping.getPortNumber();
    }
    
    public int getIfIndex() {
        return ifIndex;
    }

    public void setIfIndex(int ifIndex) {
        this.ifIndex = ifIndex;
    }

    public int getModuleNumber() {
        return moduleNumber;
    }

    public void setModuleNumber(int moduleNumber) {
        this.moduleNumber = moduleNumber;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }
}
