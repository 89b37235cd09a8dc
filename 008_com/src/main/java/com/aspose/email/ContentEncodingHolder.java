package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;

/**
 * Helper class to simplify encoding/decoding of header contents.
 */
class ContentEncodingHolder {

	private byte[] data;
	private String text;
	private EncodingProvider encoding;

	public ContentEncodingHolder() {
	}

	/**
	 * Instantiates a new content encoding holder from text.
	 * 
	 * @param value The value.
	 */
	ContentEncodingHolder(String value) {
		this.setData(MimeParser.defaultEncoding.getBytes(value));
	}
	
	/**
	 * Instantiates a new content encoding holder from bytes.
	 * 
	 * @param value The value (encoded bytes.
	 */
	ContentEncodingHolder(byte[] value, EncodingProvider encoding) {
		this.encoding = encoding;
		this.setData(value);
	}

	/**
	 * Gets encoded data.
	 * @return The {@see Encoded byte} array.
	 */
	public final byte[] getData() {
		return data;
	}

	/**
	 * Sets encoded data.
	 * @param value {@see Encoded byte} array.
	 */
	public final void setData(byte[] value) {
		this.data = value;

		if (value == null || value.length == 0 || this.encoding == null) {
			this.text = com.aspose.ms.System.StringHelper.EMPTY;
			return;
		}

		EncodingProvider _encoding = this.encoding != null ? this.encoding : MimeParser.defaultEncoding;
		this.text = MimePart.decodeHeaderBytes(value, _encoding);
	}

	/**
	 * Gets header text.
	 * @return The header text.
	 */
	public final String getText() {
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(text)
				&& data != null && data.length > 0) {
			EncodingProvider _encoding = this.encoding != null ? this.encoding : MimeParser.defaultEncoding;
			return MimePart.decodeHeaderBytes(data, _encoding);
		}

		return text;
	}

	/**
	 * Sets header text.
	 * @param value The value.
	 */
	public final void setText(String value) {
		this.text = value;

		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(value)) {
			this.data = null;

			return;
		}

		EncodingProvider _encoding = MimeParser.defaultEncoding;
		this.data = _encoding.getBytes(MimePart.encodeIfNonAscii(this.text,this.getEncoding(),MimePart.isMultiByteEncoding(this.getEncoding())));
	}

	/**
	 * Gets the encoding associated with this header.
	 * @return The encoding associated with this header.
	 */
	public final EncodingProvider getEncoding() {
		return this.encoding;
	}

	/**
	 * Sets the encoding associated with this header.
	 * @param value The new encoding instance.
	 */
	public final void setEncoding(EncodingProvider value) {
		if (this.encoding == value)
			return;

		this.encoding = value;

		// Update underlying bytes.
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(this.text)) {
			EncodingProvider _encoding = MimeParser.defaultEncoding;
			this.data = _encoding.getBytes(MimePart.encodeIfNonAscii(this.text,this.getEncoding(),MimePart.isMultiByteEncoding(this.getEncoding())));
		}
	}

	/**
	 * Resets encoding.
	 * @param value The encoding.
	 */
	final void resetEncoding(EncodingProvider value) {
		this.text = null;
		this.encoding = value;
		this.setData(this.data);
	}

	/**
	 * Returns a {@see String} that represents this instance.
	 * @return A {@see String} that represents this instance.
	 */
	@Override
	public String toString() {
		if (this.data == null || this.text == null)
			return com.aspose.ms.System.StringHelper.EMPTY;

		// We have encoding associated with header text -
		// use it to encode the text back.
		boolean useEncoding = encoding != null;

		if (useEncoding) {
			String cur = encoding.getString(this.data);

			// Simple equality check to determine whether the encoding settings are consistent.
			useEncoding = com.aspose.ms.System.StringHelper.areEqual(cur, text);
		}

		if (useEncoding)
			return MimePart.encodeIfNonAscii(this.text,this.getEncoding(),MimePart.isMultiByteEncoding(this.getEncoding()));

		return MimeParser.defaultEncoding.getString(this.data);
	}

	final ContentEncodingHolder copy() {
		ContentEncodingHolder result = new ContentEncodingHolder();
		result.text = this.text;
		result.encoding = this.encoding;

		if (data == null)
			return result;

		result.data = new byte[data.length];
		com.aspose.email.internal.base.ArrayHelper.copy(
				com.aspose.email.system.Array.boxing(data), 0,
				com.aspose.email.system.Array.boxing(result.data), 0,
				result.data.length);
		return result;
	}

}
