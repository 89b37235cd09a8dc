package com.aspose.email;

import com.aspose.email.internal.collections.FieldMap;
import com.aspose.ms.System.StringHelper;

/**
 * Provides media type names family and the default name to use if the actual media type is not known.
 */
public class MediaTypeNames
{    
    public static final class Application
    {
        private Application()
        {
        }

        /**
         * Default type name if the actual media type is not known.
         */
        public static final String OCTET = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for PDF files.
         */
        public static final String PDF = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for RTF files.
         */
        public static final String RTF = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for SOAP files.
         */
        public static final String SOAP = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for ZIP files.
         */
        public static final String ZIP = ResourceStringDecoder.decode(new byte[] {});
    };
    
    public static final class Image
    {
        private Image()
        {
        }

        /**
         * Type name for GIF files.
         */
        public static final String GIF = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for JPEG files.
         */
        public static final String JPEG = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for TIFF files.
         */
        public static final String TIFF = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for PNG files.
         */
        public static final String PNG = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for BMP files.
         */
        public static final String BMP = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for WMF files.
         */
        public static final String WMF = ResourceStringDecoder.decode(new byte[] {});        
    };
    
    public static final class Text
    {
        private Text()
        {
        }

        /**
        * Type name for HTML files.
        */
        public static final String HTML = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for plain text.
         */
        public static final String PLAIN = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for rich text.
         */
        public static final String RICH_TEXT = ResourceStringDecoder.decode(new byte[] {});

        /**
         * Type name for XML files.
         */
        public static final String XML = ResourceStringDecoder.decode(new byte[] {});
    };
    
    /**
     * Parses actual type name based on file name extension. If it is not possible to parse actual name, the type
     * description is set to
     * {@link Application#OCTET}.
     *
     * @param name Name of the file.
     * @return  Actual type description.
     *
     */
    public static String parseName(String name) {
        if (StringHelper.isNullOrEmpty(name)) {
            return Application.OCTET;
        }

        String[] fileName_arr = StringHelper.splitOn(StringHelper.trim(name), '.');
        String ext = fileName_arr[fileName_arr.length - 1];

        switch (typeByExtension
                .indexOf(StringHelper.toLowerInvariant(ext))) {
        case 0:
            return Image.GIF;
        case 1:
            return Image.BMP;
        case 2:
        case 3:
            return Image.JPEG;
        case 4:
            return Image.PNG;
        case 5:
            return Image.TIFF;
        case 6:
            return Image.WMF;
        case 7:
            return Application.PDF;
        case 8:
            return Application.RTF;
        case 9:
            return Application.SOAP;
        case 10:
            return Application.ZIP;
        case 11:
        case 12:
            return Text.HTML;
        case 13:
        case 14:
        case 15:
            return Text.PLAIN;
        case 16:
            return Text.XML;
        default:
            return Application.OCTET;
        }
    }

    private static final FieldMap typeByExtension = new FieldMap(
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}),
            ResourceStringDecoder.decode(
                    new byte[] {}));

}
