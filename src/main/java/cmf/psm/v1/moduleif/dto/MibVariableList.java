/*
 * One row of MIB variables in insertion order; each index-based accessor fetches the MibVariable
 * at that position and delegates to it, so an index outside the list throws
 * IndexOutOfBoundsException. The nested comparator orders rows by the value string in one column.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;

public class MibVariableList extends ModuleDto {

	private List<MibVariable> list = new ArrayList<MibVariable>();

	
	
	public String getValue(int index) {
		return getList().get(index).getValue();
	}

	/**
	 * Decodes a value written as space-separated two-digit hex bytes into characters, e.g. "48 69"
	 * gives "Hi"; if any token is not exactly two hex digits the original text comes back
	 * unchanged, and an empty value gives an empty string.
	 */
	public String getStrValue(int index) {
		String origStr = getValue(index);
		StringBuilder ret = new StringBuilder();
		StringTokenizer tokenizer = new StringTokenizer(origStr, " ");
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			if (token.length()!=2)
				return origStr;
			try {
				int value = Integer.parseInt(token, 16);
				ret.append( (char)value );				
			}
			catch (NumberFormatException e) {
				return origStr;
			}
		}
		return ret.toString();
	}

	public String getEnumStrValue(int index) {
		return getList().get(index).getEnumStrValue();
	}

	public int getIntValue(int index) {
		return getList().get(index).getIntValue();
	}

	public long getLongValue(int index) {
		return getList().get(index).getLongValue();
	}

	public BigInteger getBigIntegerValue(int index) {
		return getList().get(index).getBigIntegerValue();
	}

	public double getFloatValue(int index) {
		return getList().get(index).getFloatValue();
	}

	public String getHexStrValue(int index) {
		return getList().get(index).getHexStrValue();
	}

	public String getBitStrValue(int index) {
		return getList().get(index).getBitStrValue();
	}

	public MibVariable getMibVariable(int index) {
		return getList().get(index);
	}
	public Oid getOidValue(int index) {
		return getList().get(index).getOidValue();
	}
	
	
	public Oid getOid(int index) {
		return getList().get(index).getOid();
	}

	public String getOidString(int index) {
		return getList().get(index).getOidString();
	}

	/**
	 * Shorthand for starting at OID component 0 of the variable at index.
	 */
	public String getOidFromStart(int index, int count) {
		return getOidFromStart(index,0,count);
	}
	public String getOidFromStart(int index, int start, int count) {
		return getList().get(index).getOidFromStart( start, count);
	}
	/**
	 * Uses count both as the offset back from the OID end and as the length.
	 */
	public String getOidFromEnd(int index, int count) {
		return getOidFromEnd( index, count, count);
	}
	public String getOidFromEnd( int index, int endOffset, int count) {
		return getList().get(index).getOidFromEnd( endOffset, count );
	}

	public String getName(int index) {
		return getList().get(index).getName();
	}

	public void setName(int index, String name) {
		getList().get(index).setName(name);
	}

	public String getInstance(int index) {
		return getList().get(index).getInstance();
	}

	public void setInstance(int index, String instance) {
		getList().get(index).setInstance(instance);
	}


	/**
	 * Appends to the list returned by getList, which setList can replace.
	 */
	public void add(MibVariable var) {
		getList().add(var);
	}


	public int size() {
		return getList().size();
	}

	public List<MibVariable> getList() {
		return list;
	}

	public void setList(List<MibVariable> list) {
		this.list = list;
	}

	/**
	 * Compares the raw value strings lexicographically, so "10" sorts before "9"; the no-arg form
	 * uses column 0, and a row with no entry at the column index throws.
	 */
	public static class MibVariableListComparator implements Comparator<MibVariableList> {

		private final int index;
		public MibVariableListComparator() {
			this.index = 0;
		}
		public MibVariableListComparator(int index) {
			this.index = index;
		}
		@Override
		public int compare(MibVariableList e1, MibVariableList e2) {
			return e1.getValue(index).compareTo( e2.getValue(index) );
		}
				
	}
}
