/*
 * Holds one server response as a type code plus raw bytes and decodes them to text on first
 * request, using the given encoding or the default one when none is supplied.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.text.TextEncoding;

class ResponseData
{

	ResponseData()
	{
	}

	ResponseData(int dataType, TextEncoding decoder, byte[] dataBytes)
	{
		type = dataType;
		data = dataBytes;
		this.decoder = ((decoder != null) ? decoder : TextEncoding.getDefault());
	}
	private int type;
	private byte[] data;
	private TextEncoding decoder;
	private String text;
	final String getText()
	{
		// Caches the decoded text; with no data it returns null and leaves the cache empty.
		if (text == null)
		{
			if (data == null)
			{
				return null;
			}
			text = decoder.getString(data);
		}
		return text;
	}
	final byte[] getData()
	{
		return data;
	}
	final int getType()
	{
		return type;
	}
	final boolean isTextual()
	{
		return type == 1;
	}
	@Override
	public String toString()
	{
		// Reads the cached field, so the text part appears only after getText has run.
		return StringHelper.format(StringDecoder.decode(new byte[] {  }), new Object[] { TypeHelper.typeName(type), text });
	}
}
