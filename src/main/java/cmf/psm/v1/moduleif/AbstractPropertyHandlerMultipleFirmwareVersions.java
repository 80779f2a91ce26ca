/*
 * Extends the single firmware version handler with a FirmwareVersions container under Agent
 * holding boot code, stored and backup version properties. build fills FirmwareVersion and
 * FirmwareVersionNumber as the parent class does, adds the three extra properties empty and
 * returns the new container. getValue resolves each of them through a per-agent lookup that a
 * subclass supplies. The names are registered again under this class, so
 * getImplementedPropertyTypes collects them from this class's list as well as the parent's.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.MibVariable;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;
import cmf.psm.v1.moduleif.dto.PropertyType;
import cmf.psm.v1.moduleif.dto.Trap;

import java.util.List;

public abstract class AbstractPropertyHandlerMultipleFirmwareVersions extends AbstractPropertyHandlerFirmwareVersion {

	private static final String AGENT = declarePropertyType("Agent");
	private static final String FIRMWARE_VERSION = declarePropertyType("FirmwareVersion");
	private static final String FIRMWARE_VERSION_NUMBER = declarePropertyType("FirmwareVersionNumber");
	private static final String FIRMWARE_VERSIONS = declarePropertyType("FirmwareVersions");
	private static final String FIRMWARE_VERSION_BACKUP = declarePropertyType("FirmwareVersionBackup");
	private static final String FIRMWARE_VERSION_STORED = declarePropertyType("FirmwareVersionStored");
	private static final String FIRMWARE_VERSION_BOOT_CODE = declarePropertyType("FirmwareVersionBootCode");

	public AbstractPropertyHandlerMultipleFirmwareVersions(final AgentHandlerIf agentHandler, final DeviceHandlerIf deviceHandler) {
		super(agentHandler, deviceHandler);
	}

	@Override
	public ModelContainer build(final long agentId, final ModelContainer device, final PropertyImplementation impl,
			final PropertyType type, final PropertyTypeBrowser typeBrowser, final String params) {
		// Same Agent lookup and version values as the parent's build, which is not called here;
		// the number is added before the string.
		ModelContainer agent = device.getProperty(AGENT);
		if (agent == null) {
			agent = device.addContainer(AGENT);
		}

		MibVariable variableValue = requestFirmwareVersionVariable(agentId);
		String firmwareVersionStr = calcFirmwareVersion(variableValue);

		int firmwareVersionNumber = calcFirmwareVersionNumber(firmwareVersionStr);
		agent.addPropertyWithValue(FIRMWARE_VERSION_NUMBER, Integer.toString(firmwareVersionNumber));
		agent.addPropertyWithValue(FIRMWARE_VERSION, firmwareVersionStr);
		// FirmwareVersions is reused when present and added only when getProperty finds none, like
		// the Agent container.
		ModelContainer firmwareVersions = agent.getProperty(FIRMWARE_VERSIONS);
		if (firmwareVersions == null) {
			firmwareVersions = agent.addContainer(FIRMWARE_VERSIONS);
		}

		// added without values; their values are determined in getValue
		firmwareVersions.addProperty(FIRMWARE_VERSION_BOOT_CODE);
		firmwareVersions.addProperty(FIRMWARE_VERSION_STORED);
		firmwareVersions.addProperty(FIRMWARE_VERSION_BACKUP);

		// Returns the FirmwareVersions container, not the FirmwareVersion entry the parent class
		// returns.
		return firmwareVersions;
	}

	@Override
	public String getValue(final long agentId, final long modelContainerID, final String propertyType, final Trap trap,
			final List<ModelContainerContents> addValueList, final PropertyImplementation impl) {
		// FirmwareVersion is handled as in the parent class, and each of the three extra versions
		// maps to one abstract lookup. Any other type, including FirmwareVersionNumber and Agent,
		// returns null.
		if (propertyType.equals(FIRMWARE_VERSION)) {
			MibVariable variableValue = requestFirmwareVersionVariable(agentId);
			String firmwareVersionStr = calcFirmwareVersion(variableValue);
			ModelContainerContents mccFwvn = deviceHandler.searchModelContainerContents(modelContainerID, "../" + FIRMWARE_VERSION_NUMBER);
			if (mccFwvn != null) {
				int firmwareVersionNumber = calcFirmwareVersionNumber(firmwareVersionStr);
				mccFwvn.setValue(Integer.toString(firmwareVersionNumber));
				addValueList.add(mccFwvn);
			}
			return firmwareVersionStr;
		} else if (propertyType.equals(FIRMWARE_VERSION_STORED)) {
			return determineStoredFw(agentId);
		} else if (propertyType.equals(FIRMWARE_VERSION_BACKUP)) {
			return determineBackupFw(agentId);
		} else if (propertyType.equals(FIRMWARE_VERSION_BOOT_CODE)) {
			return determineBootCodeFw(agentId);
		}
		return null;
	}

	/**
	 * Each lookup receives only the agent id, and its string is returned unchanged as the property
	 * value.
	 */
	protected abstract String determineBackupFw(final long agentId);

	protected abstract String determineStoredFw(final long agentId);

	protected abstract String determineBootCodeFw(final long agentId);
}
