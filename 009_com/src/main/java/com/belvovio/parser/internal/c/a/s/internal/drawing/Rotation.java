/*
 * Reads and writes one rotation, stored in the rad attribute. When read, the attribute is divided
 * by 12700. When written, the stored value is multiplied by 12700 and rounded to a whole number.
 * So rad="127000" is held as 10.0 and written back as 127000.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

/**
 * Rotation.
 */
public class Rotation extends XmlParserBase {
    /**
     * NaN from initFields until a rad attribute is read or setRadians is called.
     */
    private double radians;

    private static final com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap attributeNames = new com.belvovio.parser.internal.c.a.s.internal.runtime.StringSwitchMap("rad");

    public Rotation(com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader reader) {
        initFields();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.indexOf(name)) {
                    case 0:
                        // A value that does not divide evenly, such as 1000, is kept as a fraction
                        // (about 0.0787). The rounding in writeElement turns it back into 1000.
                        radians = com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toDouble(value) / 12700.0;
                        return true;
                    default:
                        return false;
                }
            }
        });
        // No children are read; once the attribute is consumed, the element is passed to
        // skipElement.
        skipElement(reader);
    }

    public Rotation() {
        initFields();
    }

    private void initFields() {
        radians = Double.NaN;
    }

    public void writeElement(String prefix, UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);
        writer.writeRelationshipAttribute("rad", com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert.toStringInt64(com.belvovio.parser.internal.c.a.s.internal.runtime.Operators.castToInt64(com.belvovio.parser.internal.c.a.s.ms.System.MathHelper.round(radians * 12700.0), 14)));
        writer.writeEndElement();
    }
    /**
     * Gets Radians.
     * @return Radians
     */
    public final double getRadians() {
        return radians;
    }

    /**
     * Sets Radians.
     * @param value
     */
    public final void setRadians(double value) {
        radians = value;
    }
}
