package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigEnumType;

/**
 * Holds one status rule: a reference value, an operator and the status label that applies; the
 * label is always stored in its converted form when built through a constructor.
 */
public class StatusConfigEntry extends ModuleDto {
  private String refValue = "";
  private String operator = "";
  private String status = "";
  
  /**
   * The status argument goes through the label conversion, so "ok" is stored as "ST_OK"; a null
   * status throws from the switch.
   */
  public StatusConfigEntry(String refValue, String operator, String status) {
    this.refValue = refValue;
    this.operator = operator;
    this.status = statusString2StatusLabel(status);
  }

  public StatusConfigEntry(PsmConfigEnumType enumType) {
    this.refValue = enumType.getName();
    this.operator = "=";
    this.status = statusString2StatusLabel(enumType.getDefaultStatus());
  }

  /**
   * Matching is exact and case-sensitive; "OK" or any unknown text falls back to "ST_NO_STATUS".
   */
  private static String statusString2StatusLabel(String status) {
    // Use that function to convert the given status string into the corresponding
    // enumeration label that MOs expect, e.g.  ST_OK, ST_ERROR ...
    switch (status) {
      case "ok":
        return "ST_OK";
      case "warning":
        return "ST_WARNING";
      case "error":
        return "ST_ERROR";
      case "no-status":
        return "ST_NO_STATUS";
      case "not-available":
        return "ST_UNAVAILABLE";
    }
    // This is the default value if it cannot get a value from the Status string
    return "ST_NO_STATUS";
  }
  
  public String getRefValue() { return this.refValue; }
  public void setRefValue(String refValue) { this.refValue = refValue; }

  public String getOperator() { return this.operator; }
  public void setOperator(String operator) { this.operator = operator; }

  public String getStatus() { return this.status; }
  /**
   * Stores the value as given, with no conversion to a label.
   */
  public void setStatus(String status) { this.status = status; }
} // class StatusConfigEntry
