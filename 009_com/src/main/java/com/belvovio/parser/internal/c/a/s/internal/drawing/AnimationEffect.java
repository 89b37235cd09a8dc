/*
 * Reads an animation effect from XML: two attributes, zoomContents and p14:bounceEnd, then child
 * elements cBhvr, by, from and to, and writes them back with writeTo. The reader constructor calls
 * reset first, so an attribute absent from the input keeps its unset marker, and writeTo omits any
 * attribute still holding that marker. The no-argument constructor builds an empty effect that
 * callers fill through the setter and the create methods, each of which allows one child of its
 * kind.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.SingleParser;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.exceptions2.ElementException;

public class AnimationEffect extends XmlParserBase {
    /**
     * Tri-state flag: 1 is written as "1", (byte) 255 means unset, and any other value is written
     * as "0".
     */
    private byte zoomContents;
    /**
     * Holds a percentage whichever of the two input forms was read.
     */
    private float bounceEnd;
    private AnimationBehavior cBhvr;
    private AnimationTarget by;
    private AnimationTarget from;
    private AnimationTarget to;

    /**
     * One table serves both attributes and child elements. The switch cases below depend on its
     * order, with 0 and 1 for attributes and 2 to 5 for child elements, so reordering it breaks
     * parsing.
     */
    private static final AttributeNames ELEMENT_NAMES = new AttributeNames(
            "zoomContents",
            "p14:bounceEnd",
            "cBhvr",
            "by",
            "from",
            "to");

    public AnimationEffect(final XmlReader reader) {
        reset();
        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (ELEMENT_NAMES.indexOf(localName)) {
                    case 0:
                        zoomContents = parseBoolean(value);
                        return true;
                    // Examples: "50%" drops the sign and parses as 50.0, while "50000" becomes
                    // 50000 / 1000 = 50.0, so both forms store the same value.
                    case 1:
                        // either a percentage ("50%") or a value in thousandths of a percent
                        bounceEnd = value.charAt(value.length() - 1) == '%' ? (float) XmlConvert.toDouble(StringHelper.substring(value, 0, value.length() - 1)) : (XmlConvert.toInt32(value) / 1000.0f);
                        return true;
                }

                // Any other attribute name is reported as not handled.
                return false;
            }
        });

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // A child that appears twice replaces the one read before it.
                switch (ELEMENT_NAMES.indexOf(reader.getLocalName())) {
                    case 2:
                        cBhvr = new AnimationBehavior(reader);
                        break;
                    case 3:
                        by = new AnimationTarget(reader);
                        break;
                    case 4:
                        from = new AnimationTarget(reader);
                        break;
                    case 5:
                        to = new AnimationTarget(reader);
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public AnimationEffect() {
        reset();
        // writeTo writes cBhvr without a null check, so an effect built here starts with an empty
        // behavior.
        cBhvr = new AnimationBehavior();
    }

    // -1 and NaN mark attributes that are not set
    private void reset() {
        zoomContents = (byte) 255;
        bounceEnd = Float.NaN;
    }

    /**
     * Attributes are written right after the start element so they belong to it; children then
     * follow in the fixed order cBhvr, by, from, to.
     */
    public void writeTo(String nsPrefix, UriMappingWriter writer, String elementName) {
        writer.writeStartElement(nsPrefix, elementName, null);
        if (zoomContents != (byte) 255)
            writer.writeRelationshipAttribute("zoomContents", (zoomContents == 1) ? "1" : "0");

        if (!SingleParser.isNaN(bounceEnd)) {
            // Strict mode writes the stored percentage followed by "%". Otherwise it writes
            // thousandths: 12.3456 * 1000 = 12345.6, rounded to 12346.
            if (writer.strictMode)
                writer.writeRelationshipAttribute("p14:bounceEnd", StringHelper.concatAll(XmlConvert.floatToString(bounceEnd), "%"));
            else
                writer.writeRelationshipAttribute(
                        "p14:bounceEnd",
                        XmlConvert.numberToString(TypeHelper.convert(MathUtil.round(bounceEnd * 1000.0f), 14)));
        }

        cBhvr.writeTo("p", writer, "cBhvr");
        if (by != null)
            by.writeTo("p", writer, "by");

        if (from != null)
            from.writeTo("p", writer, "from");

        if (to != null)
            to.writeTo("p", writer, "to");

        writer.writeEndElement();
    }

    /**
     * This and the other create methods add their child once and throw ElementException on a
     * second call, including when parsing already set it.
     */
    public final AnimationTarget createBy() {
        if (by != null)
            throw new ElementException("Only one <by> element can be added.");

        by = new AnimationTarget();
        return by;
    }

    public final AnimationTarget createFrom() {
        if (from != null)
            throw new ElementException("Only one <from> element can be added.");

        from = new AnimationTarget();
        return from;
    }

    public final AnimationTarget createTo() {
        if (to != null)
            throw new ElementException("Only one <to> element can be added.");

        to = new AnimationTarget();
        return to;
    }

    public final byte getZoomContents() {
        return zoomContents;
    }

    /**
     * No range check: any byte is stored, and writeTo maps it as the field describes.
     */
    public final void setZoomContents(byte value) {
        zoomContents = value;
    }

    public final AnimationBehavior getCBhvr() {
        return cBhvr;
    }

    public final AnimationTarget getBy() {
        return by;
    }

    public final AnimationTarget getFrom() {
        return from;
    }

    public final AnimationTarget getTo() {
        return to;
    }
}
