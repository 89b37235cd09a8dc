/*
 * Reads a document root: an office:version attribute plus four style-related child sections
 * (font-face declarations, styles, automatic styles and master styles). It builds one typed object
 * for each section that is present. If a section child is repeated, the later one replaces the
 * earlier, so only the last of each kind is kept. Only styles, automatic styles and master styles
 * have getters. The version and the font-face declarations are stored without one.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.lib.runtime.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.lib.runtime.internal.util.AttributeNames;

public class OfficeDocumentElement extends XmlParserBase {

    private String version;
    private FontFaceDeclsElement fontFaceDecls;
    private StylesElement styles;
    private AutomaticStylesElement automaticStyles;
    private MasterStylesElement masterStyles;

    /**
     * Index 0 includes the office: prefix and is compared with the attribute name as
     * skipAttributes passes it. Indexes 1 to 4 are compared with child local names. The case
     * numbers in both handlers depend on this order.
     */
    private static final AttributeNames attributeNames = new AttributeNames("office:version", "font-face-decls", "styles", "automatic-styles", "master-styles");

    public OfficeDocumentElement(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        version = value;
                        return true;
                    default:
                        return false;
                }
            }
        });

        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 1:
                        fontFaceDecls = new FontFaceDeclsElement(reader);
                        return true;
                    case 2:
                        styles = new StylesElement(reader);
                        return true;
                    case 3:
                        automaticStyles = new AutomaticStylesElement(reader);
                        return true;
                    case 4:
                        masterStyles = new MasterStylesElement(reader);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public OfficeDocumentElement() {
    }

    public final StylesElement getStyles() {
        return styles;
    }

    public final AutomaticStylesElement getAutomaticStyles() {
        return automaticStyles;
    }

    public final MasterStylesElement getMasterStyles() {
        return masterStyles;
    }
}
