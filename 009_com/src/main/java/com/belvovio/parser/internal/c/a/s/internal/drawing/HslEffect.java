/*
 * Reads and writes an HSL effect with a hue and an amount, storing both as scaled floats and
 * scaling them back when writing. Hue is stored as the attribute integer divided by 60000. Amount
 * accepts either a percent string or an integer in thousandths. A value of zero counts as unset
 * and is not written.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.interop.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.interop.shared.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.interop.shared.ms.System.MathUtil;
import com.belvovio.parser.internal.core.interop.shared.ms.System.StringHelper;

public class HslEffect extends XmlParserBase {
    private float hue;
    private float amount;
    private static final AttributeNames attributeNames = new AttributeNames("hue", "amt");

    public HslEffect(XmlReader xmlReader) {
        initialize();
        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String localName, String value) {
                switch (attributeNames.indexOf(localName)) {
                    case 0:
                        // Example: hue="5400000" becomes 90.0, and writeTo multiplies by 60000 and
                        // rounds to restore 5400000.
                        hue = (float) XmlConvert.toInt32(value) / 60000.0F;
                        return true;
                    case 1:
                        // A trailing % selects the percent form, so "25%" gives 25.0; otherwise
                        // the integer is divided by 1000, so "25000" also gives 25.0. An empty
                        // value throws from charAt(-1).
                        amount = value.charAt(value.length() - 1) == '%'
                                ? (float) XmlConvert.toDouble(StringHelper.substring(value, 0, value.length() - 1))
                                : (float) XmlConvert.toInt64(value) / 1000.0F;
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElement(xmlReader);
    }

    public HslEffect() {
        initialize();
    }
    private void initialize() {
        hue = 0;
        amount = 0;
    }


    public void writeTo(String prefix, UriMappingWriter xmlWriter, String localName) {
        xmlWriter.writeStartElement(prefix, localName, null);

        // A hue of exactly 0 is omitted, so an explicit hue="0" in the input is not written back.
        if (hue != 0) {
            xmlWriter.writeRelationshipAttribute("hue",
                    XmlConvert.valueToString(TypeHelper.castTo(MathUtil.round(hue * 60000F), 14)));
        }

        if (amount != 0) {
            // Strict mode writes the float text followed by %, for example 25.0 with a percent
            // sign. Otherwise 25.0 is written as round(25.0 * 1000), that is 25000.
            if (xmlWriter.strictMode) {
                xmlWriter.writeRelationshipAttribute("amt", StringHelper.concatAll(
                        XmlConvert.floatToString(amount), "%"));
            } else {
                xmlWriter.writeRelationshipAttribute("amt",
                        XmlConvert.valueToString(TypeHelper.castTo(MathUtil.round(amount * 1000F), 14)));
            }
        }

        xmlWriter.writeEndElement();
    }

    /// <summary>Get or sets Hue</summary>
    public final float getHue() {
        return hue;
    }

    public final void setHue(float value) {
        hue = value;
    }

    /// <summary>Get or sets Amount</summary>
    public final float getAmount() {
        return amount;
    }

    public final void setAmount(float value) {
        amount = value;
    }
}
