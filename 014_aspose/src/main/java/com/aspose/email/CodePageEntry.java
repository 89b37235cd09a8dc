/*
 * Pairs a fixed id and name with a settable code page whose Encoding is resolved each time the
 * code page is set. The id is set only by the constructor and stays independent of the code page.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;

class CodePageEntry 
{
	public CodePageEntry(int id, String name)
	{
		this.id = id;
		this.name = name;
	}

	private String name = null;
	public final String getName()
	{
		return name;
	}
	
	private int codePage = 0;
	private Encoding charset = null;
	/**
	 * Setting the code page recomputes charset in the same call, so the two fields always match
	 * each other.
	 */
	public final void setCodePage(int value)
	{
		codePage = value;
		charset = resolveCharset(codePage);
	}
	
	/**
	 * Maps a one-byte code to an Encoding through a fixed table, and returns null for any code not
	 * listed. Codes 0x00 and 0x01 return shared encodings rather than looking up a code page.
	 * Several codes share one target, for example 0xb2 through 0xb5 all resolve through
	 * fromCodePage(864).
	 */
	static Encoding resolveCharset(int codePage)
	{
		switch (codePage)
		{
			case 0x00: return ByteEncoding.instance;
			case 0x01: return TextEncodingUtils.getDefaultEncoding();
			case 0x4d: return TextEncodingUtils.fromCodePage(10000);
			case 0x80: return TextEncodingUtils.fromCodePage(932);
			case 0x82: return TextEncodingUtils.fromCodePage(1361);
			case 0x86: return TextEncodingUtils.fromCodePage(936);
			case 0x88: return TextEncodingUtils.fromCodePage(10002);
			case 0xa1: return TextEncodingUtils.fromCodePage(1253);
			case 0xa2: return TextEncodingUtils.fromCodePage(1254);
			case 0xa3: return TextEncodingUtils.fromCodePage(1258);
			case 0xb1: return TextEncodingUtils.fromCodePage(1255);
			case 0xb2: return TextEncodingUtils.fromCodePage(864);
			case 0xb3: return TextEncodingUtils.fromCodePage(864);
			case 0xb4: return TextEncodingUtils.fromCodePage(864);
			case 0xb5: return TextEncodingUtils.fromCodePage(864);
			case 0xba: return TextEncodingUtils.fromCodePage(775);
			case 0xcc: return TextEncodingUtils.fromCodePage(866);
			case 0xde: return TextEncodingUtils.fromCodePage(874);
			case 0xff: return TextEncodingUtils.fromCodePage(437); 
			default:   return null;
		}
	}


	private int id = 0;
	public final int getId()
	{
		return id;
	}

	/**
	 * Produces the id, a colon, the name, a resource text, and then the code page, so the output
	 * shows both numbers.
	 */
	@Override
	public String toString()
	{
		return StringHelper.concat(new String[] { NumberFormatter.format(id), ":", name,
			     ResourceStringReader.decodeString(new byte[] {}),
			     NumberFormatter.format(codePage) });
	}
}
