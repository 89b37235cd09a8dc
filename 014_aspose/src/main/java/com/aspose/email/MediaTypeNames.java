/*
 * Maps a file name to a media type string by looking up its last dot-separated piece in a fixed
 * table and switching on the index found. The nested Application, Image and Text classes hold the
 * media type constants the switch returns. Application.OCTET is the fallback for null or empty
 * names and for any index the switch does not list. The mapping depends on the table order,
 * because each case is tied to an entry's position rather than to its text.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.DayNameTable;

public class MediaTypeNames
{
    /**
     * This table has seventeen entries, and parseName switches on the position of an entry.
     * Reordering or inserting entries therefore changes which media type each extension maps to.
     */
    private static final DayNameTable extensionMap = new DayNameTable (
            StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{})
            ,StringDecoder.decodeString(new byte[]{}));

    /**
     * A constant holder whose private constructor stops instantiation; Image and Text follow the
     * same pattern.
     */
    public static final class Application {
        private Application() { }

        public static final String OCTET = StringDecoder.decodeString(new byte[]{});
        public static final String PDF = StringDecoder.decodeString(new byte[]{});
        public static final String RTF = StringDecoder.decodeString(new byte[]{});
        public static final String SOAP = StringDecoder.decodeString(new byte[]{});
        public static final String ZIP = StringDecoder.decodeString(new byte[]{});
    }

    public static final class Image {
        private Image() { }

        public static final String GIF = StringDecoder.decodeString(new byte[]{});
        public static final String JPEG = StringDecoder.decodeString(new byte[]{});
        public static final String TIFF = StringDecoder.decodeString(new byte[]{});
        public static final String PNG = StringDecoder.decodeString(new byte[]{});
        public static final String BMP = StringDecoder.decodeString(new byte[]{});
        public static final String WMF = StringDecoder.decodeString(new byte[]{});
    }

    public static final class Text {
        private Text() { }

        public static final String HTML = StringDecoder.decodeString(new byte[]{});
        public static final String PLAIN = StringDecoder.decodeString(new byte[]{});
        public static final String RICH_TEXT = StringDecoder.decodeString(new byte[]{});
        public static final String XML = StringDecoder.decodeString(new byte[]{});
    }


    public static String parseName(String name) {
        if (StringHelper.isNullOrEmpty(name))
            return Application.OCTET;

        // The trimmed name is split on '.', and only the last piece is used. So "report.tar.gz" is
        // looked up as "gz", and a name with no dot is looked up whole.
        String[] extensions = StringHelper.split(StringHelper.trim(name), '.');
        String extension = extensions[extensions.length-1];
        String mediaTypeName = Application.OCTET;
        // The piece is lowercased with invariant culture before indexOf. Any index not listed
        // below, such as the one for an unknown extension, keeps OCTET.
        switch (extensionMap.indexOf(StringHelper.toLowerInvariant(extension))) {
            case 0:
                mediaTypeName = Image.GIF;
                break;
            case 7:
                mediaTypeName = Application.PDF;
                break;
            case 8:
                mediaTypeName = Application.RTF;
                break;
            // Indexes 2 and 3 both give JPEG. Further down, 11 and 12 give HTML, and 13 to 15 give
            // PLAIN, so several table entries share one media type.
            case 3:
            case 2:
                mediaTypeName = Image.JPEG;
                break;
            case 11:
            case 12:
                mediaTypeName = Text.HTML;
                break;
            case 14:
            case 15:
            case 13:
                mediaTypeName = Text.PLAIN;
                break;
            case 6:
                mediaTypeName = Image.WMF;
                break;
            case 10:
                mediaTypeName = Application.ZIP;
                break;
            case 4:
                mediaTypeName = Image.PNG;
                break;
            case 9:
                mediaTypeName = Application.SOAP;
                break;
            case 5:
                mediaTypeName = Image.TIFF;
                break;
            case 16:
                mediaTypeName = Text.XML;
                break;
            case 1:
                mediaTypeName = Image.BMP;
                break;
        }
        return mediaTypeName;
    }
}
