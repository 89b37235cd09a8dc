/*
 * Reads and writes the two autofit settings, fontScale and lnSpcReduction, each held as a
 * percentage in a float. Each attribute can be read in either of two forms: a number ending in a
 * percent sign, or an integer in thousandths of that percentage. writeElement picks the form from
 * the writer's strictMode. A value equal to its default (100 for fontScale, 0 for lnSpcReduction)
 * is left out when writing.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/**
 * Normal AutoFit.
 * This element specifies that text within a text body should be normally auto-
 * fit within the bounding box when the text overflows the shape bounding
 * -box by reducing the font scale of the text and the line spacing
 */
public class NormalAutofit extends XmlParserBase {
    /**
     * A percentage such as 62.5. It is 100 until an attribute or setFontScale changes it.
     */
    private float fontScale;
    private float lnSpcReduction;

    private static final com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap attributeNames = new com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap("fontScale", "lnSpcReduction");

    public NormalAutofit(final com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader) {
        initFields();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        // With a trailing %, the text before it is parsed as a double, so "62.5%"
                        // gives 62.5. Otherwise the text is an integer divided by 1000, so "62500"
                        // also gives 62.5.
                        fontScale = value.charAt(value.length() - 1) == '%'
                                ? (float)com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toDouble(com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions.substring(value, 0, value.length() - 1))
                                : com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toInt32(value) / 1000.0F;
                        return true;
                    case 1:
                        // Takes the same two forms as fontScale: "20%" and "20000" both give 20.
                        lnSpcReduction = value.charAt(value.length() - 1) == '%'
                                ? (float)com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toDouble(com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions.substring(value, 0, value.length() - 1))
                                : com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toInt32(value) / 1000.0F;
                        return true;
                    default:
                        return false;
                }
            }
        });
        // Child elements are not read; once the attributes are consumed, the element is passed to
        // skipElement.
        skipElement(reader);
    }

    public NormalAutofit() {
        initFields();
    }

    private void initFields() {
        // These defaults are exactly the values writeElement omits, so an element read with no
        // attributes is written back with none.
        fontScale = 100;
        lnSpcReduction = 0;
    }

    public void writeElement(String prefix, UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        // The test is an exact float comparison, so a value such as 99.999 is still written.
        if (fontScale != 100) {
            if (writer.strictMode) {
                writer.writeRelationshipAttribute("fontScale", com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions.concat(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toStringSingle(fontScale), "%"));
            } else {
                // Without strictMode, the percentage is scaled back to thousandths and rounded:
                // 62.5 becomes 62500, and 33.3333 becomes 33333.
                writer.writeRelationshipAttribute("fontScale", com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toStringInt32(com.belvovio.parser.internal.c.a.s.internal.runtime.Operators.castToInt32(com.belvovio.parser.internal.c.a.s.ms.System.MathHelper.round(fontScale * 1000), 14)));
            }
        }
        if (lnSpcReduction != 0) {
            if (writer.strictMode) {
                writer.writeRelationshipAttribute("lnSpcReduction", com.belvovio.parser.internal.c.a.s.ms.System.StringExtensions.concat(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toStringSingle(lnSpcReduction), "%"));
            } else {
                // Uses the same conversion as fontScale, so 20 is written as 20000.
                writer.writeRelationshipAttribute("lnSpcReduction", com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toStringInt32(com.belvovio.parser.internal.c.a.s.internal.runtime.Operators.castToInt32(com.belvovio.parser.internal.c.a.s.ms.System.MathHelper.round(lnSpcReduction * 1000), 14)));
            }
        }
        writer.writeEndElement();
    }
    /**
     * Gets Font Scale.
     * @return Font Scale
     */
    public final float getFontScale() {
        return fontScale;
    }

    /**
     * Sets Font Scale.
     * @param value
     */
    public final void setFontScale(float value) {
        fontScale = value;
    }
    /**
     * Gets Line Spacing Reduction.
     * @return Line Spacing Reduction
     */
    public final float getLnSpcReduction() {
        return lnSpcReduction;
    }

    /**
     * Sets Line Spacing Reduction.
     * @param value
     */
    public final void setLnSpcReduction(float value) {
        lnSpcReduction = value;
    }
}
