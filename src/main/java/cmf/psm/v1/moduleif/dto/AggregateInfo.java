package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

import java.util.List;

/**
 * Describes how a device takes part in aggregation and how it is correlated with aggregates.
 */
public class AggregateInfo extends ModuleDto {

  /**
   * Tells how deviceId is to be read; only IPv4 addresses are defined besides Unknown.
   */
  public enum DeviceIdType {
    Unknown,
    IpAddressV4
  }

  public boolean isSupportsAggregation() {
    return supportsAggregation;
  }

  public void setSupportsAggregation(boolean supportsAggregation) {
    this.supportsAggregation = supportsAggregation;
  }

  public boolean isSupportsGenerationOfAggregate() {
    return supportsGenerationOfAggregate;
  }

  public void setSupportsGenerationOfAggregate(boolean supportsGenerationOfAggregate) {
    this.supportsGenerationOfAggregate = supportsGenerationOfAggregate;
  }

  public String getAggregateName() {
    return aggregateName;
  }

  public void setAggregateName(String aggregateName) {
    this.aggregateName = aggregateName;
  }

  public String getAggregateImageName() {
    return aggregateImageName;
  }

  public void setAggregateImageName(String aggregateImageName) {
    this.aggregateImageName = aggregateImageName;
  }

  public DeviceIdType getDeviceIdType() {
    return deviceIdType;
  }

  public void setDeviceIdType(DeviceIdType deviceIdType) {
    this.deviceIdType = deviceIdType;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  /**
   * The list starts as null, not empty, so callers must check for null.
   */
  public List<String> getListAggregateDeviceId() {
    return listAggregateDeviceId;
  }

  public void setListAggregateDeviceId(List<String> listAggregateDeviceId) {
    this.listAggregateDeviceId = listAggregateDeviceId;
  }

  /**
   * Also starts as null until set.
   */
  public List<String> getListPropertyTypesToAggregate() {
    return listPropertyTypesToAggregate;
  }

  public void setListPropertyTypesToAggregate(List<String> listPropertyTypesToAggregate) {
    this.listPropertyTypesToAggregate = listPropertyTypesToAggregate;
  }

  public String getAggregateProperty() {
    return aggregateProperty;
  }

  public void setAggregateProperty(String aggregateProperty) {
    this.aggregateProperty = aggregateProperty;
  }

  private boolean supportsAggregation               = false; ///< A device supports aggregation of other devices
  private boolean supportsGenerationOfAggregate     = false; ///< This device is an aggregate, it contains other devices
  private String aggregateName                      = ""; ///< Name of the aggregate
  private String aggregateImageName                 = ""; ///< Name of an image showing an aggregate, e.g. "folder.svg"
  /**
   * Defaults to IpAddressV4 even though deviceId starts empty.
   */
  private DeviceIdType deviceIdType                 = DeviceIdType.IpAddressV4;
  private String deviceId                           = ""; ///< Device specific Id, which can be used to correlate aggregates, e.g. IPAddress.
  private List<String> listAggregateDeviceId;             ///< List of further device specific Ids, which can be used to correlate aggregates
  private List<String> listPropertyTypesToAggregate;      ///< List of PSM property types, which should be displayed below the aggregate
  /**
   * Starts empty.
   */
  private String aggregateProperty                  = "";
}
