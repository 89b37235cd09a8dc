/*
 * Holds one float length read from a val attribute that may be a percentage ("50%") or a number
 * scaled by 1000 ("50000"); both forms end up in the same unit. writeElement picks the output form
 * from the writer's strictMode. NaN marks an unset length, and in that case no val is written.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.office.formats.core.ms.System.MathUtil;
import com.belvovio.parser.internal.office.formats.core.ms.System.SingleParser;
import com.belvovio.parser.internal.office.formats.core.ms.System.StringHelper;
import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.office.formats.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.office.formats.core.internal.util.AttributeNames;
import com.belvovio.parser.internal.office.formats.core.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class LengthElement extends XmlParserBase {
    // Attributes
    private float length;

    private static final AttributeNames attributeNames = new AttributeNames(
        "val"
    );

    // Constructors

    public LengthElement(XmlReader reader)
    {
        initDefaults();

        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeNames.parse(name)) {
                    case 0: {
                        // val: a percentage, or a value scaled by 1000

                        length =
                            value.charAt(value.length() - 1) == '%'
                                ?
                            (float)XmlConvert.parseDouble(StringHelper.substring(value, 0, value.length() - 1))
                                :
                            XmlConvert.parseSingle(value) / 1000f;

                        return true;
                    }

                    default:
                        return false;
                }
            }
        });

        // skipElement follows the attribute pass, so this element registers no child handler.
        skipElement(reader);
    }

    public LengthElement()
    {
        initDefaults();
    }


    private void initDefaults()
    {
        // NaN is the unset marker that writeElement tests before writing val; setLength(Float.NaN)
        // therefore suppresses the attribute.
        this.length = Float.NaN;
    }

    // Methods

    public void writeElement(String prefix, UriMappingWriter writer, String name)
    {
        writer.writeStartElement(prefix, name, null);

        if (!SingleParser.isNaN(length)) {
            // Strict output writes the stored value with a % sign appended, so a length of 50
            // becomes 50 followed by "%".
            if (writer.strictMode) {
                // val as a percentage

                writer.writeRelationshipAttribute(
                    "val",
                    StringHelper.concatAll(
                        XmlConvert.formatSingle(length),
                        "%"
                    )
                );
            }
            else {
                // Transitional output reverses the division on read: the length is multiplied by
                // 1000 and rounded. For example 1.25 becomes 1250 and 0.0004 becomes 0.4, which
                // rounds to 0. roundTo with 14 is applied before the value is formatted as a
                // number.
                writer.writeRelationshipAttribute(
                    "val",
                    XmlConvert.toStringNumber(TypeHelper.roundTo(
                        MathUtil.round(
                            length * 1000f
                        ),
                        14
                    ))
                );
            }
        }

        writer.writeEndElement();
    }

    // Properties

    public final float getLength()
    {
        return this.length;
    }

    public final void setLength(float value)
    {
        this.length = value;
    }
}
