/*
 * Return values of an Inventory action: a list of SFP entries. The list starts as an empty
 * ArrayList, and the setter replaces it with the list passed in.
 */
package cmf.psm.v1.moduleif.dto;

import java.util.ArrayList;
import java.util.List;

public class ActionRetValsInventory extends ActionRetValsBase {
  public List<ActionInventorySfpEntry> getSfpList () {
    return sfpList;
  }

  public void setSfpList (List<ActionInventorySfpEntry> sfpList) {
    this.sfpList = sfpList;
  }

  private List<ActionInventorySfpEntry> sfpList = new ArrayList<> ();
}
