/*
 * Holds a connector shape read from XML and writes it back. The reading constructor first sets
 * defaults. It then takes the macro and fPublished attributes and builds the nvCxnSpPr, spPr and
 * style children from nested elements. The no-argument constructor instead creates empty nvCxnSpPr
 * and spPr objects and leaves style null until createStyle is called. writeXml writes the
 * attributes that differ from their defaults, then the children in a fixed order, each under the
 * "cdr" prefix whatever prefix the element itself uses.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.office.exceptions.DuplicateElementException;
import com.belvovio.parser.internal.core.ported.office.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlReader;

public class ConnectionShape extends ShapeBase {
    private String macro;
    private boolean published;

    private ConnectorNonVisual nvCxnSpPr;
    private ShapeProperties2 spPr;
    private ShapeStyle style;

    /**
     * One list serves both lookups: positions 0 and 1 are attribute names and 2 to 4 are child
     * element names, so the two switches below match on these positions.
     */
    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames(
        "macro",
        "fPublished",
        "nvCxnSpPr",
        "spPr",
        "style"
    );

    public ConnectionShape(XmlReader reader) {
        // Sets published to false before parsing, so an element without fPublished reads as not
        // published.
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String $name, String $value) {
                switch (ATTRIBUTE_NAMES.indexOf($name)) {
                    case 0:
                        macro = $value;
                        return true;
                    case 1:
                        published = XmlConvert.parseBoolean($value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Each recognised child replaces any earlier one of the same name; unknown children return
        // false and are left to skipElements.
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader $reader) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                    case 2:
                        nvCxnSpPr = new ConnectorNonVisual(reader);
                        break;
                    case 3:
                        spPr = new ShapeProperties2(reader);
                        break;
                    case 4:
                        style = new ShapeStyle(reader);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public ConnectionShape() {
        initDefaults();
        nvCxnSpPr = new ConnectorNonVisual();
        spPr = new ShapeProperties2();
    }

    private void initDefaults() {
        published = false;
    }

    @Override
    public void writeXml(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        if (macro != null) {
            writer.writeRelationshipAttribute("macro", macro);
        }
        // fPublished is written only when true, since false is the default, so a false value is
        // left out and reads back the same.
        if (published) {
            writer.writeRelationshipAttribute("fPublished", published ? "1" : "0");
        }
        
        // nvCxnSpPr and spPr are written without a null check and must be non-null here; the
        // no-argument constructor sets both, the reading constructor only when the XML contained
        // them.
        nvCxnSpPr.writeXml("cdr", writer, "nvCxnSpPr");
        
        spPr.writeXml("cdr", writer, "spPr");
        
        if (style != null) {
            style.writeXml("cdr", writer, "style");
        }
        writer.writeEndElement();
    }

    @Override
    public ShapeStyle createStyle() {
        // Allows at most one style: a second call, or a call after a style was parsed, throws
        // DuplicateElementException instead of replacing it.
        if (style != null) {
            throw new DuplicateElementException("Only one <style> element can be added.");
        }
        style = new ShapeStyle();
        return style;
    }

    @Override
    public NonVisualConnectorProperties getNvCxnSpPr() {
        return nvCxnSpPr;
    }

    @Override
    public ShapeProperties2 getSpPr() {
        return spPr;
    }

    @Override
    public ShapeStyle getStyle() {
        return style;
    }
}
