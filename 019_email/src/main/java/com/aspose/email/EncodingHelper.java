package com.aspose.email;

import com.aspose.email.internal.core.DictionaryComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.CodePageRecord;
import com.aspose.email.internal.text.EncodingFallback;
import com.aspose.email.internal.text.EncodingOptions;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.Stream;

/** 
 This service class contains some operations with text encodings required 
 inside the library.
*/
class EncodingHelper
{
	/** 
	 Returns default comparison options.
	*/
	public static DictionaryComparers getDefaultOptions()
	{
		return DictionaryComparers.getDefault();
	}

	/** 
	 Returns default flags for matching characters.
	*/
	public static short getDefaultFlags()
	{
		return (short)3;
	}

	/** 
	 Returns default text encoding.
	 
	 @return TextEncoding object.
	*/
	public static TextEncoding getDefaultEncoding()
	{
		return TextEncoding.getDefault();
	}

	/** 
	 Returns the code page associated with TextEncoding.
	 
	 @param encoding The source TextEncoding object.
	 @return code page associated with TextEncoding.
	*/
	public static int getCodePage(TextEncoding encoding)
	{
		return encoding.getCodePage();
	}

	/** 
	 Returns the name of the current TextEncoding.
	 
	 @param encoding The source TextEncoding object.
	 @return The name associated with TextEncoding.
	*/
	public static String getEncodingName(TextEncoding encoding)
	{
		return encoding.getName();
	}

	public static String getEncodingDisplayName(TextEncoding encoding)
	{
		return encoding.getDisplayName();
	}

	/** 
	 Compares two TextEncoding objects.
	 
	 @param a First TextEncoding object.
	 @param b Second TextEncoding object.
	 @return true if TextEncoding objects are the same; false, otherwise.
	*/
	public static boolean sameEncoding(TextEncoding a, TextEncoding b)
	{
		if (a == null && b == null)
		{
			return true;
		}
		else if (a == null || b == null)
		{
			return false;
		}
		else
		{
			return StringHelper.areEqual(getEncodingName(a), getEncodingName(b));
		}
	}

	public static TextEncoding normalizeEncoding(TextEncoding encoding)
	{
		return encodingForCodePage(encoding.getCodePage());
	}

	public static CodePageRecord[] getAllEncodings()
	{
		return TextEncoding.getEncodings();
	}

	public static TextEncoding encodingForCodePage(int codePage)
	{
		if (codePage == 50949)
		{
			return TextEncoding.getEncoding(51949);
		}
		else if (codePage > 65535)
		{
			return TextEncoding.getEncoding(65001);
		}
		else
		{
			return TextEncoding.getEncoding(codePage);
		}
	}

	public static TextEncoding detectEncoding(TextEncoding fallback, Stream stream)
	{
		if (fallback == null || stream == null || stream.getLength() == 0)
		{
			// If no fallback encoding, or no stream specified, return the fallback.
			return fallback;
		}

		int codePage = fallback.getCodePageId();
		switch (codePage)
		{
			case 50220:
				while (true)
				{
					int b = stream.readByte();
					if (b == -1)
					{
						break;
					}

					// '$' followed by '@' or 'B' keeps the fallback encoding
					if (b == 0x24)
					{
						b = stream.readByte();
						if (b == 0x40 || b == 0x42)
						{
							stream.setPosition(0);
							return fallback;
						}
					}

					if ((b & 0x80) > 0)
					{
						// A byte with the high bit set: use code page 932.
						stream.setPosition(0);
						return encodingForCodePage(932);
					}
				}

				break;
		}

		stream.setPosition(0);
		return fallback;
	}

	/** 
	 Creates new TextEncoding object.
	 
	 @param codePage Code page.
	 @param options Options.
	 @param fallback Encoding fallback.
	 @return New TextEncoding object.
	*/
	public static TextEncoding createEncoding(int codePage, EncodingOptions options, EncodingFallback fallback)
	{
		return TextEncoding.create(codePage, options, fallback);
	}

	/** 
	 Returns the TextEncoding from its name.
	 
	 @param encodingName The name of encoding.
	 @return The corresponding TextEncoding object.
	*/
	public static TextEncoding getEncodingByName(String encodingName)
	{
		return TextEncoding.forName(encodingName);
	}

	/** 
	 Diagnostic message logging; does nothing.
	 
	 @param message Message.
	*/
	static void logMessage(String message)
	{
	}
}
