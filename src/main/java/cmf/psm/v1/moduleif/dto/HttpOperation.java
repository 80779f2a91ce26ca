/*
 * Describes an HTTP transfer as Upload, Download or Unknown, plus the name of the file to upload,
 * which starts empty.
 */
package cmf.psm.v1.moduleif.dto;

import cmf.moduleif.dto.ModuleDto;

public class HttpOperation extends ModuleDto {
	public enum Type { Unknown, Upload, Download };

	private Type type = Type.Unknown;
	private String uploadFile = "";


	public HttpOperation(Type type) {
		this.type = type;
	}
	
	public Type getType() {
		return type;
	}


	public void setType(Type category) {
		this.type = category;
	}


	public String getUploadFile() {
		return uploadFile;
	}


	public void setUploadFile(String uploadFile) {
		this.uploadFile = uploadFile;
	}


}
