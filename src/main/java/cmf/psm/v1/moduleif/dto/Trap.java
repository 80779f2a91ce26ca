package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

import java.util.ArrayList;
import java.util.List;

/**
 * One received trap; -1 in the ids and componentId means "not set".
 */
public class Trap extends ModuleDto {
  private int  genericId          = -1;
  private Oid  enterpriseOid      = null;
  private int  specificId         = -1;
  private String message          = null;
  private long componentId        = -1;
  private List<Long> reloadMcList = new ArrayList<Long>();
  private MibVariableList mibVariableList = null;

  public int      getGenericId() { return genericId; }
  public void     setGenericId(int genericId) { this.genericId = genericId; }
  
  public Oid      getEnterpriseOid() { return enterpriseOid; }
  public void     setEnterpriseOid(Oid enterpriseOid) { this.enterpriseOid = enterpriseOid; }
  
  public int      getSpecificId() { return specificId; }
  public void     setSpecificId(int specificId) { this.specificId = specificId; }
  
  /**
   * Checks if the trap is equal to a given trapOid.
   * 
   * The trapoid could be:
   * - A simple number as a string: This is then compared with the generic id. If both are
   *   equal, the trap equals the given trapOid.
   * - a string in the oid form structure: E.g. 1.3.6.1.1.1.2.4.0
   * 
   * For enterprise specific traps (generic id 6) the trapOid is matched against
   * enterpriseOid + ".0." + specificId, enterpriseOid + ".0.0." + specificId
   * and enterpriseOid + "." + specificId.
   * 
   * @param trapOid the trap OID to compare with
   * @return true if the trap matches the given trapOid
   */
  public boolean matchesTrapOid(String trapOid) {
    String trapOidStr = "";
    
    // Generic id 6 is the enterprise specific trap; only then do enterprise OID and specific id
    // take part, and enterpriseOid must be non-null or this throws.
    if (this.getGenericId() == 6) {
      // Try the forms with ".0." and ".0.0." between enterprise OID and specific id first
      trapOidStr = this.getEnterpriseOid().toString() + ".0." + this.getSpecificId();
      // With enterprise OID 1.3.6.1.4.1.9 and specific id 5, the candidates are 1.3.6.1.4.1.9.0.5,
      // 1.3.6.1.4.1.9.0.0.5 and 1.3.6.1.4.1.9.5.
      if (trapOidStr.equals(trapOid)) return true;
      trapOidStr = this.getEnterpriseOid().toString() + ".0.0." + this.getSpecificId();
      if (trapOidStr.equals(trapOid)) return true;
      
      // Take the short form of the trapId
      trapOidStr = this.getEnterpriseOid().toString() + "." + this.getSpecificId();
    } else {
      // If it is not a "Enterprise Specific" trap, take the generic Id as the identifier. 
      trapOidStr = "" + this.getGenericId();
    }
    // A null trapOid never matches. For a non-enterprise trap with generic id 3, only the string
    // "3" matches.
    return trapOidStr.equals(trapOid);
  }
  
  public void addReloadMc(long reloadMcId) {
    // Negative ids are dropped, so the -1 "not set" value never enters the list.
    if (reloadMcId >= 0) reloadMcList.add(reloadMcId);
  }
  public void addReloadMcList(List<Long> reloadMcList) {
    // Unlike addReloadMc, entries are not filtered here; a null list throws.
    this.reloadMcList.addAll(reloadMcList);
  }
  
  public int     getNumVariables() {
    // Without a variable list, lookups return 0, null or an empty string instead of throwing.
    return getMibVariableList() == null ? 0 : getMibVariableList().getList().size();
  } 
  
  public String  getValue(int num) { 
    return (getMibVariableList() == null ? null : getMibVariableList().getValue(num));
  }
  
  public int     getIntValue(int num) {
    return (getMibVariableList() == null ? 0 : getMibVariableList().getIntValue(num));
  }
  
  public String  getHexStrValue(int num) {
    return (getMibVariableList() == null ? null : getMibVariableList().getHexStrValue(num));
  }
  
  public String  getOidFromEnd(int endOffset, int startOffset) {
    return (getMibVariableList() == null ? "" 
      : getMibVariableList().getOidFromEnd(endOffset, startOffset));
  }
  
  public String  getMessage() { return message; }
  public void    setMessage(String message) { this.message = message; }
  public long    getComponentId() { return componentId; }
  
  public void    setComponentId(long componentId) { this.componentId = componentId; }
  public List<Long> getReloadMcList() { return reloadMcList; }
  
  /**
   * Replaces the list itself, so later additions go into the caller's list.
   */
  public void    setReloadMcList(List<Long> reloadMcList) { this.reloadMcList = reloadMcList; }
  public MibVariableList getMibVariableList() { return mibVariableList; }
  
  public void    setMibVariableList(MibVariableList mibVariableList) {
    this.mibVariableList = mibVariableList;
  }
} // class Trap
