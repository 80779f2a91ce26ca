package cmf.psm.v1.moduleif;

import cmf.psm.v1.moduleif.dto.PropertyType;

/**
 * Walks the PSM configured hierarchy of property types upwards.
 */
public interface PropertyTypeBrowser {

  /** Returns the parent PropertyType of the processed PropertyType,
   *  depending on the PSM configuration.
   * @param pt The PropertyType for which the parent PropertyType is searched.
   * @return the parent PropertyType of the processed PropertyType or null,
   * if for the processed PropertyType no parent PropertyType is configured.
   */
  PropertyType getParent (PropertyType pt);

}
