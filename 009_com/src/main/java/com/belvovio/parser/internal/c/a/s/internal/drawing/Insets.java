/*
 * Holds four edge insets, stored in points but read from and written to XML in EMUs. Both
 * constructors start every side at NaN, which marks it as not set. Reading converts each present
 * attribute by dividing by 12700, and writing multiplies back and leaves out any side still at
 * NaN. The class has no setters, so values come only from parsing.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.office.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.ported.office.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.office.ms.System.MathUtil;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlReader;

public class Insets extends XmlParserBase {
    // Stored in points; the XML holds EMUs (12700 per point)
    private double left;
    private double top;
    private double right;
    private double bottom;

    /**
     * l, t, r and b map to left, top, right and bottom by position.
     */
    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames(
        "l",
        "t",
        "r",
        "b"
    );

    public Insets(XmlReader reader) {
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String $name, String $value) {
                switch (ATTRIBUTE_NAMES.indexOf($name)) {
                    case 0:
                        // Example: l="25400" is stored as 2.0 points, and l="6350" as 0.5.
                        left = XmlConvert.parseDouble($value) / 12700.0;
                        return true;
                    case 1:
                        top = XmlConvert.parseDouble($value) / 12700.0;
                        return true;
                    case 2:
                        right = XmlConvert.parseDouble($value) / 12700.0;
                        return true;
                    case 3:
                        bottom = XmlConvert.parseDouble($value) / 12700.0;
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElement(reader);
    }

    public Insets() {
        initDefaults();
    }

    private void initDefaults() {
        // NaN rather than 0 keeps an explicit zero inset apart from a missing one: 0 is written
        // back as "0", while NaN is not written at all.
        left = Double.NaN;
        top = Double.NaN;
        right = Double.NaN;
        bottom = Double.NaN;
    }

    /**
     * Each set side is multiplied by 12700 and rounded to a whole EMU, then roundDigits to 14
     * digits tidies the double before it becomes text; for example, 0.5 points becomes 6350.
     */
    @Override
    public void writeXml(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // Only sides that were set are written; sides still at NaN are left out.
        if (!Double.isNaN(left))
            writer.writeRelationshipAttribute("l", 
                XmlConvert.toStringValue(TypeHelper.roundDigits(MathUtil.round(left * 12700.0), 14)));
        if (!Double.isNaN(top))
            writer.writeRelationshipAttribute("t", 
                XmlConvert.toStringValue(TypeHelper.roundDigits(MathUtil.round(top * 12700.0), 14)));
        if (!Double.isNaN(right))
            writer.writeRelationshipAttribute("r",
                XmlConvert.toStringValue(TypeHelper.roundDigits(MathUtil.round(right * 12700.0), 14)));
        if (!Double.isNaN(bottom))
            writer.writeRelationshipAttribute("b",
                XmlConvert.toStringValue(TypeHelper.roundDigits(MathUtil.round(bottom * 12700.0), 14)));
        
        writer.writeEndElement();
    }
}
