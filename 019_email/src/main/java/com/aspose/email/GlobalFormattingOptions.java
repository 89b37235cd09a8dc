package com.aspose.email;

/**
    * GlobalFormattingOptions can be used to define default format patterns that should be applied to all messages when saving.
    * 
*/
public class GlobalFormattingOptions
{
    private static String pageHeaderFormat = XorStringDecoder.decode(new byte[] {});
    private static String headerFormat = XorStringDecoder.decode(new byte[] {});
    private static String beforeHeadersFormat = "";
    private static String afterHeadersFormat = "";
    
    /**
        * Gets or sets the page header format.
        * 
    */
    public static String getPageHeaderFormat()
    {
        return pageHeaderFormat;
    }
    public static void setPageHeaderFormat(String value)
    {
        pageHeaderFormat = value;
    }
    
    /**
        * Gets or sets the format of a single header.
        * 
    */
    public static String getHeaderFormat()
    {
        return headerFormat;
    }
    public static void setHeaderFormat(String value)
    {
        headerFormat = value;
    }
    
    /**
        * Gets or sets the format placed before the headers. Empty by default.
        * 
    */
    public static String getBeforeHeadersFormat()
    {
        return beforeHeadersFormat;
    }
    public static void setBeforeHeadersFormat(String value)
    {
        beforeHeadersFormat = value;
    }
    
    /**
        * Gets or sets the format placed after the headers. Empty by default.
        * 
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
