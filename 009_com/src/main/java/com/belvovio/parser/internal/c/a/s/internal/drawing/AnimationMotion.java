/*
 * Reads a motion-animation element's by, from, to and bounceEnd attributes and its cBhvr child
 * into fields, and writes them back as XML. Parsing divides the integer attributes by 60000, and
 * writeXml multiplies by the same factor and rounds, so a value survives a read-write round trip.
 * NaN marks a field as unset: initFields starts every float at NaN, and writeXml writes only the
 * fields that are not NaN. The behavior child is written after the attributes on every call.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.SingleParser;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class AnimationMotion extends XmlParserBase {
    /**
     * Scaled value, for example 0.5 for an attribute of 30000; NaN means absent, and the attribute
     * is then left out on output.
     */
    private float by;
    private float from;
    private float to;
    private float bounceEnd;
    private CommonBehavior behavior;

    /**
     * Attributes are read first and children second; each handler returns true for a name it
     * recognises and false to leave the name to the base class.
     */
    public AnimationMotion(XmlReader reader) {
        initFields();

        skipAttributes(reader, new XmlParserBase.AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                // The case numbers follow the order of ELEMENT_NAMES, and the match is on the full
                // prefixed name. Worked example: by="30000" gives 30000 / 60000f = 0.5f.
                switch (ELEMENT_NAMES.indexOf(name)) {
                    // Values are stored in 1/60000 units
                    case 0:
                        by = XmlConvert.toInt32(value) / 60000f;
                        return true;
                    case 1:
                        from = XmlConvert.toInt32(value) / 60000f;
                        return true;
                    case 2:
                        to = XmlConvert.toInt32(value) / 60000f;
                        return true;
                    // For "50%" the sign is stripped and "50" is parsed as a double, giving 50.
                    // For "50000" the value is parsed as a long and divided by 1000, also giving
                    // 50.
                    case 3:
                        // Either a percentage or a value in thousandths
                        if (value.charAt((value.length() - 1)) == '%')
                            bounceEnd = (float)XmlConvert.toDouble(StringHelper.substring(value, 0, (value.length() - 1)));
                        else
                            bounceEnd = XmlConvert.toInt64(value) / 1000f;
                        return true;
                }
                return false;
            }
        });

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader unused) {
                // The captured outer reader is used, not the parameter. Only cBhvr (index 4) is
                // accepted, and a second cBhvr replaces the first.
                switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                    case 4:
                        behavior = new CommonBehavior(reader);
                        return true;
                }
                return false;
            }
        });
    }

    /**
     * A new empty behavior is created here so that writeXml has a child to write.
     */
    public AnimationMotion() {
        initFields();
        behavior = new CommonBehavior();
    }

    /**
     * NaN is the unset marker that writeXml checks before writing each attribute.
     */
    private void initFields() {
        by = Float.NaN;
        from = Float.NaN;
        to = Float.NaN;
        bounceEnd = Float.NaN;
    }

    public void writeXml(String prefix, final UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // Worked example: by 0.5 gives 0.5 * 60000 = 30000, which is rounded, passed through
        // TypeHelper.castTo and formatted as "30000".
        if (!SingleParser.isNaN(by)) {
            writer.writeRelationshipAttribute(
                    "by",
                    XmlConvert.formatNumber(TypeHelper.castTo(MathUtil.round(by * 60000f), 14)));
        }
        if (!SingleParser.isNaN(from)) {
            writer.writeRelationshipAttribute(
                    "from",
                    XmlConvert.formatNumber(TypeHelper.castTo(MathUtil.round(from * 60000f), 14)));
        }
        if (!SingleParser.isNaN(to)) {
            writer.writeRelationshipAttribute(
                    "to",
                    XmlConvert.formatNumber(TypeHelper.castTo(MathUtil.round(to * 60000f), 14)));
        }
        if (!SingleParser.isNaN(bounceEnd)) {
            // In strict mode the stored value is written as percentage text, so 50 becomes "50%".
            // Otherwise it is written in thousandths, so 50 becomes 50000.
            if (writer.strictMode) {
                writer.writeRelationshipAttribute("p14:bounceEnd", StringHelper.concatAll(XmlConvert.formatSingle(bounceEnd), "%"));
            }
            else {
                writer.writeRelationshipAttribute(
                    "p14:bounceEnd",
                    XmlConvert.formatNumber(TypeHelper.castTo(MathUtil.round(bounceEnd * 1000f), 14)));
            }
        }
        // The prefix "p" and the local name "cBhvr" are fixed, whatever prefix the caller passed
        // for the outer element.
        behavior.writeXml("p", writer, "cBhvr");
        writer.writeEndElement();
    }

    public final float getBy() {
        return by;
    }

    /**
     * Setting NaN clears the value, so writeXml then omits the "by" attribute.
     */
    public final void setBy(float value) {
        by = value;
    }

    public final float getFrom() {
        return from;
    }

    public final void setFrom(float value) {
        from = value;
    }

    public final float getTo() {
        return to;
    }

    public final void setTo(float value) {
        to = value;
    }

    public final CommonBehavior getBehavior() {
        return behavior;
    }

    /**
     * A name's position in this table is its case number in both switches. Inserting a name shifts
     * every later case, including cBhvr at index 4.
     */
    private static final AttributeNames ELEMENT_NAMES = new AttributeNames(
            "by",
            "from",
            "to",
            "p14:bounceEnd",
            "cBhvr");
}
