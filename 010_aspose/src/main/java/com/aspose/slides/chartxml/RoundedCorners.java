package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Element with a single integer attribute val. When val equals DEFAULT_VALUE it is left out on
 * write.
 */
public class RoundedCorners extends XmlElementBase {
    public static final int DEFAULT_VALUE = IntParser.parse("r");
    private Integer value;

    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("val");

    /// <summary>
    /// Reads element from specified XML reader.
    /// </summary>
    /// <param name="reader">specified XML reader.</param>
    @Override
    protected void readElement(XmlReader reader) {
        // Starting from the default means an element without a val attribute reads as
        // DEFAULT_VALUE, so getValue never unboxes null after reading.
        if (value == null) {
            value = DEFAULT_VALUE;
        }

        String name = reader.getName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean isUnknown = false;
        while (isUnknown && !reader.isAtEnd() || reader.hasNext()) {
            // 15: end element
            if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), name)) {
                break;
            }

            isUnknown = false;
            // 1: element
            if (reader.getEventType() == 1) {
                // No child element names are recognised, so every child start element is treated
                // as unknown and skipped.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                    default:
                        reader.skip();
                        isUnknown = true;
                        break;
                }
            }
        }
    }

    /// <summary>
    /// Reads element attributes from the specified reader.
    /// </summary>
    /// <param name="reader">Specified XML reader.</param>
    private void readAttributes(XmlReader reader) {
        while (reader.hasMoreAttributes()) {
            // Namespace declarations are not data and are skipped.
            if (
                    "xmlns".equals(reader.getAttributeName())
                    )
                continue;

            // Only val is stored; any other attribute is ignored.
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
                case 0: {
                    value = IntParser.parse(reader.getAttributeValue());

                    break;
                }

                default:
                    break;
            }
        }

        reader.finishAttributes();
    }

    /// <summary>
    /// Creates a new existed instance of the RoundedCorners class.
    /// </summary>
    /// <param name="reader">The specified reader.</param>
    public RoundedCorners(XmlReader reader) {
        super(reader);

        initAccessors();
    }

    /// <summary>
    /// Creates a new existed instance of the RoundedCorners class.
    /// </summary>
    public RoundedCorners() {
        initAccessors();
    }

    /// <summary>
    /// Initializes accessors.
    /// </summary>
    private void initAccessors() {
    }

    /// <summary>
    /// Writes element to the specified writer.
    /// </summary>
    /// <param name="xmlNamespace">The XML namespace.</param>
    /// <param name="writer">The specified writer.</param>
    /// <param name="tagName">The name of the tag.</param>
    @Override
    public void writeElement(String xmlNamespace, XmlWriter writer, String tagName) {
        // Filled in here for instances built by the default constructor that never had setValue
        // called.
        if (value == null) {
            value = DEFAULT_VALUE;
        }

        writer.writeStartElement(xmlNamespace, tagName, null);

        // value is unboxed here, so this is a numeric comparison. An explicitly set value equal to
        // the default is omitted too, and reads back as the same number.
        if (value != DEFAULT_VALUE) {
            writer.writeAttribute("val", IntParser.format(value));
        }

        writer.writeEndElement();
    }

    /// <summary>
    /// Gets or sets the value of attribute "val".
    /// </summary>
    public int getValue() {
        // Throws NullPointerException on an instance from the default constructor until setValue,
        // readElement or writeElement assigns a value.
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
