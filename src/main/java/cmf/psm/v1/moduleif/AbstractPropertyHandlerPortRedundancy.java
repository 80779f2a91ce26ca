/*
 * Creates a PortRedundancy container under each port that has a dot1d port number, and provides
 * helpers that subclasses use to fill the status properties below it. The helpers work together as
 * follows. portLinkCheck sets every status to Inactive when the port link is down. The map methods
 * and getStpStatus turn device state codes into Unknown, Inactive, Blocking or Forwarding.
 * setValuesOnRedPortContainer writes the collected statuses into the matching child properties and
 * gathers the changed contents into a caller's list. Several helpers also look up LAG ifIndex and
 * board number values in the device tree.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;
import cmf.psm.v1.moduleif.dto.PropertyType;

import java.util.List;

public abstract class AbstractPropertyHandlerPortRedundancy extends AbstractPropertyHandler
{
	protected static final String PortRedundancy = declarePropertyType("PortRedundancy");
	protected static final String PortDot1dPortNumber = declarePropertyType("PortDot1dPortNumber");
	protected static final String PortLagIfIndex = declarePropertyType("PortLagIfIndex");
	protected static final String PortLink = declarePropertyType("PortLink");
	protected static final String PortIfIndex = declarePropertyType("PortIfIndex");
	protected static final String SpanningTreeStatus = declarePropertyType("SpanningTreeStatus");
	protected static final String RapidSpanningTreeStatus = declarePropertyType("RapidSpanningTreeStatus");
	protected static final String MultipleSpanningTreeStatus = declarePropertyType("MultipleSpanningTreeStatus");
	protected static final String HiperRingStatus = declarePropertyType("HiperRingStatus");
	protected static final String RingCouplingStatus = declarePropertyType("RingCouplingStatus");
	protected static final String LinkBackupStatus = declarePropertyType("LinkBackupStatus");

	protected static final String DOWN                = "Down"; 
	protected static final String TOPOLOGY_CHANGE     = "topologyChange";
	
	protected static final MibVariableDeclaration ifOperStatus = declareMibVariable("ifOperStatus");
	protected static final MibVariableDeclaration dot1dStpPortEnable = declareMibVariable("dot1dStpPortEnable");
	protected static final MibVariableDeclaration dot1dStpPortState = declareMibVariable("dot1dStpPortState");
	protected static final MibVariableDeclaration dot1dStpVersion =  declareMibVariable("dot1dStpVersion");
	protected static final MibVariableDeclaration hmSysStpEnable = declareMibVariable("hmSysStpEnable");
	protected static final MibVariableDeclaration dot1dStpProtocolSpecification = declareMibVariable("dot1dStpProtocolSpecification");

	
	/**
	 * toString returns the display string, so concatenating a status gives text such as
	 * "Forwarding" rather than the constant name.
	 */
	protected enum RedundancyStatus
	{
		UNKNOWN("Unknown"),
		INACTIVE("Inactive"),
		BLOCKING("Blocking"),
		FORWARDING("Forwarding");
		
		private final String status;

		private RedundancyStatus(String status) // needed for assigning status to the enum
        {
            this.status = status;
        }

        public String getValue() 
        {
            return this.status;
        }
        
		@Override
		public String toString()
		{
			return this.status;
		}
	}
	
	/**
	 * A field left null means the status was not determined; setValuesOnRedPortContainer writes
	 * such a field as Inactive.
	 */
	protected static class PortRedundancyProperties 
	{
		public RedundancyStatus stpStatus = null;
		public RedundancyStatus rstpStatus = null;
		public RedundancyStatus mstpStatus = null;
		public RedundancyStatus ringRedPortStatus = null;
		public RedundancyStatus ringCplStatus = null;
		public RedundancyStatus linkBackupStatus = null;

		public PortRedundancyProperties() {}
	}

	public AbstractPropertyHandlerPortRedundancy(AgentHandlerIf agentHandler, DeviceHandlerIf deviceHandler) 
	{
		super(agentHandler, deviceHandler);
		setStep("PortsGenerated");
	}
	
	@Override
	public ModelContainer build(long agentId, ModelContainer device, PropertyImplementation impl, PropertyType type, PropertyTypeBrowser typeBrowser, String params) 
	{
		// Returns only the container added last, or null if none was added; the earlier ones exist
		// only because they were attached to their ports.
		ModelContainer ret = null;
		for (ModelContainer port : device.getContainerLists("Port,PortInterface,WirelessPort"))
        {
			ModelContainer dot1dPortNumber = port.getProperty(PortDot1dPortNumber);
			
            // Skipping ports that already have PortRedundancy keeps repeated build calls from
            // adding duplicate containers.
            if (dot1dPortNumber != null  && port.getProperty(PortRedundancy) == null)
            {            	
            	ret = port.addContainer(PortRedundancy);	            	
            }
        }
		return ret;
	}
	
	protected RedundancyStatus mapClassicIfOperState(int classicIfOperState)
	{
		/*
		up(1) physical link ok, and redundant path(s)/segment(s) complete
	    ready(2) physical link ok, but partner path(s)/segment(s) down
	    blocked(3) physical link ok, but own path(s)/segment(s) down
	    inactive(4) physical link down
		*/
		
		switch(classicIfOperState)
		{
			case 1:
			// ready(2) still has its own path working, so it counts as forwarding just like up(1).
			case 2: return RedundancyStatus.FORWARDING;
			case 3: return RedundancyStatus.BLOCKING;
			case 4: return RedundancyStatus.INACTIVE;
			default: return RedundancyStatus.UNKNOWN;
		}
	}
	
	protected RedundancyStatus mapIfOperState(int ifOperState)
	{
		/* possible values for PortSwitchingStatus
	    unknown(0),
	    inactive(1),
	    discarding(2),
	    forwarding(3),
	    notConnected(4)
	    
	    possible values for ifOperStatus
	    up(1),
	    down(2),
	    testing(3),
	    unknown(4),
	    dormant(5),
	    notPresent(6),
	    lowerLayerDown(7)*/
		
		switch(ifOperState)
		{
			// The mapping follows the PortSwitchingStatus codes in the comment above: 1 and 4
			// (inactive, notConnected) become Inactive, 2 (discarding) becomes Blocking and 3
			// becomes Forwarding. Any other value, including 0, gives Unknown.
			case 1:
			case 4: return RedundancyStatus.INACTIVE;
			case 2: return RedundancyStatus.BLOCKING;
			case 3: return RedundancyStatus.FORWARDING;
			default: return RedundancyStatus.UNKNOWN;
		}
	}

	protected RedundancyStatus mapLinkBackupState(int linkBackupState)
	{
		/*
		active(1)
	    backup(2)
	    off(3)*/
	    
		switch(linkBackupState)
		{
			case 1: return RedundancyStatus.FORWARDING;
			case 2: return RedundancyStatus.BLOCKING;
			case 3: return RedundancyStatus.INACTIVE;
			default: return RedundancyStatus.UNKNOWN;
		}
	}
	
	protected ModelContainerContents modifyPortRedForwStatusProperty(RedundancyStatus propertyStatus, ModelContainerContents portPropertyStatus)
	{

		// A status that was never set is written as Inactive.
		if(propertyStatus == null)
		{
			propertyStatus = RedundancyStatus.INACTIVE;
		}
		
		// A property that was not found is left alone, and null is returned so the caller adds
		// nothing to its list.
		if(portPropertyStatus != null)
		{
			portPropertyStatus.setValue(propertyStatus.getValue());
		}

		return portPropertyStatus;
	}
	
	protected void setValuesOnRedPortContainer(PortRedundancyProperties redundanceProperties, ModelContainer redundancyPortContainer, List<ModelContainerContents> addValueList)
	{
		if(redundancyPortContainer != null)
		{
			long portRedMcID = redundancyPortContainer.getModelContainerContents().getModelContainerId();
			
			// An id of 0 means the container has no stored identity, so no child lookups are done
			// and nothing is added.
			if(portRedMcID != 0){
				// Each of the six status properties is searched relative to the redundancy
				// container ("./Name"), and only those found are updated and collected.
				ModelContainerContents portSpanningTreeStatus = modifyPortRedForwStatusProperty(redundanceProperties.stpStatus,deviceHandler.searchModelContainerContents(portRedMcID, "./"+SpanningTreeStatus));
				if(portSpanningTreeStatus != null)addValueList.add(portSpanningTreeStatus);
				ModelContainerContents portRapidSpanningTreeStatus = modifyPortRedForwStatusProperty(redundanceProperties.rstpStatus,deviceHandler.searchModelContainerContents(portRedMcID, "./"+RapidSpanningTreeStatus));
				if(portRapidSpanningTreeStatus != null)addValueList.add(portRapidSpanningTreeStatus);
				ModelContainerContents portMultipleSpanningTreeStatus = modifyPortRedForwStatusProperty(redundanceProperties.mstpStatus,deviceHandler.searchModelContainerContents(portRedMcID, "./"+MultipleSpanningTreeStatus));
				if(portMultipleSpanningTreeStatus != null)addValueList.add(portMultipleSpanningTreeStatus);
				ModelContainerContents portHiperRingStatus = modifyPortRedForwStatusProperty(redundanceProperties.ringRedPortStatus,deviceHandler.searchModelContainerContents(portRedMcID, "./"+HiperRingStatus));
				if(portHiperRingStatus != null)addValueList.add(portHiperRingStatus);				
				ModelContainerContents portRingCouplingStatus = modifyPortRedForwStatusProperty(redundanceProperties.ringCplStatus,deviceHandler.searchModelContainerContents(portRedMcID, "./"+RingCouplingStatus));
				if(portRingCouplingStatus != null)addValueList.add(portRingCouplingStatus);
				ModelContainerContents portLinkBackupStatus = modifyPortRedForwStatusProperty(redundanceProperties.linkBackupStatus,deviceHandler.searchModelContainerContents(portRedMcID, "./"+LinkBackupStatus));
				if(portLinkBackupStatus != null)addValueList.add(portLinkBackupStatus);	
			}
		}
	}	

	//Check PortLink value on port above (state) 
	protected String portLinkCheck(PortRedundancyProperties redundanceProperties, ModelContainer portRed, long modelContainerID, long agentId)
	{
		// Stays empty when portRed is null, or when the link is neither given by PortLink nor
		// reported down over SNMP.
		String portLinkVal = "";
		
		if(portRed != null)
		{
			// "../" steps from the redundancy container up to its port, where PortLink lives.
			ModelContainer portLink = deviceHandler.searchModelContainer(modelContainerID, "../"+PortLink);
			
			if(portLink != null && !portLink.getValue().isEmpty())
			{
				portLinkVal = portLink.getValue();
			}
			else
			{
				// With no usable PortLink value, ifOperStatus is queried over SNMP using the
				// port's ifIndex.
				String ifIndex = (deviceHandler.searchModelContainerContents(modelContainerID, "../"+PortIfIndex)).getValue();
				int portLinkIntVal = agentHandler.getSnmpVal(agentId, ifOperStatus.name, ifIndex).getIntValue();
				
				// In IF-MIB, 2 is down(2) and 7 is lowerLayerDown(7); for example, 7 gives "Down",
				// while 1 (up) leaves the value empty.
				if(portLinkIntVal == 2 || portLinkIntVal == 7)
				{
					portLinkVal = DOWN;
				}
			}
			
			// A down link overwrites all six fields with Inactive, replacing any values set
			// earlier.
			if(portLinkVal.equals(DOWN))
			{
				redundanceProperties.stpStatus = RedundancyStatus.INACTIVE;
				redundanceProperties.rstpStatus = RedundancyStatus.INACTIVE;
				redundanceProperties.mstpStatus = RedundancyStatus.INACTIVE;
				redundanceProperties.ringRedPortStatus = RedundancyStatus.INACTIVE;
				redundanceProperties.ringCplStatus = RedundancyStatus.INACTIVE;
				redundanceProperties.linkBackupStatus = RedundancyStatus.INACTIVE;
			}
		}
		
		return portLinkVal;
	}
	
	protected int getLagDot1dPortNumber(long portRedMcId)
	{
		// The dot1d port number of a LAG is taken to be its ifIndex here.
		return getLagIfIndex(portRedMcId);
	}
	
	protected int getLagIfIndex(long portRedMcId)
	{
		int val = 0;
		
		// Returns 0 when the port has no PortLagIfIndex; a value that is not numeric makes
		// Integer.parseInt throw NumberFormatException.
		ModelContainerContents portLagIfIndex = deviceHandler.searchModelContainerContents(portRedMcId, "../"+PortLagIfIndex);
		
		if(portLagIfIndex != null)
		{
			val = Integer.parseInt(portLagIfIndex.getValue());
		}
		
		return val;
	}
	
	protected RedundancyStatus getStpStatus(int dot1dStpPortState)
	{
		/*
		disabled(1) 
		blocking(2) 
		listening(3) 
		learning(4)
		forwarding(5)
		broken(6)*/
		
		switch (dot1dStpPortState)
		{
			case 1:
			// disabled and broken both mean the port takes no part in forwarding.
			case 6: return RedundancyStatus.INACTIVE;
			case 2:
			case 3:
			// listening and learning do not forward yet, so they count as Blocking; for example, 4
			// gives Blocking and 5 gives Forwarding.
			case 4: return RedundancyStatus.BLOCKING;
			case 5: return RedundancyStatus.FORWARDING;
			default: return RedundancyStatus.UNKNOWN;
		}
	}
	
	protected int getBoardNumber(long rootMcId)
	{        
        ModelContainer board = deviceHandler.searchModelContainer(rootMcId, "BoardNumber");
        // Defaults to board 1 when the root has no BoardNumber container.
        int boardNumber = board == null ? 1 : board.getIntValue(); 
        return boardNumber;
	}
}
