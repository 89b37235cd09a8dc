package com.aspose.email.internal.ae;

import com.aspose.email.internal.text.TextEncoding;

/**
 * An encoding the library knows, as a list entry (TextEncoding flavour): its name and the encoding itself.
 */
public final class EncodingInfo
{
	private final TextEncoding encoding;

	public EncodingInfo(TextEncoding encoding)
	{
		this.encoding = encoding;
	}

	/**
	 * The IANA (web) name of the encoding.
	 */
	public String getName()
	{
		return encoding.getWebName();
	}

	public TextEncoding getEncoding()
	{
		return encoding;
	}
}
