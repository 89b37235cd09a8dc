/*
 * Holds one item's id, its raw data bytes and the text encoding for that data, which defaults to
 * UTF-8. The public Charset accessors convert to and from the internal Encoding held in encoding.
 */
package com.aspose.email;

public final class ExchangeStreamedItem {
	private String itemId;

	public final String getItemId() {
		return itemId;
	}

	public final void setItemId(String value) {
		itemId = value;
	}

	private byte[] data;

	public final java.nio.charset.Charset getDataEncoding() {
		return CharsetResolver.resolveCharset(getEncoding());
	}

	private com.aspose.email.internal.text.Encoding encoding = com.aspose.email.internal.text.Encoding.getUTF8();

	com.aspose.email.internal.text.Encoding getEncoding() {
		return encoding;
	}

	public final void setDataEncoding(java.nio.charset.Charset value) {
		setEncoding(com.aspose.email.internal.text.Encoding.fromCharset(value));
	}

	void setEncoding(com.aspose.email.internal.text.Encoding value) {
		encoding = value;
	}

	/*
	 Gets or sets of the data inside item.
	*/
	public final byte[] getData() {
		return data;
	}

	public final void setData(byte[] value) {
		// A null array throws and leaves the previous data in place; otherwise the given array
		// itself is stored.
		if (value == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(zbpi.a(new byte[]{}));
		}

		data = value;

		return;
	}
}
