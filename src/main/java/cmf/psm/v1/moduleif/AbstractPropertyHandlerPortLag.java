/*
 * Adds to each device port the ifIndex of the link aggregation group (LAG) that the port belongs
 * to. Subclasses supply a table of pairs, each giving a LAG ifIndex and a member port ifIndex,
 * through getLagTable. build fetches that table and passes it to buildWithLagTable.
 * buildWithLagTable matches each pair against every port's PortIfIndex property and adds
 * PortLagIfIndex to each matching port. The handler runs at the "PortsGenerated" step, which the
 * constructor sets.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.MibVariableList;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;
import cmf.psm.v1.moduleif.dto.PropertyType;

import java.util.List;

public abstract class AbstractPropertyHandlerPortLag<LAG_PORT_INFO extends AbstractPropertyHandlerPortLag.LagPortInfo> extends AbstractPropertyHandler
{
	protected static final String PortLagIfIndex = declarePropertyType("PortLagIfIndex");
	protected static final String PortIfIndex = declarePropertyType("PortIfIndex");
	
	
	public static interface LagPortInfo
	{
		String getLagIfIndex();
		String getLagPortIfIndex();
	}
	
	
	/**
	 * Adapts one MIB table row: column 0 is the LAG ifIndex and column 1 is the member port
	 * ifIndex.
	 */
	public static class LagPortInfoMibVarList implements LagPortInfo
	{
		private MibVariableList lagEntry;
		
		
		public LagPortInfoMibVarList(MibVariableList lagEntry)
		{
			this.lagEntry = lagEntry;
		}
		

		@Override
		public String getLagIfIndex()
		{
			return lagEntry.getValue(0);
		}

		@Override
		public String getLagPortIfIndex()
		{
			return lagEntry.getValue(1);
		}
		
	}
	
	
	public AbstractPropertyHandlerPortLag(AgentHandlerIf agentHandler, DeviceHandlerIf deviceHandler)
	{
		super(agentHandler, deviceHandler);
		setStep("PortsGenerated");
	}
	

	@Override
	public ModelContainer build(long agentId, ModelContainer device, PropertyImplementation impl, PropertyType type, PropertyTypeBrowser typeBrowser, String params)
	{
		// The table is fetched once per build and handed over whole; build then returns null
		// rather than a created container.
		buildWithLagTable(agentId, device, impl, type, typeBrowser, params, getLagTable(agentId, device, impl, type, typeBrowser, params));
		return null;
	}

	
	protected void buildWithLagTable(long agentId, ModelContainer device, PropertyImplementation impl, PropertyType type, PropertyTypeBrowser typeBrowser, String params, List<LAG_PORT_INFO> lagTable)
	{
		// Every entry is checked against every port, so the cost is entries × ports, and a port
		// matched by several entries gets several addPropertyWithValue calls.
		for (LagPortInfo lagPortInfo : lagTable)
		{
			for (ModelContainer port : device.getContainerLists("Port,PortInterface,WirelessPort"))
			{
				ModelContainer portIfIndex = port.getProperty(PortIfIndex);
				// Ports without a PortIfIndex are skipped, and the match is exact string equality,
				// so "5" does not match "05".
				if (portIfIndex != null && lagPortInfo.getLagPortIfIndex().equals(portIfIndex.getValue()))
					port.addPropertyWithValue(PortLagIfIndex, lagPortInfo.getLagIfIndex());
			}
		}
	}

	
	protected abstract List<LAG_PORT_INFO> getLagTable(long agentId, ModelContainer device, PropertyImplementation impl, PropertyType type, PropertyTypeBrowser typeBrowser, String params);
	
}
