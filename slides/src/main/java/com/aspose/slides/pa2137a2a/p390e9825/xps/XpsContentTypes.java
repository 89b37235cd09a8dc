/*
 * Holds the MIME content-type strings for the parts of an XPS package, such as fixed pages, fonts,
 * images, print tickets, resource dictionaries and core properties. They are shared as constants
 * for code in the same package.
 */
package com.aspose.slides.pa2137a2a.p390e9825.xps;

class XpsContentTypes {
    public static final String CORE_PROPERTIES = "application/vnd.openxmlformats-package.core-properties+xml";
    public static final String FIXED_DOCUMENT = "application/vnd.ms-package.xps-fixeddocument+xml";
    public static final String FIXED_DOCUMENT_SEQUENCE = "application/vnd.ms-package.xps-fixeddocumentsequence+xml";
    public static final String FIXED_PAGE = "application/vnd.ms-package.xps-fixedpage+xml";
    public static final String DISCARD_CONTROL = "application/vnd.ms-package.xps-discard-control+xml";
    public static final String DOCUMENT_STRUCTURE = "application/vnd.ms-package.xps-documentstructure+xml";
    public static final String OPENTYPE_FONT = "application/vnd.ms-opentype";
    public static final String ICC_PROFILE = "application/vnd.ms-color.iccprofile";
    public static final String JPEG = "image/jpeg";
    public static final String OBFUSCATED_FONT = "application/vnd.ms-package.obfuscated-opentype";
    public static final String PNG = "image/png";
    public static final String PRINT_TICKET = "application/vnd.ms-printing.printticket+xml";
    public static final String RESOURCE_DICTIONARY = "application/vnd.ms-package.xps-resourcedictionary+xml";
    public static final String STORY_FRAGMENTS = "application/vnd.ms-package.xps-storyfragments+xml";
    public static final String TIFF = "image/tiff";
    /**
     * JPEG_ALT holds the same string as JPEG, so a lookup by value cannot tell which of the two
     * constants produced it.
     */
    public static final String JPEG_ALT = "image/jpeg";
    public static final String WDP_PHOTO = "image/vnd.ms-photo";
}
