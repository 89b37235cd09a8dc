/*
 * Models a wrap element with a wrap-text setting, four edge distances and an optional effectExtent
 * child, parsed from an XmlReader or built empty, and serialises it through a UriMappingWriter.
 * Attributes are read first through the AttributeHandler, then child elements through the
 * ChildHandler, both keyed by the same NameLookup. The four distances share 4294967295 as an unset
 * marker, which initFields sets and writeTo checks before emitting each one.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.helpers.NameLookup;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class DrawingWrap extends XmlParserBase {
    // @wrapText
    private int wrapText;
    // @distT
    private long distTop;
    // @distB
    private long distBottom;
    // @distL
    private long distLeft;
    // @distR
    private long distRight;
    // <effectExtent>
    private Insets effectExtent;
    /**
     * Indices 0 to 4 are attribute names and index 5 is the only child element name; an attribute
     * called effectExtent reaches index 5 in the attribute switch and falls to default.
     */
    private static final NameLookup names = new NameLookup("wrapText",
            "distT", "distB", "distL", "distR", "effectExtent");

    public DrawingWrap(final XmlReader reader) {
        this.initFields();
        this.skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (names.indexOf(attrName)) {
                    case 0:
                        wrapText = WrapTextCodec.parseValue(attrValue);
                        return true;

                    case 1:
                        // Distances are held as longs so the whole unsigned 32-bit range fits
                        // without going negative.
                        distTop = parseUnsignedInt(attrValue);
                        return true;

                    case 2:
                        distBottom = parseUnsignedInt(attrValue);
                        return true;

                    case 3:
                        distLeft = parseUnsignedInt(attrValue);
                        return true;

                    case 4:
                        distRight = parseUnsignedInt(attrValue);
                        return true;

                    default:
                        return false;
                }
            }
        });
        this.skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (names.indexOf(reader.getLocalName())) {
                    // Only effectExtent is recognised as a child; a repeated one replaces the
                    // earlier Insets.
                    case 5:
                        effectExtent = new Insets(reader);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    public DrawingWrap() {
        this.initFields();
    }

    private void initFields() {
        this.wrapText = 0;
        // 4294967295 is 0xFFFFFFFF, the largest unsigned 32-bit value, used here to mean the
        // distance was never given.
        this.distTop = 4294967295L;
        this.distBottom = 4294967295L;
        this.distLeft = 4294967295L;
        this.distRight = 4294967295L;
    }

    public void writeTo(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);

        // wrapText has no unset state, so it is always written, starting from 0 when nothing was
        // parsed.
        writer.writeRelationshipAttribute("wrapText",
                WrapTextCodec.formatValue(this.wrapText));
        // Masking keeps only the low 32 bits, so any long whose low 32 bits are all ones, such as
        // -1L, also counts as unset; a distance of 0 is written as "0".
        if ((this.distTop & 0xFFFFFFFFL) != 4294967295L)
            writer.writeRelationshipAttribute("distT",
                    XmlConvert.fromUInt32(this.distTop));
        if ((this.distBottom & 0xFFFFFFFFL) != 4294967295L)
            writer.writeRelationshipAttribute("distB",
                    XmlConvert.fromUInt32(this.distBottom));
        if ((this.distLeft & 0xFFFFFFFFL) != 4294967295L)
            writer.writeRelationshipAttribute("distL",
                    XmlConvert.fromUInt32(this.distLeft));
        if ((this.distRight & 0xFFFFFFFFL) != 4294967295L)
            writer.writeRelationshipAttribute("distR",
                    XmlConvert.fromUInt32(this.distRight));
        // The child always uses the wp prefix, whatever prefix the caller passed for the wrap
        // element itself.
        if (this.effectExtent != null)
            this.effectExtent.writeTo("wp", writer, "effectExtent");
        writer.writeEndElement();
    }
}
