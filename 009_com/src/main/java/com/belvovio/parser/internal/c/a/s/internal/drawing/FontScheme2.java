/*
 * Holds a font scheme: a name attribute, major and minor FontScheme children and an optional
 * extension list. Reading takes the name attribute, then builds the children from matching nested
 * elements. The no-argument constructor creates empty major and minor fonts and leaves name and
 * extLst null. writeXml writes name, majorFont, minorFont and then extLst if present, with all
 * children under "a".
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.office.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlReader;

public class FontScheme2 extends XmlParserBase {
    private String name;
    private FontScheme majorFont;
    private FontScheme minorFont;
    private ExtensionList4 extLst;

    /**
     * Position 0 is the attribute; positions 1 to 3 are child element names matched in the second
     * switch.
     */
    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames(
        "name",
        "majorFont",
        "minorFont",
        "extLst"
    );

    public FontScheme2(XmlReader reader) {
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String $name, String $value) {
                switch (ATTRIBUTE_NAMES.indexOf($name)) {
                    case 0:
                        name = $value;
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader $reader) {
                // Unknown children return false; a repeated majorFont or minorFont replaces the
                // earlier one.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                    case 1:
                        majorFont = new FontScheme(reader);
                        break;
                    case 2:
                        minorFont = new FontScheme(reader);
                        break;
                    case 3:
                        extLst = new ExtensionList4(reader);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public FontScheme2() {
        majorFont = new FontScheme();
        minorFont = new FontScheme();
    }

    @Override
    public void writeXml(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // name is written without a null check, and a scheme made with the no-argument constructor
        // holds a null name until setName is called.
        writer.writeRelationshipAttribute("name", name);
        
        majorFont.writeXml("a", writer, "majorFont");
        
        minorFont.writeXml("a", writer, "minorFont");
        
        if (extLst != null) {
            extLst.writeXml("a", writer, "extLst");
        }
        writer.writeEndElement();
    }

    /**
     * The value is cast to ExtensionList4, so any other ExtensionBase subtype throws
     * ClassCastException; null is accepted and drops extLst from the output.
     */
    public final void setExtLst(ExtensionBase value) {
        extLst = (ExtensionList4) value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final FontScheme getMajorFont() {
        return majorFont;
    }

    public final FontScheme getMinorFont() {
        return minorFont;
    }

    public final ExtensionBase getExtLst() {
        return extLst;
    }
}
