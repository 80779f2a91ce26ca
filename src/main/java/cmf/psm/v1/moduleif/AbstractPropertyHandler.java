/*
 * Base for device property handlers. It keeps static per-class registries of MIBs, MIB variables,
 * traps and property types, filled by static registration methods that subclasses call from their
 * static field initializers; the final getters gather these registries along the runtime class
 * chain. It also builds missing parent containers through a PropertyTypeBrowser, expands {token}
 * placeholders in instance strings through the DeviceHandlerIf, puts trap variables into messages
 * and strips hex text out of configurations. Where the build, getValue, setValue and handleTrap
 * defaults return anything, they return null.
 */
package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.ContainerImplementation;
import cmf.psm.v1.moduleif.dto.ModelContainer;
import cmf.psm.v1.moduleif.dto.ModelContainerContents;
import cmf.psm.v1.moduleif.dto.PropertyImplementation;
import cmf.psm.v1.moduleif.dto.PropertyType;
import cmf.psm.v1.moduleif.dto.Trap;
import cmf.psm.v1.moduleif.dto.TrapDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AbstractPropertyHandler implements PropertyHandlerIf {

	/**
	 * Maps the binary name of a declaring class to the MIB names it registered through addMib. The
	 * three static maps below use the same key for MIB variables, traps and property types, and
	 * all four are shared across every handler instance.
	 */
	private static final Map<String, List<String>> USED_MIBS = new HashMap<String, List<String>>();
	private static final Logger LOGGER = Logger.getLogger(AbstractPropertyHandler.class.getName());
	private static final Map<String, List<MibVariableDeclaration>> USED_MIB_VARIABLES = new HashMap<String, List<MibVariableDeclaration>>();
	private static final Map<String, List<TrapDeclaration>> IMPLEMENTED_TRAPS = new HashMap<String, List<TrapDeclaration>>();
	private static final Map<String, List<String>> IMPLEMENTED_PROPERTY_TYPES = new HashMap<String, List<String>>();
	/**
	 * Filled by addPropertyImplementation. getListPropertyImplementation returns this same list,
	 * so callers see later additions.
	 */
	private final List<PropertyImplementation> listPropertyImplementation = new ArrayList<PropertyImplementation>();
	/**
	 * AgentHandlerIf handler for sending requests to the device agent
	 */
	protected final AgentHandlerIf agentHandler;
	/**
	 * DeviceHandlerIf handler for reading/writing device properties
	 */
	protected final DeviceHandlerIf deviceHandler;
	private String description = null;
	private String step = null;
	private static final String LINE_SEPARATOR = "\n";

	public AbstractPropertyHandler(final AgentHandlerIf agentHandler, final DeviceHandlerIf deviceHandler) {
		this.agentHandler = agentHandler;
		this.deviceHandler = deviceHandler;
	}

	@Override
	public ModelContainer build(final long agentId, final ModelContainer device, final PropertyImplementation impl,
			final PropertyType type, final PropertyTypeBrowser typeBrowser, final String params) {
		return null;
	}

	@Override
	public ModelContainer build(final long agentId, final ModelContainer device, final ContainerImplementation impl,
			final PropertyType type, final PropertyTypeBrowser typeBrowser, final String params) {
		return null;
	}

	@Override
	public String getValue(final long agentId, final long modelContainerID, final String propertyType, final Trap trap,
			final List<ModelContainerContents> addValueList, final PropertyImplementation impl) {
		return null;
	}

	@Override
	public void setValue(final long agentId, final long modelContainerID, final String propertyType, final String value, final PropertyImplementation impl) {
		// do nothing!
		// method will be implemented by derived classes to write device value
	}

	@Override
	public Trap handleTrap(final long agentId, final long deviceId, final long deviceModelContainerId, final Trap trap, final TrapDefinition trapDefinition) {
		return null;
	}

	/**
	 * Replaces %TrapVar0 up to %TrapVar(n-1), where n is the trap's variable count, with
	 * trap.getValue(i) in ascending index order. With 2 values, "%TrapVar1 at %TrapVar0" becomes
	 * value 1 then value 0 in place. Placeholders with an index of n or more stay as written.
	 */
	protected String replaceTrapvariables(final String message, final Trap trap) {
		String ret = message;
		// Values are inserted literally, and "%TrapVar1" does not match inside "%TrapVar10".
		for (int i = 0; i < trap.getNumVariables(); i++) {
			ret = ret.replaceAll("%TrapVar" + i + "(?!\\d)", Matcher.quoteReplacement(trap.getValue(i)));
		}
		return ret;
	}

	protected void addPropertyImplementation(final PropertyImplementation propertyImpl) {
		listPropertyImplementation.add(propertyImpl);
	}

	/**
	 * Returns the first existing parent container. When none exists, it asks the browser for the
	 * parent type, builds that type's own parent recursively and adds a parentType container under
	 * it. Example: a type listing "Slot" has no Slot container, and Slot lists "Device"; this ends
	 * in device.addContainer("Slot"). Throws IllegalArgumentException when the browser has no
	 * parent for a type whose parents are missing.
	 */
	protected ModelContainer buildParentContainer(final ModelContainer device, final PropertyType type, final PropertyTypeBrowser typeBrowser) {
		ModelContainer parent = getParentContainer(device, type);
		if (parent != null)
			return parent;

		PropertyType parentType = typeBrowser.getParent(type);
		if (parentType == null) {
			throw new IllegalArgumentException("No parent definition found for PropertyType '" + type.getName() + "' (mandatory for creating container)");
		}
		return buildParentContainer(device, parentType, typeBrowser).addContainer(parentType.getName());
	}

	/**
	 * Same recursion as buildParentContainer, but over every container of the first listed parent
	 * type that has any. When parents are missing, one new parentType container is added under
	 * each grandparent the recursive call returns, so two existing Shelf containers yield two new
	 * Slot containers.
	 */
	protected List<ModelContainer> buildParentContainers(final ModelContainer device, final PropertyType type, final PropertyTypeBrowser typeBrowser) {
		List<ModelContainer> parents = getParentContainers(device, type);
		if (parents != null)
			return parents;

		PropertyType parentType = typeBrowser.getParent(type);
		if (parentType == null) {
			throw new IllegalArgumentException("No parent definition found for PropertyType '" + type.getName() + "' (mandatory for creating container)");
		}
		List<ModelContainer> ret = new ArrayList<ModelContainer>();
		parents = buildParentContainers(device, parentType, typeBrowser);
		for (ModelContainer modelContainer : parents) {
			ret.add(modelContainer.addContainer(parentType.getName()));
		}
		return ret;
	}

	/**
	 * Walks the comma-separated parent list in order. It returns device for an entry equal to
	 * "Device", otherwise the first container found for the trimmed name. Entries are compared
	 * with "Device" untrimmed. Returns null for a null type or when no listed type has a
	 * container.
	 */
	protected ModelContainer getParentContainer(final ModelContainer device, final PropertyType type) {
		if (type == null) {
			return null;
		}

		for (String parentPropertyType : type.getParentList().split(",")) {
			if (parentPropertyType.equals("Device"))
				return device;

			for (ModelContainer modelContainer : device.getContainerList(parentPropertyType.trim())) {
				return modelContainer;
			}
		}

		return null;
	}

	/**
	 * Like getParentContainer, but it collects all containers of the first listed type that has
	 * any. A "Device" entry reached before such a type yields a one-element list holding device.
	 */
	protected List<ModelContainer> getParentContainers(final ModelContainer device, final PropertyType type) {
		List<ModelContainer> ret = new ArrayList<ModelContainer>();
		if (type == null) {
			return null;
		}

		for (String parentPropertyType : type.getParentList().split(",")) {
			if (parentPropertyType.equals("Device")) {
				ret.add(device);
				return ret;
			}

			for (ModelContainer modelContainer : device.getContainerList(parentPropertyType.trim())) {
				ret.add(modelContainer);
			}

			// The first listed type that has containers wins; when none has, null tells callers
			// to build the parents.
			if (!ret.isEmpty())
				return ret;
		}

		return null;
	}

	public List<PropertyImplementation> getListPropertyImplementation() {
		return listPropertyImplementation;
	}

	/**
	 * Registers mibName under the class whose code called this method, read from the caller's
	 * stack frame. A call made through a helper in another class therefore registers under the
	 * helper's class. A name already listed for that class is not added again.
	 */
	protected static void addMib(final String mibName) {
		Throwable t = new Throwable();
		String declaringClassName = t.getStackTrace()[1].getClassName();
		List<String> myMibs = USED_MIBS.get(declaringClassName);
		if (myMibs == null) {
			myMibs = new ArrayList<String>();
			USED_MIBS.put(declaringClassName, myMibs);
		}
		
		if (!myMibs.contains(mibName)) {
			myMibs.add(mibName);
		}
	}
	
	/**
	 * Collects the MIB names registered for the runtime class and then for each superclass up to
	 * Object, so a subclass's names come first. Class.toString() yields "class a.b.C", and the
	 * text after its last space is the binary name the registries use as key. Returns an empty
	 * array when nothing is registered.
	 */
	@Override
	public final String[] getUsedMibs() {
		String[] mibs = new String[0];

		List<String> myMibs = new ArrayList<String>();
		Class thisClass = getClass();
		while (thisClass != Object.class) {
			String fullClassName = thisClass.toString();
			String className = fullClassName.substring(fullClassName.lastIndexOf(" ") + " ".length(), fullClassName.length());

			List<String> tempMyMib = USED_MIBS.get(className);
			if (tempMyMib != null) {
				myMibs.addAll(tempMyMib);
			}
			
			thisClass = thisClass.getSuperclass();
		}
		if (!myMibs.isEmpty()) {
			mibs = new String[myMibs.size()];
			int idx = 0;
			for (String mib : myMibs) {
				mibs[idx++] = mib;
			}
		}
		return mibs;
	}

	/**
	 * Same hierarchy walk as getUsedMibs over the MIB variable registry, returning each
	 * declaration's name field.
	 */
	@Override
	public final String[] getUsedMibVariables() {
		String[] mibVariableNames = new String[0];

		List<MibVariableDeclaration> myMibVars = new ArrayList<MibVariableDeclaration>();
		Class thisClass = getClass();
		while (thisClass != Object.class) {
			String fullClassName = thisClass.toString();
			String className = fullClassName.substring(fullClassName.lastIndexOf(" ") + " ".length(), fullClassName.length());

			List<MibVariableDeclaration> tempMyMibVars = USED_MIB_VARIABLES.get(className);
			if (tempMyMibVars != null) {
				myMibVars.addAll(tempMyMibVars);
			}
			
			thisClass = thisClass.getSuperclass();
		}
		if (!myMibVars.isEmpty()) {
			mibVariableNames = new String[myMibVars.size()];
			int idx = 0;
			for (MibVariableDeclaration mibVar : myMibVars) {
				mibVariableNames[idx++] = mibVar.name;
			}
		}

		return mibVariableNames;
	}

	/**
	 * Registers a new MibVariableDeclaration under the calling class, found as in addMib, and
	 * returns it. Whether an equal entry is skipped depends on that type's equals, and the new
	 * instance is returned either way.
	 */
	protected static MibVariableDeclaration declareMibVariable(final String mibName) {
		Throwable t = new Throwable();
		String declaringClassName = t.getStackTrace()[1].getClassName();
		
		List<MibVariableDeclaration> myMibVars = USED_MIB_VARIABLES.get(declaringClassName);
		if (myMibVars == null) {
			myMibVars = new ArrayList<MibVariableDeclaration>();
			USED_MIB_VARIABLES.put(declaringClassName, myMibVars);
		}

		MibVariableDeclaration mibVardeclaration = new MibVariableDeclaration(mibName);
		if (!myMibVars.contains(mibVardeclaration)) {
			myMibVars.add(mibVardeclaration);
		}

		return mibVardeclaration;
	}

	/**
	 * Hierarchy walk like getUsedMibs over the trap registry, returning each declaration's name.
	 */
	@Override
	public final String[] getImplementedTraps() {
		String[] traps = new String[0];

		List<TrapDeclaration> myTraps = new ArrayList<TrapDeclaration>();
		Class thisClass = getClass();
		while (thisClass != Object.class) {
			String fullClassName = thisClass.toString();
			String className = fullClassName.substring(fullClassName.lastIndexOf(" ") + " ".length(), fullClassName.length());

			List<TrapDeclaration> tempMyTraps = IMPLEMENTED_TRAPS.get(className);
			if (tempMyTraps != null) {
				myTraps.addAll(tempMyTraps);
			}
			
			thisClass = thisClass.getSuperclass();
		}
		if (!myTraps.isEmpty()) {
			traps = new String[myTraps.size()];
			int idx = 0;
			for (TrapDeclaration trap : myTraps) {
				traps[idx++] = trap.name;
			}
		}

		return traps;
	}

	/**
	 * Trap counterpart of declareMibVariable: keyed by the caller's class, and the new
	 * TrapDeclaration is returned even when an equal one is already listed.
	 */
	protected static TrapDeclaration declareTrap(final String trapName) {
		Throwable t = new Throwable();
		String declaringClassName = t.getStackTrace()[1].getClassName();
		
		List<TrapDeclaration> myTraps = IMPLEMENTED_TRAPS.get(declaringClassName);
		if (myTraps == null) {
			myTraps = new ArrayList<TrapDeclaration>();
			IMPLEMENTED_TRAPS.put(declaringClassName, myTraps);
		}

		TrapDeclaration trapDeclaration = new TrapDeclaration(trapName);
		if (!myTraps.contains(trapDeclaration)) {
			myTraps.add(trapDeclaration);
		}

		return trapDeclaration;
	}

	/**
	 * Unlike the other registry getters, this one is not final. When a class and its superclass
	 * both declare the same type name, each contributes its own entry to the result.
	 */
	@Override
	public String[] getImplementedPropertyTypes() {
		String[] propertyTypes = new String[0];

		List<String> myPropertyTypes = new ArrayList<String>();
		Class thisClass = getClass();
		while (thisClass != Object.class) {
			String fullClassName = thisClass.toString();
			String className = fullClassName.substring(fullClassName.lastIndexOf(" ") + " ".length(), fullClassName.length());

			List<String> tempMyPropertyTypes = IMPLEMENTED_PROPERTY_TYPES.get(className);
			if (tempMyPropertyTypes != null) {
				myPropertyTypes.addAll(tempMyPropertyTypes);
			}
			
			thisClass = thisClass.getSuperclass();
		}
		
		if (!myPropertyTypes.isEmpty()) {
			propertyTypes = new String[myPropertyTypes.size()];
			int idx = 0;
			for (String propertyType : myPropertyTypes) {
				propertyTypes[idx++] = propertyType;
			}
		}
		
		return propertyTypes;
	}

	/**
	 * Registers the property type under the calling class, as addMib does, and returns the same
	 * string. A subclass can therefore declare the name and keep it in one static field
	 * initializer.
	 */
	protected static String declarePropertyType(final String propertytype) {
		Throwable t = new Throwable();
		String declaringClassName = t.getStackTrace()[1].getClassName();
		
		List<String> myPropTypes = IMPLEMENTED_PROPERTY_TYPES.get(declaringClassName);
		if (myPropTypes == null) {
			myPropTypes = new ArrayList<String>();
			IMPLEMENTED_PROPERTY_TYPES.put(declaringClassName, myPropTypes);
		}

		if (!myPropTypes.contains(propertytype)) {
			myPropTypes.add(propertytype);
		}

		return propertytype;
	}

	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * @param description
	 *            the description to set
	 */
	public void setDescription(final String description) {
		this.description = description;
	}

	@Override
	public String getStep() {
		return step;
	}

	/**
	 * @param step
	 *            the step to set
	 */
	public void setStep(final String step) {
		this.step = step;
	}

	protected String getInstance(final PropertyImplementation impl, final long modelContainerID) {
		return getInstance(impl.getInstance(), modelContainerID);
	}
	
	/**
	 * Each pass finds the first "{...}" pair in the unprocessed tail and replaces it with
	 * getPropertyTokenValue's result. Example: in "port{Index}" with Index 3, "{Index}" is found
	 * at 4, the string becomes "port3" and from moves to 5, where no pair is left. The loop ends
	 * when the tail has no "{" followed later by "}"; in "a}{b}" the first "}" precedes the "{",
	 * so nothing is replaced.
	 */
	protected String getInstance(String instance, final long modelContainerID) {
		String propertyToken;
		// Tokens are replaced left to right; the search goes on after each inserted value, so a
		// value is taken literally and is not expanded again.
		int from = 0;
		while ((propertyToken = getPropertyToken(instance.substring(from))) != null) {
			final String value = getPropertyTokenValue(propertyToken, modelContainerID);
			from = instance.indexOf(propertyToken, from);
			instance = instance.substring(0, from) + value + instance.substring(from + propertyToken.length());
			from += value.length();
		}

		return instance;
	}

	/**
	 * Returns the text from the first "{" through the first "}" of the tail. Returns null when
	 * either is absent or the "}" comes first. An inner "{" stays inside the token, so "{a{b}"
	 * yields the whole string.
	 */
	private String getPropertyToken(final String instance) {
		int startPos = instance.indexOf("{");
		int endPos = instance.indexOf("}");

		if (startPos != -1 && endPos != -1 && endPos > startPos) {
			return instance.substring(startPos, endPos + 1);
		}

		return null;
	}

	/**
	 * Strips the PROPERTY_START and PROPERTY_END markers, which replaceAll treats as regular
	 * expressions, and looks up the remaining name relative to the container. Without a default
	 * separator, a missing entry gives an empty string. With one, split with limit 2 cuts at the
	 * first separator only, and the text after it is returned when the entry is missing or its
	 * value is empty.
	 */
	private String getPropertyTokenValue(String propertyToken, final long modelContainerID) {
		propertyToken = propertyToken.replaceAll(PropertyImplementation.PROPERTY_START, "");
		propertyToken = propertyToken.replaceAll(PropertyImplementation.PROPERTY_END, "");

		int sepPos = propertyToken.indexOf(PropertyImplementation.PROPERTY_DEFAULT_VALUE_SEPARATOR);
		if (sepPos == -1) {
			final ModelContainerContents mcc = deviceHandler.searchModelContainerContents(modelContainerID, propertyToken);
			if (mcc == null) {
				LOGGER.log(Level.FINE, "ModelContainer not found: modelContainerID: {0}, propertyToken: {1}", new Object[] { modelContainerID, propertyToken });
				return "";
			}

			return mcc.getValue();
		} 
		
		String s[] = propertyToken.split(PropertyImplementation.PROPERTY_DEFAULT_VALUE_SEPARATOR, 2);
		final ModelContainerContents ret = deviceHandler.searchModelContainerContents(modelContainerID, s[0]);
		if (ret == null || ret.getValue().isEmpty())
			return s[1];

		return ret.getValue();
	}

	/**
	 * Applied in this order: hex text between colons is dropped first, then hex in the value
	 * attribute of checksum elements.
	 */
	protected String removeEncryptions(String config) {
		config = removePasswordEncryptions(config);
		config = removeXMLEncryptions(config, "checksum", "value");
		return config;
	}

	/**
	 * Looks up the propertyType container for the device container. A result of -1 leaves the trap
	 * unchanged; otherwise that id becomes the trap's component id and is added to its reload
	 * list.
	 */
	protected void reloadMc(final long deviceModelContainerId, final Trap trap, final String propertyType) {
		long configurationStatus = deviceHandler.searchModelContainerId(deviceModelContainerId, propertyType);
		if (configurationStatus != -1) {
			trap.setComponentId(configurationStatus);
			trap.addReloadMc(configurationStatus);
		}
	}

	/**
	 * Removes hex-encoded password encryptions enclosed in colons from the
	 * given configuration.
	 */
	public static String removePasswordEncryptions(final String source) {
		// Example: "secret :a1B2: end" becomes "secret :: end". The colons stay because they form
		// the kept first and third groups.
		return removeEnclosingPattern(source, ":", "[0-9a-f]+", ":", Pattern.CASE_INSENSITIVE);
	}

	/**
	 * Element and attribute names are inserted as regular-expression text. At most one
	 * whitespace-free token may sit between the element name and the attribute. Example: <checksum
	 * value="ab12"/> becomes <checksum value=""/>.
	 */
	public static String removeXMLEncryptions(final String source, final String xmlElement, final String removeXMLAttr) {
		return removeEnclosingPattern(source, "<" + xmlElement + "\\s*\\S*\\s+" + removeXMLAttr + "=\"", "[0-9a-f]+", "\".*/>", Pattern.CASE_INSENSITIVE);
	}

	/**
	 * Deletes every removePattern match that sits between startPattern and endPattern by rewriting
	 * each whole match as its first and third groups. The three patterns are joined unescaped, so
	 * a pattern with its own capturing groups would shift the group numbers that $1$3 refer to.
	 */
	public static String removeEnclosingPattern(final String source, final String startPattern, final String removePattern, final String endPattern, final int patternFlags) {
		Pattern matchPattern = Pattern.compile("(" + startPattern + ")(" + removePattern + ")(" + endPattern + ")", patternFlags);
		Matcher matcher = matchPattern.matcher(source);

		StringBuffer res = new StringBuffer();
		while (matcher.find()) {
			matcher.appendReplacement(res, "$1$3");
		}
		if (res.length() > 0) {
			matcher.appendTail(res);
			return res.toString();
		} else {
			// nothing replaced: return the original string unchanged
			return source;
		}
	}
}
