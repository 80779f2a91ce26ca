package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

/**
 * Base data for any action result.
 */
public class ActionRetValsBase extends ModuleDto {

  public boolean isSuccess () {
    return success;
  }

  public void setSuccess (boolean success) {
    this.success = success;
  }

  /**
   * Stays false unless setSuccess(true) is called, so an unset result counts as failed.
   */
  private boolean success;
}
