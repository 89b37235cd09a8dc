package com.aspose.email;

/** 
 Common options that apply to all message formatters.

*/
public class GlobalFormattingOptions
{
    private static String pageHeaderFormat = ResourceStringDecoder.decode(new byte[]{});
    /** 
     Gets or sets the page header format.
    */
    public static String getPageHeaderFormat()
    {
        return pageHeaderFormat;
    }
    public static void setPageHeaderFormat(String value)
    {
        pageHeaderFormat = value;
    }

    private static String headerFormat = ResourceStringDecoder.decode(new byte[]{});
    /** 
     Gets or sets the header format.
    */
    public static String getHeaderFormat()
    {
        return headerFormat;
    }
    public static void setHeaderFormat(String value)
    {
        headerFormat = value;
    }

    private static String beforeHeadersFormat = "";
    /** 
     Gets or sets the format written before the headers.
    */
    public static String getBeforeHeadersFormat()
    {
        return beforeHeadersFormat;
    }
    public static void setBeforeHeadersFormat(String value)
    {
        beforeHeadersFormat = value;
    }

    private static String afterHeadersFormat = "";
    /** 
     Gets or sets the format written after the headers.
    */
    public static String getAfterHeadersFormat()
    {
        return afterHeadersFormat;
    }
    public static void setAfterHeadersFormat(String value)
    {
        afterHeadersFormat = value;
    }

}
