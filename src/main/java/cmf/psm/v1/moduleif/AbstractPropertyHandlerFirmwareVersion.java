/*
 * Template for handlers that read the firmware version from one agent variable. Subclasses supply
 * the request, the conversion to a version string and the conversion to a number. This class
 * stores the string and the number under an Agent container when building and recomputes them on
 * value requests. Its three property type names are registered under this class when the class
 * initializes.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.MibVariable;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;
import cmf.psm.v1.moduleif.dto.PropertyType;
import cmf.psm.v1.moduleif.dto.Trap;

import java.util.List;

public abstract class AbstractPropertyHandlerFirmwareVersion extends AbstractPropertyHandler {

	private static final String Agent = declarePropertyType("Agent");
	private static final String FirmwareVersion = declarePropertyType("FirmwareVersion");
	private static final String FirmwareVersionNumber = declarePropertyType("FirmwareVersionNumber");

	public AbstractPropertyHandlerFirmwareVersion(final AgentHandlerIf agentHandler, final DeviceHandlerIf deviceHandler) {
		super(agentHandler, deviceHandler);

		// Every handler built on this class reports the step "First" unless setStep is called
		// later.
		setStep("First");
	}

	@Override
	public ModelContainer build(final long agentId, final ModelContainer device, final PropertyImplementation impl,
			final PropertyType type, final PropertyTypeBrowser typeBrowser, final String params) {
		// An existing Agent container is reused; one is added only when getProperty finds none.
		ModelContainer agent = device.getProperty(Agent);
		if (agent == null) {
			agent = device.addContainer(Agent);
		}

		MibVariable variableValue = requestFirmwareVersionVariable(agentId);
		String firmwareVersionStr = calcFirmwareVersion(variableValue);

		int firmwareVersionNumber = calcFirmwareVersionNumber(firmwareVersionStr);

		// The FirmwareVersion entry is what build returns; the number is stored beside it in the
		// same Agent container.
		ModelContainer ret = agent.addPropertyWithValue(FirmwareVersion, firmwareVersionStr);
		agent.addPropertyWithValue(FirmwareVersionNumber, Integer.toString(firmwareVersionNumber));

		return ret;
	}

	protected abstract MibVariable requestFirmwareVersionVariable(final long agentId);

	protected abstract String calcFirmwareVersion(final MibVariable variableValue);

	protected abstract int calcFirmwareVersionNumber(final String firmwareVersion);

	@Override
	public String getValue(final long agentId, final long modelContainerID, final String propertyType, final Trap trap,
			final List<ModelContainerContents> addValueList, final PropertyImplementation impl) {
		// Only FirmwareVersion is answered here. The sibling FirmwareVersionNumber, reached by the
		// "../" path from the container, is recomputed from the same fresh string and handed back
		// through addValueList. Every other type gets null.
		if (propertyType.equals(FirmwareVersion)) {
			MibVariable variableValue = requestFirmwareVersionVariable(agentId);
			String firmwareVersionStr = calcFirmwareVersion(variableValue);
			ModelContainerContents mccFwvn = deviceHandler.searchModelContainerContents(modelContainerID, "../" + FirmwareVersionNumber);
			if (mccFwvn != null) {
				int firmwareVersionNumber = calcFirmwareVersionNumber(firmwareVersionStr);
				mccFwvn.setValue(Integer.toString(firmwareVersionNumber));
				addValueList.add(mccFwvn);
			}
			return firmwareVersionStr;
		} else {
			return null;
		}
	}

	/**
	 * Weights up to three dot-separated parts after removing newlines. Example: "2.10.3" with
	 * factors 10000, 100 and 1 gives 20000 + 1000 + 3 = 21003. Four or more parts, or a string of
	 * only dots, give 0.
	 */
	protected int parseDotFirmwareVersionNumber(String firmwareVersion, final int factor1, final int factor2, final int factor3) {
		firmwareVersion = firmwareVersion.replaceAll("\\n", "");
		String[] digits = firmwareVersion.split("\\.");
		if (digits.length == 3)
			return strToInt(digits[0]) * factor1 + strToInt(digits[1]) * factor2 + strToInt(digits[2]) * factor3;
		else if (digits.length == 2)
			return strToInt(digits[0]) * factor1 + strToInt(digits[1]) * factor2;
		else if (digits.length == 1)
			return strToInt(digits[0]) * factor1;
		else
			return 0;
	}

	/**
	 * A part that is not a plain integer, such as "3a" or an empty string, counts as 0 after the
	 * exception is printed to standard error.
	 */
	private int strToInt(final String str) {
		try {
			return Integer.parseInt(str);
		} catch (NumberFormatException e) {
			System.err.println("ex: " + e);
			e.printStackTrace();
			return 0;
		}
	}

}
