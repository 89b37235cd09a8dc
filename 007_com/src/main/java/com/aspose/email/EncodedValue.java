/*
 * Holds a raw byte response together with a numeric kind, and decodes it to text lazily, caching
 * the string on first request.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;

class EncodedValue
{
	private TextEncoding encoding;
	private byte[] rawBytes;
	private String text;
	private int kind;

	EncodedValue()
	{
	}

	EncodedValue(int kind, TextEncoding encoding, byte[] rawBytes)
	{
		this.kind = kind;
		this.rawBytes = rawBytes;
		TextEncoding selected = encoding;
		// A null encoding falls back to Unicode.
		if (encoding == null)
		{
			selected = TextEncoding.getUnicodeEncoding();
		}

		this.encoding = selected;
	}

	final String getText()
	{
		// Decodes once and caches the text. With no raw bytes, as for the no-argument constructor,
		// it returns null and caches nothing.
		if (this.text == null)
		{
			if (this.rawBytes == null)
			{
				return null;
			}

			this.text = this.encoding.getString(this.rawBytes);
		}

		return this.text;
	}

	final byte[] getRawBytes()
	{
		return this.rawBytes;
	}

	final int getKind()
	{
		return this.kind;
	}

	final boolean isKindOne()
	{
		return this.kind == 1;
	}

	@Override
	public String toString()
	{
		// Formats the kind together with the cached text field, which stays null until getText has
		// run.
		return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ResponseCodeFormatter.formatValue(this.kind), this.text});
	}
}
