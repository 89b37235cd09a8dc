package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/** 
 Encapsulates both data and Id of downloaded Outlook.com Micro Calendar or Micro Tasks items.
*/
public final class ExchangeStreamedItem
{
	public ExchangeStreamedItem()
	{
		this.setEncoding(com.aspose.email.internal.text.TextEncoding.getDefault());
	}

	/** 
	 Represents Id of Outlook mail message.
	*/
	private String itemId;

	public final String getItemId()
	{
		return itemId;
	}
	public final void setItemId(String value)
	{
		itemId = value;
	}

	public final Charset getDataEncoding()
	{
		return CharsetResolver.getCharset(getEncoding());
	}

	com.aspose.email.internal.text.TextEncoding getEncoding()
	{
		return encoding;
	}
	private com.aspose.email.internal.text.TextEncoding encoding;
	public final void setDataEncoding(Charset dataEncoding)
	{
		setEncoding(com.aspose.email.internal.text.TextEncoding.fromCharset(dataEncoding));
	}

	void setEncoding(com.aspose.email.internal.text.TextEncoding value)
	{
		encoding = value;
	}

	/** 
	 Represents the item's binary data.
	 The data encoding does not affect the returned value.
	*/
	private byte[] data;

	public final byte[] getData()
	{
		return data;
	}
	public final void setData(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		data = value;
	}
}
