/*
 * Static helpers around Encoding. Several lookups first consult CodePageMapping for the encoding's
 * code page and fall back to the encoding's own properties, fromCodePage redirects two code-page
 * cases before building an encoding, and detectEncoding may swap a code page 50220 encoding for
 * code page 932 after scanning the stream.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HashProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.CodePageDescriptor;
import com.aspose.email.internal.text.CodePageMapping;
import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.EncodingFallbacks;
import com.aspose.email.system.io.Stream;

class TextEncodingUtils
{
	public static HashProvider getDefaultEncodingProvider()
	{
		return HashProvider.getDefault();
	} 

	/**
	 * Passed as the comparison argument when ImapDeleteFolderCommand compares folder names.
	 */
	public static short getDefaultVersion()
	{
		return 3;
	} 

	public static Encoding getDefaultEncoding()
	{
		return Encoding.getDefault();
	} 

	public static int getCodePage(Encoding encoding)
	{
		CodePageMapping codePageMapping = CodePageMapping.forCodePage(encoding.getCodePage());
		if (codePageMapping != null)
		{
			return codePageMapping.getCodePage();
		}

		return encoding.getWindowsCodePage();
	} 

	public static String getWebName(Encoding encoding)
	{
		CodePageMapping codePageMapping = CodePageMapping.forCodePage(encoding.getCodePage());
		if (codePageMapping != null)
		{
			return codePageMapping.getWebName();
		}

		return encoding.getWebName();
	} 

	public static String getDisplayName(Encoding encoding)
	{
		CodePageMapping codePageMapping = CodePageMapping.forCodePage(encoding.getCodePage());
		if (codePageMapping != null)
		{
			return codePageMapping.getHeaderName();
		}

		return encoding.getHeaderName();
	} 

	/**
	 * Two nulls count as equivalent and one null does not; two encodings match when their web
	 * names, mapped names included, compare equal.
	 */
	public static boolean areEquivalent(Encoding encoding1, Encoding encoding2)
	{
		if (encoding1 == null && encoding2 == null)
		{
			return true;
		}

		if (encoding1 != null && encoding2 != null)
		{
			if (StringHelper.areEqual(getWebName(encoding1), getWebName(encoding2)))
			{
				return true;
			}
		}

		return false;
	} 

	/**
	 * Returns null rather than the input when the code page has no mapping; otherwise the mapped
	 * code page goes through fromCodePage.
	 */
	public static Encoding toMappedEncoding(Encoding encoding)
	{
		CodePageMapping codePageMapping = CodePageMapping.forCodePage(encoding.getCodePage());
		if (codePageMapping != null)
		{
			return fromCodePage(codePageMapping.getCodePage());
		}

		return null;
	} 

	public static CodePageDescriptor[] getEncodingTable()
	{
		return com.aspose.email.internal.text.CodePageMapping.getDescriptors();
	} 

	public static com.aspose.email.internal.text.Encoding fromCodePage(int codePage)
	{
		// 50949 becomes 51949 and any value above 65535, such as 70000, becomes 65001; every other
		// number is passed straight through.
		return codePage == 50949 ? Encoding.getEncoding(51949) : (codePage > 65535 ? Encoding.getEncoding(65001) : Encoding.getEncoding(codePage));
	} 

	public static Encoding detectEncoding(Encoding encoding, Stream stream)
	{
		// This early return leaves the stream position where it was, while every later return
		// rewinds it to 0.
		if (encoding == null || stream == null || stream.getLength() == 0)
		{
			return encoding;
		}

		if (encoding.getCodePage() == 50220)
		{
				final int ASCII_DOLLAR = 0x24; 
				final int ASCII_AT = 0x40; // $ @
				final int ASCII_B = 0x42; // $ B
			final int HIGH_BIT_CHARACTER = 0x80;

			int current;
			while ((current = stream.readByte()) != -1)
			{
				// A '$' followed by '@' or 'B' keeps the given encoding; otherwise the byte read
				// after the '$' also goes through the high-bit test below.
				if (current == ASCII_DOLLAR)
				{
					current = stream.readByte();
					if (current == ASCII_AT || current == ASCII_B)
					{
						stream.setPosition(0);
						return encoding;
					}
				}
				// The first byte with the high bit set, for example 0xE0 in the bytes 41 E0,
				// switches the result to code page 932.
				if ((current & HIGH_BIT_CHARACTER) > 0)
				{
					stream.setPosition(0);
					return fromCodePage(932);
				}
			}
		}

		stream.setPosition(0);
		return encoding;
	}

	public static Encoding createEncoding(int codePage, EncoderFallback encoderFallback, EncodingFallbacks decoderFallback)
	{
		return Encoding.getEncodingWithFallback(codePage, encoderFallback, (com.aspose.email.internal.text.DecoderFallback) decoderFallback);
	} 

	public static Encoding getEncodingByName(String name)
	{
		return Encoding.getEncodingByName(name);
	} 

	static void placeholder(String str)
	{
	} 
}
