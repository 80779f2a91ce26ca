/*
 * Plain holder for six strings describing a handled agent by its sys OID: image, vendor and three
 * add-device-id settings. Each field is null until its setter runs, and there is no toString
 * override.
 */
package cmf.psm.v1.spec.conf;

public class PsmConfigHandlesAgentSysOid {	
	private String sysOid;
	private String image;
	/**
	 * The three addDevId fields are stored on their own; nothing here checks that all three are
	 * set together or that they agree.
	 */
	private String addDevIdMibVariable;
	private String addDevIdInstance;
	private String addDevIdValue;
	private String vendor;
	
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
