/*
 * One port mapping entry that ties an ifIndex to a module number and a port number. The
 * three-argument constructor sets all of them, while the no-arg one leaves all three as null
 * Integers.
 */
package cmf.psm.v1.spec.conf;

import org.apache.commons.lang.builder.ToStringBuilder;

public class PsmConfigPortMapping {
	private Integer ifIndex;
	private Integer moduleNumber;
	private Integer portNumber;
    
	public PsmConfigPortMapping() {
    }
	
	/**
	 * No values are checked here, so negative, zero, null or duplicate numbers are all stored as
	 * given.
	 */
	public PsmConfigPortMapping( Integer ifIndex, Integer moduleNumber, Integer portNumber ) {
        super();
        this.ifIndex = ifIndex;
        this.moduleNumber = moduleNumber;
        this.portNumber = portNumber;
    }

    public String toString() {
        return ToStringBuilder.reflectionToString( this );
    }
	public Integer getIfIndex() {
		return ifIndex;
	}
	public void setIfIndex(Integer ifIndex) {
		this.ifIndex = ifIndex;
	}
	public Integer getModuleNumber() {
		return moduleNumber;
	}
	public void setModuleNumber(Integer moduleNumber) {
		this.moduleNumber = moduleNumber;
	}
	public Integer getPortNumber() {
		return portNumber;
	}
	public void setPortNumber(Integer portNumber) {
		this.portNumber = portNumber;
	}
}
