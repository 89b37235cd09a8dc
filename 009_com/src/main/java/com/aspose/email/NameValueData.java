/*
 * Plain holder for a name, a string value, data bytes and a content type, each set independently
 * with no checks or defaults; the byte array is stored as given.
 */
package com.aspose.email;

class NameValueData
{

	private String name;
	public final String getName() {
		return this.name;
	}
	public final void setName(String value) {
		this.name = value;
	}


	private String value;
	public final String getValue() {
		return this.value;
	}
	public final void setValue(String value) {
		this.value = value;
	}


	private byte[] data;
	public final byte[] getData() {
		return this.data;
	}
	public final void setData(byte[] value) {
		this.data = value;
	}


	private String contentType;
	public final String getContentType() {
		return this.contentType;
	}
	public final void setContentType(String value) {
		this.contentType = value;
	}

}
