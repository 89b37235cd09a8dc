package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.runtime.StringSwitchMap;

/** 
 Represents content types using MIME format.
*/
public class MediaTypeNames
{
    /** 
     Describes file content type.
    */
    public static final class Application
    {
        private Application()
        {
        }

        /** 
         Represents the octet stream MIME content type.
        */
        public static final String OCTET = zbny.a(new byte[]{});
        /** 
         Represents the PDF MIME content type.
        */
        public static final String PDF = zbny.a(new byte[]{});
        /** 
         Represents the RTF MIME content type.
        */
        public static final String RTF = zbny.a(new byte[]{});
        /** 
         Represents the SOAP MIME content type.
        */
        public static final String SOAP = zbny.a(new byte[]{});
        /** 
         Represents the ZIP MIME content type.
        */
        public static final String ZIP = zbny.a(new byte[]{});
    }

    /** 
     Describes image content type.
    */
    public static final class Image
    {
        private Image()
        {
        }

        /** 
         Represents the GIF MIME content type.
        */
        public static final String GIF = zbny.a(new byte[]{});
        /** 
         Represents the JPEG MIME content type.
        */
        public static final String JPEG = zbny.a(new byte[]{});
        /** 
         Represents the TIFF MIME content type.
        */
        public static final String TIFF = zbny.a(new byte[]{});
        /** 
         Represents the PNG MIME content type.
        */
        public static final String PNG = zbny.a(new byte[]{});
        /** 
         Represents the BMP MIME content type.
        */
        public static final String BMP = zbny.a(new byte[]{});
        /** 
         Represents the WMF MIME content type.
        */
        public static final String WMF = zbny.a(new byte[]{});
    }

    /** 
     Describes text content type.
    */
    public static final class Text
    {
        private Text()
        {
        }

        /** 
         Represents the HTML MIME content type.
        */
        public static final String HTML = zbny.a(new byte[]{});
        /** 
         Represents the plain text MIME content type.
        */
        public static final String PLAIN = zbny.a(new byte[]{});
        /** 
         Represents the rich text MIME content type.
        */
        public static final String RICH_TEXT = zbny.a(new byte[]{});
        /** 
         Represents the XML MIME content type.
        */
        public static final String XML = zbny.a(new byte[]{});
    }

    // Maps lower-case file extensions to the case indexes used in parseName
    private static final StringSwitchMap extensionTypes = new StringSwitchMap(zbny.a(new byte[]{}), zbny.a(new byte[]{}),
        zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}),
        zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}),
        zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}),
        zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}),
        zbny.a(new byte[]{}), zbny.a(new byte[]{}), zbny.a(new byte[]{}));

    /** 
     Gets content type of specified file extension.
     
     @param name File name with extension.
     @return File MIME content type.
    */
    public static String parseName(String name)
    {
        if (StringUtil.isNullOrEmpty(name))
        {
            return Application.OCTET;
        }
        
        String[] fileRoute = StringUtil.split(StringUtil.trim(name), '.');
        String fileExt = fileRoute[fileRoute.length - 1];
        switch (extensionTypes.indexOf(StringUtil.toLowerCase(fileExt)))
        {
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

}
