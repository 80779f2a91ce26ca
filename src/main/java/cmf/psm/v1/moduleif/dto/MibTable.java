/*
 * Ordered table of MibVariableList rows, iterated in insertion order; add, size and the iterator
 * all work on the same list.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MibTable extends ModuleDto implements Iterable<MibVariableList> {

	private List<MibVariableList> list = new ArrayList<MibVariableList>();

	@Override
	public Iterator<MibVariableList> iterator() {
		return list.iterator();
	}

	public void add(MibVariableList mibVarList) {
		list.add(mibVarList);

	}


	public int size() {
		return list.size();
	}

	/**
	 * Returns the same live list as getList, so changes through either show up in iteration and
	 * size.
	 */
	public List<MibVariableList> getMibVarLists() {
		return list;
	}

	public List<MibVariableList> getList() {
		return list;
	}

	public void setList(List<MibVariableList> list) {
		this.list = list;
	}


}
