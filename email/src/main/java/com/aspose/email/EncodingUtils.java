package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.Encodings;

//= This class contains miscellaneous aux-methods for working with encodings.

class EncodingUtils
{
	public static CultureInfo getDefaultCulture()
	{
		return CultureInfo.getDefault();
	}

	/**
	 Returns the default code page type identifier.
	 @return code page type identifier.
	*/
	public static short getDefaultCodePageType()
	{
		return 3;
	}

	/**
	 The default code page type identifier (the same as getDefaultCodePageType).
	 @return code page type identifier.
	*/
	public static short getEncodingVersion()
	{
		return getDefaultCodePageType();
	}

	public static EncodingProvider getDefaultEncoding()
	{
		return EncodingProvider.getDefault();
	}

	public static int getCodePage(EncodingProvider encoding)
	{
		return encoding.getCodePage();
	}

	public static String getEncodingName(EncodingProvider encoding)
	{
		return encoding.getEncodingName();
	}

	public static String getWebName(EncodingProvider encoding)
	{
		return encoding.getWebName();
	}

	public static boolean areEqual(EncodingProvider enc1, EncodingProvider enc2)
	{
		if (enc1 == null && enc2 == null)
		{
			return true;
		}

		if (enc1 != null && enc2 != null && StringHelper.areEqual(getEncodingName(enc1), getEncodingName(enc2)))
		{
			return true;
		}

		return false;
	}

	public static EncodingProvider normalize(EncodingProvider encoding)
	{
		return getEncodingByCodePage(encoding.getCodePage());
	}

	public static EncodingProvider[] getAllEncodings()
	{
		return EncodingProvider.getEncodings();
	}

	public static EncodingProvider getEncodingByCodePage(int codePage)
	{
		return codePage == 50949
			? EncodingProvider.getEncoding(51949)
			: EncodingProvider.getEncoding(codePage);
	}

	public static EncodingProvider createEncoding(int codePage, EncoderFallback flags, DecoderFallback fallback)
	{
		return EncodingProvider.create(codePage, flags, fallback);
	}

	public static EncodingProvider getEncodingByName(String name)
	{
		return EncodingProvider.forName(name);
	}

	static void noOp(String value)
	{
	}

	// The message classes (MailMessage, MailAddress) keep their text encoding as Encodings; the MAPI classes as EncodingProvider.
	static EncodingProvider fromEncodings(Encodings encoding)
	{
		return encoding == null ? null : EncodingProvider.getEncoding(encoding.getCodePage());
	}

	static Encodings toEncodings(EncodingProvider encoding)
	{
		return encoding == null ? null : Encodings.getEncoding(encoding.getCodePage());
	}
}
