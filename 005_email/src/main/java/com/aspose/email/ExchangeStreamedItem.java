package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

public final class ExchangeStreamedItem
{
	private String itemId;
	private byte[] data;

	private AsciiEncoder encoding = AsciiEncoder.getDefault();

	/**
	 * Gets the id of the item.
	 * 
	 * @return The id of the item.
	 */
	public final String getItemId()
	{
		return itemId;
	}

	/**
	 * Sets the id of the item.
	 */
	public final void setItemId(String value)
	{
		itemId = value;
	}

	/**
	 * Gets the encoding of the data.
	 * 
	 * @return The encoding of the data.
	 */
	public final Charset getDataEncoding()
	{
	    return AsciiEncoder.toCharset(getEncodingHolder());
	}

	AsciiEncoder getEncodingHolder() {
		return this.encoding;
	}

	/**
	 * Sets the encoding of the data.
	 */
	public final void setDataEncoding(Charset value)
	{
		setEncodingHolder(AsciiEncoder.fromCharset(value));
	}

	void setEncodingHolder(AsciiEncoder value) {
		this.encoding = value;
	}

	/**
	 * Gets the data of the item.
	 * 
	 * @return The data(byte array).
	 */
	public final byte[] getData()
	{
		return data;
	}
	
	/**
	 * Sets the data of the item.
	 */
	public final void setData(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		data = value;
	}
}
