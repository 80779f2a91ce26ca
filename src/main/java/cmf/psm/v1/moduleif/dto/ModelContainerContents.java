/*
 * Holds the data of one model-container node: property type, value, instance, sort number,
 * timestamp, polling and trap flags, display settings and an optional string dictionary. The
 * dictionary is created lazily on the first setDictValue and dropped again by removeAllDictValues;
 * readers treat a missing dictionary or key as an empty string, and the numeric readers parse that
 * string back into numbers.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.HashMap;

public class ModelContainerContents extends ModuleDto {

	/**
	 * Starts at -1 until setModelContainerId assigns a value.
	 */
	private long modelContainerId = -1;
	private String propertyType = "";
	private String userDefPropertyType = "";
	/**
	 * Starts null, unlike the other strings here, which start empty.
	 */
	private String instance = null;
	private long sortNumber = 0;
	private String value = "";
	/**
	 * Starts at zero milliseconds rather than null.
	 */
	private Timestamp timestamp = new Timestamp(0);
	private boolean adjustTrap = false;
	private boolean polling = false;
	private int pollingInterval = 0;
	private int recordHistoryRingbufferSize = 0;

	private String device = "";
	private int bubbleHelpPropagationLevel = 0;
	private HashMap<String,String> valueDictionary = null;

	private String iconName = "";

	public ModelContainerContents() {
		this.propertyType = "";
	}
	public ModelContainerContents(String propertyType) {
		this.propertyType = propertyType;
	}

	public void setDictValue(String key, String value) {
		if ( valueDictionary == null ) {
			valueDictionary = new HashMap<String,String>();
		}
		valueDictionary.put( key, value );
	}
	/**
	 * Stores the decimal form of the number, e.g. 42 becomes "42".
	 */
	public void setDictValue(String key, long value) {
		String strValue = String.valueOf(value);
		if (strValue.endsWith("L")) {
			strValue = strValue.substring( 0,  strValue.length()-1 );
		}
		setDictValue( key, strValue );
	}
	public void setDictValue(String key, BigInteger value) {
		String strValue = value.toString();
		if (strValue.endsWith("L")) {
			strValue = strValue.substring( 0,  strValue.length()-1 );
		}
		setDictValue( key, strValue );
	}
	/**
	 * Returns an empty string when no dictionary exists and when the key is absent or mapped to
	 * null; hasDictValue tells a stored empty string apart from a missing key.
	 */
	public String getDictValue(String key) {
		if ( valueDictionary == null ) {
			return "";
		}
		else {
			String ret = valueDictionary.get( key );
			return ret==null ? "" : ret;
		}
	}
	public boolean hasDictValue(String key) {
		if ( valueDictionary == null ) {
			return false;
		}
		else {
			return valueDictionary.get( key ) != null;
		}
	}
	/**
	 * Empty or missing entries read as 0; any other text must be a valid long or
	 * NumberFormatException is thrown.
	 */
	public long getDictValueAsLong(String key) {
	String val = getDictValue( key );
		if (val.length() == 0) {
			return 0;
		}
		return Long.parseLong( val );
	}

	/**
	 * BigInteger form of the same rule, with BigInteger.ZERO for empty or missing entries.
	 */
	public BigInteger getDictValueAsBigInteger(String key) {
		String val = getDictValue( key );
			if (val.length() == 0) {
				return BigInteger.ZERO;
			}
			return new BigInteger( val );
		}	

	/**
	 * With the map set to null, the next setDictValue starts a new map.
	 */
	public void removeAllDictValues() {
		valueDictionary = null;	
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Both overloads write the same long field, so int and long callers share one sort number.
	 */
	public void setSortNumber(int sortNumber) {
		this.sortNumber = sortNumber;
	}
	public long getModelContainerId() {
		return modelContainerId;
	}

	public void setModelContainerId(long modelContainerId) {
		this.modelContainerId = modelContainerId;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	public String getUserDefPropertyType() {
		return userDefPropertyType;
	}
	public void setUserDefPropertyType(String userDefPropertyType) {
		this.userDefPropertyType = userDefPropertyType;
	}
	public String getInstance() {
		return instance;
	}

	public long getSortNumber() {
		return sortNumber;
	}

	public void setSortNumber(long sortNumber) {
		this.sortNumber = sortNumber;
	}

	public String getValue() {
		return value;
	}

	public Timestamp getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(Timestamp timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isAdjustTrap() {
		return adjustTrap;
	}

	public void setAdjustTrap(boolean adjustTrap) {
		this.adjustTrap = adjustTrap;
	}

	public boolean isPolling() {
		return polling;
	}

	public void setPolling(boolean polling) {
		this.polling = polling;
	}

	public int getPollingInterval() {
		return pollingInterval;
	}

	public void setPollingInterval(int pollingInterval) {
		this.pollingInterval = pollingInterval;
	}
	
	public int getRecordHistoryRingbufferSize() {
		return this.recordHistoryRingbufferSize;
	}

	public void setRecordHistoryRingbufferSize(int recordHistoryRingbufferSize) {
		this.recordHistoryRingbufferSize = recordHistoryRingbufferSize;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public int getBubbleHelpPropagationLevel() {
		return bubbleHelpPropagationLevel;
	}

	public void setBubbleHelpPropagationLevel(int bubbleHelpPropagationLevel) {
		this.bubbleHelpPropagationLevel = bubbleHelpPropagationLevel;
	}

	/**
	 * Returns the live map or null; changes made to it are seen by getDictValue.
	 */
	public HashMap<String, String> getValueDictionary() {
		return valueDictionary;
	}

	public void setValueDictionary(HashMap<String, String> valueDictionary) {
		this.valueDictionary = valueDictionary;
	}
	public String getIconName() {
		return iconName;
	}

	public void setIconName(String iconName) {
		this.iconName = iconName;
	}

}
