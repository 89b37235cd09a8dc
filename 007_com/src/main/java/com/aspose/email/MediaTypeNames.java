/*
 * Maps a file name to a media type constant by taking its extension, lowercasing it and finding
 * its position in a keyword table. The switch turns that position into one of the Application,
 * Image or Text constants. Several positions share a result, so some constants are reached through
 * more than one keyword, and anything unmatched yields OCTET.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;

public class MediaTypeNames
{

    public static String parseName(String fileName)
    {
        // A null or empty name returns OCTET before any splitting is attempted.
        if (StringHelper.isNullOrEmpty(fileName))
        {
            return MediaTypeNames$Application.OCTET;
        }

        // the text after the last dot is taken as the extension
        String[] misc;
        // A name with no dot, such as "readme", gives the whole trimmed name as the extension;
        // trimming first keeps surrounding spaces out of the lookup.
        String extension = (misc = StringHelper.split(StringHelper.trim(fileName), '.'))[misc.length - 1];

        // The case labels depend on the order of the 17 keywords in mediaTypeIndex, so reordering
        // that table changes which constant each extension maps to.
        switch (mediaTypeIndex.indexOf(StringHelper.toLower(extension)))
        {
            case 0: return MediaTypeNames$Image.GIF;
            case 1: return MediaTypeNames$Image.BMP;
            case 3:
            case 2: return MediaTypeNames$Image.JPEG;
            case 4: return MediaTypeNames$Image.PNG;
            case 5: return MediaTypeNames$Image.TIFF;
            case 6: return MediaTypeNames$Image.WMF;
            case 7: return MediaTypeNames$Application.PDF;
            case 8: return MediaTypeNames$Application.RTF;
            case 9: return MediaTypeNames$Application.SOAP;
            case 10: return MediaTypeNames$Application.ZIP;
            case 12:
            case 11: return MediaTypeNames$Text.HTML;
            case 15:
            case 14:
            case 13: return MediaTypeNames$Text.PLAIN;
            case 16: return MediaTypeNames$Text.XML;
        }

        // Reached when the extension matches no keyword, or matches at a position that has no case
        // label.
        return MediaTypeNames$Application.OCTET;
    }

    /**
     * Its seventeen keywords occupy positions 0 to 16, which are the case labels in parseName;
     * class initialisation finishes before parseName can run, so the table is ready even though it
     * is declared below the method.
     */
    private static final KeywordLookup mediaTypeIndex = new KeywordLookup(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
