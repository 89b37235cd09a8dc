/*
 * Holds the namespace and relationship-type URIs used for XPS package parts, as constants visible
 * only within this package.
 */
package com.aspose.slides.pa2137a2a.p390e9825.xps;

class XpsNamespaces {
    /**
     * Only this URI lies under the Open Packaging relationships schema; the others share the XPS
     * 2005/06 schema root.
     */
    public static final String CORE_PROPERTIES_NS =
            "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties";

    public static final String SIGNATURE_DEFINITIONS_NS =
            "http://schemas.microsoft.com/xps/2005/06/signature-definitions";

    public static final String DISCARD_CONTROL_NS = "http://schemas.microsoft.com/xps/2005/06/discard-control";

    public static final String DOCUMENT_STRUCTURE_NS =
            "http://schemas.microsoft.com/xps/2005/06/documentstructure";

    public static final String PRINT_TICKET_NS = "http://schemas.microsoft.com/xps/2005/06/printticket";

    public static final String REQUIRED_RESOURCE_NS =
            "http://schemas.microsoft.com/xps/2005/06/required-resource";

    public static final String RESTRICTED_FONT_NS =
            "http://schemas.microsoft.com/xps/2005/06/restricted-font";

    public static final String FIXED_REPRESENTATION_NS =
            "http://schemas.microsoft.com/xps/2005/06/fixedrepresentation";

    public static final String STORY_FRAGMENTS_NS =
            "http://schemas.microsoft.com/xps/2005/06/storyfragments";
}
