package com.aspose.email;

/**
 * Defines the valid values for the MediaType property that is exposed by the Attachment class.
 */
public class MediaTypeNames {
    /**
     * Provides media type values.
     */
    public static final class Application {
        private Application(){}
        /**
         * Specifies Application type.
         */
        public static final String OCTET = StringDecoder.decode(new byte[]{});
        /**
         * Specifies PDF type.
         */
        public static final String PDF = StringDecoder.decode(new byte[]{});

        /**
         * Specifies RTF type.
         */
        public static final String RTF = StringDecoder.decode(new byte[]{});

        /**
         * Specifies SOAP type.
         */
        public static final String SOAP = StringDecoder.decode(new byte[]{});

        /**
         * Specifies ZIP type.
         */
        public static final String ZIP = StringDecoder.decode(new byte[]{});
    }

    /**
     * Provides media type values.
     */
    public static final class Image {
        private Image(){}
        /**
         * Specifies Gif image type.
         */
        public static final String GIF = StringDecoder.decode(new byte[]{});
        /**
         * Specifies Jpeg image type.
         */
        public static final String JPEG = StringDecoder.decode(new byte[]{});
        /**
         * Specifies Tiff image type.
         */
        public static final String TIFF = StringDecoder.decode(new byte[]{});
        /**
         * Specifies Png image type.
         */
        public static final String PNG = StringDecoder.decode(new byte[]{});
        /**
         * Specifies Bmp image type.
         */
        public static final String BMP = StringDecoder.decode(new byte[]{});
        /**
         * Specifies Wmf image type.
         */
        public static final String WMF = StringDecoder.decode(new byte[]{});
    }

    /**
     * Provides media type values.
     */
    public static final class Text {
        private Text(){}
        /**
         * Specifies Html type.
         */
        public static final String HTML = StringDecoder.decode(new byte[]{});
        /**
         * Specifies Plain type.
         */
        public static final String PLAIN = StringDecoder.decode(new byte[]{});
        /**
         * Specifies RichText type.
         */
        public static final String RICH_TEXT = StringDecoder.decode(new byte[]{});
        /**
         * Specifies XML type.
         */
        public static final String XML = StringDecoder.decode(new byte[]{});
    }

    /**
     * Returns a media type by file name, using the file extension.
     * 
     * @param name Filename with extension.
     * @return Media type as string.
     */
    public static String parseName(String name) {
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(name)) {
            return Application.OCTET;
        }

        name = com.aspose.ms.System.StringHelper.trim(name);
        final String[] splitedName = com.aspose.ms.System.StringHelper.split(name, '.');
        String extension = splitedName[splitedName.length - 1];

        switch (categoryMapping.indexOf(com.aspose.ms.System.StringHelper.toLowerCase(extension))) {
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
                return Text.PLAIN;
            case 15:
                return Text.PLAIN;
            case 16:
                return Text.XML;
            default:
                return Application.OCTET;
        }
    }

    private static final com.aspose.email.internal.collections.CategoryMapping categoryMapping = new com.aspose.email.internal.collections.CategoryMapping(StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    	, StringDecoder.decode(new byte[]{})
    );
}
