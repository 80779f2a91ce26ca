/*
 * Holds port-generation settings as boxed flags and limits, plus a list of PsmConfigPortMapping
 * entries. Mappings can only be added through addPortMapping, because getPortMappingList returns
 * an unmodifiable view; callers can read that view but not change it, and later adds are still
 * visible through a view taken earlier.
 */
package cmf.psm.v1.spec.conf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PsmConfigPortGeneration {
	/**
	 * All four settings are wrappers left null by the no-arg constructor, so unboxing an unset
	 * value, such as using isGeneratePorts() directly in an if, throws NullPointerException.
	 */
	private Boolean generatePorts;
	private Integer maxIfIndex;
	private Boolean generateModules;
	private Integer portsPerModule;
	private List<PsmConfigPortMapping> portMappingList = new ArrayList<PsmConfigPortMapping>();
	
    public PsmConfigPortGeneration() {
	}
    
    public PsmConfigPortGeneration( Boolean generatePorts, Integer maxIfIndex, Boolean generateModules, Integer portsPerModule ) {
        super();
        this.generatePorts = generatePorts;
        this.maxIfIndex = maxIfIndex;
        this.generateModules = generateModules;
        this.portsPerModule = portsPerModule;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString( this );
    }
    
	public Boolean isGeneratePorts() {
		return generatePorts;
	}
	public void setGeneratePorts(Boolean generatePorts) {
		this.generatePorts = generatePorts;
	}
	public Integer getMaxIfIndex() {
		return maxIfIndex;
	}
	public void setMaxIfIndex(Integer maxIfIndex) {
		this.maxIfIndex = maxIfIndex;
	}
	public Boolean isGenerateModules() {
		return generateModules;
	}
	public void setGenerateModules(Boolean generateModules) {
		this.generateModules = generateModules;
	}
	public Integer getPortsPerModule() {
		return portsPerModule;
	}
	public void setPortsPerModule(Integer portsPerModule) {
		this.portsPerModule = portsPerModule;
	}
	
    /**
     * Returns ArrayList.add's result, which is always true here; duplicate and null mappings are
     * accepted and kept in insertion order.
     */
    public boolean addPortMapping(PsmConfigPortMapping e) {
        return portMappingList.add( e );
    }
    public List<PsmConfigPortMapping> getPortMappingList() {
        // A read-only wrapper over the live list, not a copy, so attempts to modify it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList( portMappingList );
    }

}
