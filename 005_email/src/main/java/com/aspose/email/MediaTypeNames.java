/*
 * Maps a file name to a MIME type string by taking the text after its last dot and finding it in a
 * fixed extension table. parseName uses the table index to pick one of the constants in the nested
 * Application, Image and Text holders, and falls back to the octet type for an empty name or any
 * extension the switch does not list.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;

/**
 * Media file type names used for handling different mime type resources.
 */
public class MediaTypeNames {
    /**
     * MIME type for common application files
     */
    public static final class Application {
        /**
         * The private constructors here and in Image and Text keep these classes as constant
         * holders only.
         */
        private Application() {
        }

        /**
         * Every constant is decoded once, when its nested class is initialized.
         */
        public static final String OCTET =  EncodedStrings.decode(new byte[]{});
        public static final String PDF =  EncodedStrings.decode(new byte[]{});
        public static final String RTF =  EncodedStrings.decode(new byte[]{});
        public static final String SOAP =  EncodedStrings.decode(new byte[]{});
        public static final String ZIP =  EncodedStrings.decode(new byte[]{});
    }

    /**
     * MIME type for common image files
     */
    public static final class Image {
        private Image() {
        }

        public static final String GIF =  EncodedStrings.decode(new byte[]{});
        public static final String JPEG =  EncodedStrings.decode(new byte[]{});
        public static final String TIFF =  EncodedStrings.decode(new byte[]{});
        public static final String PNG =  EncodedStrings.decode(new byte[]{});
        public static final String BMP =  EncodedStrings.decode(new byte[]{});
        public static final String WMF =  EncodedStrings.decode(new byte[]{});
    }

    /**
     * MIME type for common text files
     */
    public static final class Text {
        private Text() {
        }

        public static final String HTML =  EncodedStrings.decode(new byte[]{});
        public static final String PLAIN =  EncodedStrings.decode(new byte[]{});
        public static final String RICH_TEXT =  EncodedStrings.decode(new byte[]{});
        public static final String XML =  EncodedStrings.decode(new byte[]{});
    }

    /**
     * Parses specified file name to guess media type.
     *
     * @param name file name with extension
     * @return the media type name for the file type
     */
    public static String parseName(String name) {
        // A null or empty name cannot carry an extension, so it gets the generic octet type.
        if (StringHelper.isNullOrEmpty(name))
        {
            return Application.OCTET;
        }

        // The name is trimmed and split on '.', and only the last piece is used, so "a.b.png" is
        // looked up as "png"; a name with no dot is looked up whole.
        String[] parts = StringHelper.split(StringHelper.trim(name), '.');
        String split = parts[parts.length - 1];
        // The piece is lowercased before lookup, so "Photo.PNG" and "photo.png" give the same
        // index; the case labels are positions in knownExtensions.
        switch (knownExtensions.indexOf(StringHelper.toLower(split)))
        {
            case 0: return Image.GIF;
            case 1: return Image.BMP;
            // Two adjacent table entries both map to JPEG, so they are alternative spellings of
            // one type.
            case 2:
            case 3: return Image.JPEG;
            case 4: return Image.PNG;
            case 5: return Image.TIFF;
            case 6: return Image.WMF;
            case 7: return Application.PDF;
            case 8: return Application.RTF;
            case 9: return Application.SOAP;
            case 10: return Application.ZIP;
            // Entries 11 and 12 share HTML, and entries 13 to 15 below share plain text.
            case 11:
            case 12: return Text.HTML;
            case 13:
            case 14:
            case 15: return Text.PLAIN;
            case 16: return Text.XML;
        }

        // Any index without a case label, including a failed lookup, ends here.
        return Application.OCTET;
    }

    /**
     * The 17 entries, at positions 0 to 16, must stay in the order the switch in parseName
     * expects; inserting or reordering an entry shifts every later case.
     */
    private static final CategoryMapper knownExtensions = new CategoryMapper(EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}),
            EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
}
