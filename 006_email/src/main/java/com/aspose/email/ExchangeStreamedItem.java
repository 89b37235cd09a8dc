package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 * An item in exchange that does not have corresponding email message class.
 * 
 */
public final class ExchangeStreamedItem
{
	private String itemId;
	private byte[] data;
	private EncodingHelper encoding = EncodingHelper.getDefault();

	/**
	 * Exchange item id.
	 * 
	 */
	public final String getItemId()
	{
		return itemId;
	}
	public final void setItemId(String value)
	{
		itemId = value;
	}

	/**
	 * Encoding of the item data.
	 * 
	 */
	public final Charset getDataEncoding()
	{
		return EncodingHelper.toCharset(getEncoding());
	}
	final EncodingHelper getEncoding()
	{
		return this.encoding;
	}
	public final void setDataEncoding(Charset value)
	{
		setEncoding(EncodingHelper.fromCharset(value));
	}
	final void setEncoding(EncodingHelper value)
	{
		encoding = value;
	}

	/**
	 * Exchange item data to be read as a stream.
	 * 
	 */
	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}
		data = value;
	}
}
