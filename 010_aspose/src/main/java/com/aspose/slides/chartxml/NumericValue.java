/*
 * Reads and writes a single number carried in a val attribute. parseValue takes it from the
 * attributes during reading, any child element is skipped, and writeElement writes it back as the
 * element's only attribute. The boxed field stays null until it is read or set, and both reading
 * and writing first turn null into NaN.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class NumericValue extends XmlElementBase {

    /**
     * Boxed so that null can mark a value that was never read or set.
     */
    private Double value;

    private static final DrawingElementNames valKey = new DrawingElementNames("val");

    public NumericValue(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public NumericValue() {
        initChildren();
    }

    @Override
    protected void readElement(XmlReader reader) {
        if (value == null) {
            // NaN remains the value if the element carries no val attribute.
            value = Double.NaN;
        }

        String elementName = reader.getLocalName();
        parseValue(reader);
        if (reader.isEmpty()) {
            return;
        }

        boolean elementUnknown = false;
        while ((elementUnknown && !reader.isElementEnd()) || reader.hasNext()) {
            // event type 15 marks the end of an element
            if (reader.getEventType() == 15
                    && StringHelper.namesMatch(reader.getLocalName(), elementName)) {
                break;
            }

            elementUnknown = false;
            // event type 1 marks the start of a child element
            if (reader.getEventType() == 1) {
                // valKey only names the attribute and no case matches it, so every child element
                // is skipped.
                switch (valKey.indexOf(reader.getLocalName())) {
                    default:
                        skipElement(reader);
                        break;
                }
            }
        }
    }

    private static void skipElement(XmlReader reader) {
        if (reader.isEmpty()) {
            return;
        }
        int depth = 1;
        while (depth > 0 && reader.hasNext()) {
            if (reader.getEventType() == 1 && !reader.isEmpty()) {
                depth++;
            } else if (reader.getEventType() == 15) {
                depth--;
            }
        }
    }

    private void parseValue(XmlReader reader) {
        // Attributes other than xmlns are matched by qualified name. Only val is parsed and the
        // rest are ignored, and finishAttributes runs after the last one.
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }

            switch (valKey.indexOf(qualifyName(reader))) {
                case 0:
                    // val
                    value = parseDoubleValue(reader.getAttributeValue());
                    break;
                default:
                    break;
            }
        }

        reader.finishAttributes();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        if (value == null) {
            value = Double.NaN;
        }

        writer.writeStartElement(prefix, elementName, null);
        // A value that was never set or read reaches formatDouble as NaN.
        writer.writeAttribute("val", ValueFactory.formatDouble(value));
        writer.writeEndElement();
    }

    /**
     * Unboxes the field. On a new object that was never read, written or given a value, the field
     * is still null and unboxing throws NullPointerException.
     */
    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
