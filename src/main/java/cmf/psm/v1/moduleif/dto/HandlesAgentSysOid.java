/*
 * Carries the per-sysOid settings of an agent handler (sysOid, image, vendor and the addDevId
 * variable, instance and value) as plain strings with getters and setters. The only constructor
 * copies all six values from a PsmConfigHandlesAgentSysOid, so each instance starts as a snapshot
 * of one config entry; its setters change only its own fields, not the config object.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;
import cmf.psm.v1.spec.conf.PsmConfigHandlesAgentSysOid;

public class HandlesAgentSysOid extends ModuleDto {

	private String sysOid;
	private String image;
	private String addDevIdMibVariable;
	private String addDevIdInstance;
	private String addDevIdValue;
	private String vendor;

	
	/**
	 * The argument must be non-null, since each getter is called on it directly; fields take the
	 * config values as returned, null included.
	 */
	public HandlesAgentSysOid(PsmConfigHandlesAgentSysOid handlesAgentSysOid) {
		this.sysOid = handlesAgentSysOid.getSysOid();
		this.image = handlesAgentSysOid.getImage();
		this.addDevIdMibVariable = handlesAgentSysOid.getAddDevIdMibVariable();
		this.addDevIdInstance = handlesAgentSysOid.getAddDevIdInstance();
		this.addDevIdValue = handlesAgentSysOid.getAddDevIdValue();
		this.vendor = handlesAgentSysOid.getVendor();
	}

	public String getSysOid() {
		return sysOid;
	}

	public void setSysOid(String sysOid) {
		this.sysOid = sysOid;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAddDevIdMibVariable() {
		return addDevIdMibVariable;
	}

	public void setAddDevIdMibVariable(String addDevIdMibVariable) {
		this.addDevIdMibVariable = addDevIdMibVariable;
	}

	public String getAddDevIdInstance() {
		return addDevIdInstance;
	}

	public void setAddDevIdInstance(String addDevIdInstance) {
		this.addDevIdInstance = addDevIdInstance;
	}

	public String getAddDevIdValue() {
		return addDevIdValue;
	}

	public void setAddDevIdValue(String addDevIdValue) {
		this.addDevIdValue = addDevIdValue;
	}

	public String getVendor() {
		return vendor;
	}

	public void setVendor(String vendor) {
		this.vendor = vendor;
	}

}
