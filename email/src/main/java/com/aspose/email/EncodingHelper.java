/*
 * Static helpers for choosing and comparing text encodings. Most calls pass straight to Encodings,
 * EncodingInfo or HashProvider. Name and id lookups first ask CodePageInfo for a known entry and
 * otherwise use the encoding's own values. detectEncoding reads a stream to choose between the
 * given encoding and code page 932. Whenever the stream is non-empty it rewinds the stream to
 * position 0 before returning.
 */
package com.aspose.email;

import com.aspose.email.internal.b.HashProvider;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.EncoderFallback;
import com.aspose.email.internal.text.EncodingInfo;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.Stream;

class EncodingHelper
{
	public static HashProvider getDefaultEncodingProvider()
    {
        return HashProvider.getDefault();
    }

	public static short getEncodingFormatId()
    {
	    return 3;
    }

	public static Encodings getDefaultEncoding()
    {
	    return Encodings.getDefault();
    }

    /**
     * A known CodePageInfo entry wins; otherwise the encoding's Windows code page is returned, so
     * the result can differ from encoding.getCodePage().
     */
    public static int getCodePageId(Encodings encoding)
    {
        CodePageInfo codePage = CodePageInfo.getCodePageInfo(encoding.getCodePage());
        
		return codePage != null? codePage.getCodePage() : encoding.getWindowsCodePage();
    }

	public static String getCodePageName(Encodings encoding)
    {
        CodePageInfo codePage = CodePageInfo.getCodePageInfo(encoding.getCodePage());

        return codePage != null ? codePage.getDisplayName() : encoding.getWebName();
    }

	/**
	 * Same lookup as getCodePageName, but an unknown code page yields the encoding's long name
	 * instead of its web name.
	 */
	public static String getCodePageDescription(Encodings encoding)
    {
        CodePageInfo codePage = CodePageInfo.getCodePageInfo(encoding.getCodePage());

        return codePage != null ? codePage.getDisplayName() : encoding.getEncodingName();
    	
    }

	/**
	 * Two encodings match when getCodePageName gives equal strings for both, so two encodings
	 * sharing a name count as the same. One null and one non-null never match.
	 */
	public static boolean sameEncoding(Encodings encoding1, Encodings encoding2)
    {
        if ((encoding1 == null) && (encoding2 == null))
            return true;

        if ((encoding1 != null) && (encoding2 != null)
            && StringHelper.areEqual(getCodePageName(encoding1), getCodePageName(encoding2))
            )
            return true;
        else
            return false;
    }

	/**
	 * Returns null when CodePageInfo has no entry for the code page; otherwise the encoding is
	 * looked up again through getEncodingByCodePage.
	 */
	public static Encodings getEquivalentEncoding(Encodings encoding)
    {
        CodePageInfo codePage = CodePageInfo.getCodePageInfo(encoding.getCodePage());

        return codePage != null ? getEncodingByCodePage(codePage.getCodePage()): null;
    }

    public static EncodingInfo[] getAllEncodings()
    {
        return EncodingInfo.getAll();
    }

    public static Encodings getEncodingByCodePage(int codePage)
    {
        // Code page 50949 is served by 0xcb35, and any value above 0xffff by 0xfde9 (65001); every
        // other value goes to Encodings.forCodePage unchanged.
        if (codePage == 50949)
            return Encodings.forCodePage(0xcb35);
        
        if (codePage > 0xffff)
            return Encodings.forCodePage(0xfde9);
        
        return Encodings.forCodePage(codePage);
    }

	/**
	 * Only code page 50220 is examined. For any other encoding the stream is rewound and the
	 * encoding is returned unchanged.
	 */
	public static Encodings detectEncoding(Encodings encoding, Stream stream)
    {
        int index = -1;
        // A null argument or an empty stream returns the given encoding without reading or moving
        // the stream.
        if (encoding == null || stream == null || stream.getLength() == 0)
        {
            return encoding;
        }
        if (encoding.getCodePage() == 50220)
        {
            // Reads byte by byte until an escape confirms the encoding or a high-bit byte switches
            // to code page 932. If neither is seen, the loop stops at end of stream and the given
            // encoding is kept.
            while ((index = stream.readByte()) != -1)
            {
                // '$' followed by '@' or 'B' marks an ISO-2022-JP escape sequence
                if (index == 0x24)
                {
                    index = stream.readByte();

                    if (index == 0x40 || index == 0x42)
                    {
                        stream.setPosition(0);
                        return encoding;
                    }
                }

                // After a '$' that is not followed by '@' or 'B', index holds that second byte, so
                // the second byte is the one tested here.
                if ((index & 0x80) > 0)
                {
                    stream.setPosition(0);
                    return getEncodingByCodePage(932);
                }
            }
        }

        stream.setPosition(0);
        return encoding;
    }

    public static Encodings createEncoding(int codePage, EncoderFallback encoderBehavior, DecoderFallback decoderBehavior)
    {
        return Encodings.create(codePage, encoderBehavior, decoderBehavior);
    }

	public static Encodings getEncodingByName(String name)
    {
        return Encodings.forName(name);
    }

	/** The comparison for searching markup text: ordinal, ignoring case. */
	static short defaultComparison()
	{
		return com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase;
	}

	/**
	 * Delegates to defaultComparison, so both methods return OrdinalIgnoreCase.
	 */
	static short getComparison()
	{
		return defaultComparison();
	}

	static void noOp(String line) {
		
	}
	
}
