package com.aspose.email;

/**
 * Base format settings. Intended for initial customization of resulting document.
 */
public class GlobalFormattingOptions {
    private static String pageHeaderFormat = StringDecoder.decode(new byte[]{});

    /**
     * Gets the pageHeaderFormat property.
     */
    public static String getPageHeaderFormat() {
        return pageHeaderFormat;
    }

    /**
     * Sets the pageHeaderFormat property.
     */
    public static void setPageHeaderFormat(String value) {
        pageHeaderFormat = value;
    }

    private static String headerFormat = StringDecoder.decode(new byte[]{});

    /**
     * Gets the headerFormat property.
     */
    public static String getHeaderFormat() {
        return headerFormat;
    }

    /**
     * Sets the headerFormat property.
     */
    public static void setHeaderFormat(String value) {
        headerFormat = value;
    }

    private static String beforeHeadersFormat = "";

    /**
     * Gets the beforeHeadersFormat property.
     */
    public static String getBeforeHeadersFormat() {
        return beforeHeadersFormat;
    }

    /**
     * Sets the beforeHeadersFormat property.
     */
    public static void setBeforeHeadersFormat(String value) {
        beforeHeadersFormat = value;
    }

    private static String afterHeadersFormat = "";

    /**
     * Gets the afterHeadersFormat property.
     */
    public static String getAfterHeadersFormat() {
        return afterHeadersFormat;
    }

    /**
     * Sets the afterHeadersFormat property.
     */
    public static void setAfterHeadersFormat(String value) {
        afterHeadersFormat = value;
    }
}
