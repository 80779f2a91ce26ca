/*
 * Wraps one MIB variable's OID, name, instance and raw value string, with readers that turn the
 * value into numbers, a hex dump, a bit string or an Oid. setValue also raises the valueSet flag;
 * the numeric readers return zero for an empty value and throw NumberFormatException on
 * non-numeric text.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

import java.math.BigInteger;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MibVariable extends ModuleDto {

	private String value = "";
	private boolean valueSet = false;
	private String enumStrValue = "";
	private Oid oid = new Oid();
	private String name = "";
	private String instance = "";
	
	public String getValue() {
		return value;
	}
	
	/**
	 * Parses as long and then casts, so values beyond int range keep only their low 32 bits, e.g.
	 * "4294967297" gives 1.
	 */
	public int getIntValue() {
		if (value.length()==0)
			return 0;
		return (int) Long.parseLong(value);
	}
	public long getLongValue() {
		if (value.length()==0)
			return 0;
		return Long.parseLong(value);
	}
	public BigInteger getBigIntegerValue() {
		if (value.length()==0)
			return BigInteger.ZERO;
		return new BigInteger(value);
	}
	public double getFloatValue() {
		if (value.length()==0)
			return 0;
		return Double.parseDouble(value);
	}
	/**
	 * Writes each char as at least two hex digits joined by colons, e.g. "AB" gives "41:42"; an
	 * empty value gives an empty string.
	 */
	public String getHexStrValue() {
		StringBuilder ret = new StringBuilder();
		for (int i=0; i<value.length(); i++) {
			if (i > 0)
				ret.append(":");
			String s = Integer.toHexString( value.charAt(i));
			if (s.length() == 1)
				s = "0" + s;
			ret.append(s);
		}
		return ret.toString();
	}

	/**
	 * Treats the value as comma-separated 1-based bit numbers and sets those positions, padding
	 * with zeros: "1,3" grows to "1", then to "100" and ends as "101"; tokens that are not
	 * integers are skipped.
	 */
	public String getBitStrValue() {
		StringBuilder sb = new StringBuilder();
		StringTokenizer st = new StringTokenizer( value, "," );
		while ( st.hasMoreTokens() ) {
			String bitNo = st.nextToken().trim();
			try {
				int idx = Integer.parseInt(bitNo);
				while (sb.length() < idx )
					sb.append("0");
				sb.setCharAt(idx-1, '1');
			}
			catch (NumberFormatException e) {
				;
			}
				
		}
		return sb.toString();
	}

	public Oid getOidValue() {
		return new Oid(value);
	}
	public void setValue(String value) {
		this.value = value;
		valueSet = true;
	}
	public boolean isValueSet() {
		return valueSet;
	}
	public void setOid(Oid oid) {
		this.oid = oid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public Oid getOid() {
		return oid;
	}

	public String getOidString() {
		return oid.getOid();
	}

	public String getOidFromStart(int count) {
		return getOidFromStart(0,count);
	}
	public String getOidFromStart( int start, int count ) {
		return oid.subOid(start, start+count).toString();
	}
	public String getOidFromEnd( int count) {
		return getOidFromEnd(count,count);
	}
	/**
	 * Starts endOffset components back from the end: with 10 components, endOffset 3 and count 2,
	 * subOid gets 7 and 9; the one-argument form passes count twice, asking for the span from
	 * size-count to size.
	 */
	public String getOidFromEnd(int endOffset, int count) {
		int size = oid.getSize();
		int start = size-endOffset;
		return oid.subOid( start, start+count ).toString();
	}
	public String getName() {
		return (name != null ? name : getOidString());
	}
	public String getInstance() {
		return (instance != null ? instance : "");
	}
	public void setValueSet(boolean valueSet) {
		this.valueSet = valueSet;
	}
	public String getEnumStrValue() {
		return enumStrValue;
	}
	public void setEnumStrValue(String enumStrValue) {
		this.enumStrValue = enumStrValue;
	}

	public String getPatternMatch(String patternString) {
		return getPatternMatch( patternString, this.value );
	}
	/**
	 * Returns the first match of the pattern anywhere in the value, or the value itself when
	 * nothing matches or when compiling or matching throws, in which case the exception and its
	 * top stack frame go to standard error.
	 */
	public static String getPatternMatch(String patternString, String value) {
		try {
			Matcher matcher = Pattern.compile( patternString).matcher( value );
			return ( matcher.find() ? matcher.group() : value );
		}
		catch (Exception ex) {
			System.err.println(ex);
			System.err.println(ex.getStackTrace()[0].toString());
			return value;
		}
	}

	


}
