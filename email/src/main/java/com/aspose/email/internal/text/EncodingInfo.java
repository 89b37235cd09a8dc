package com.aspose.email.internal.text;

/**
 * An encoding the library knows, as a list entry: its code page, its (web) name and the encoding itself.
 */
public final class EncodingInfo
{
	private final Encodings encoding;

	EncodingInfo(Encodings encoding)
	{
		this.encoding = encoding;
	}

	public int getCodePage()
	{
		return encoding.getCodePage();
	}

	/**
	 * The IANA (web) name of the encoding.
	 */
	public String getName()
	{
		return encoding.getWebName();
	}

	public String getWebName()
	{
		return encoding.getWebName();
	}

	public Encodings getEncoding()
	{
		return encoding;
	}

	/**
	 * One entry for every code page known here (see TextEncoding.getEncodings).
	 */
	public static EncodingInfo[] getAll()
	{
		TextEncoding[] known = TextEncoding.getEncodings();
		EncodingInfo[] result = new EncodingInfo[known.length];
		for (int i = 0; i < known.length; i++)
			result[i] = new EncodingInfo(Encodings.forCodePage(known[i].getCodePage()));
		return result;
	}
}
