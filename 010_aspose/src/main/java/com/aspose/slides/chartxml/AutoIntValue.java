/*
 * Reads and writes an element whose single val attribute holds an integer, where the constant
 * AUTO, parsed from "auto", stands for the default. A null field means unset, and both readElement
 * and writeElement replace it with AUTO first. An element without val therefore reads back as
 * AUTO, and writing AUTO emits no attribute, so the two directions round-trip. Any child elements
 * are skipped.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class AutoIntValue extends XmlElementBase {
    /**
     * Boxed so that null can mean not yet read, written or set; getValue unboxes it.
     */
    private Integer value;

    public static final int AUTO = ValueCodec.parse("auto");

    private static final DrawingElementNames names
            = new DrawingElementNames("val");

    @Override
    protected void readElement(XmlReader reader) {
        if (value == null) {
            value = AUTO;
        }

        // Save local name to check end element
        String localName = reader.getLocalName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean skip = false;
        // After reader.skip() the reader already stands on the next node, so while skip is set the
        // || short-circuits and hasMore() is not called, which keeps that node from being passed
        // over.
        while ((skip && !reader.isEndReached()) || reader.hasMore()) {
            // 15: end element
            if (reader.getEventType() == 15 &&
                    StringHelper.isSameName(reader.getLocalName(), localName)) {
                break;
            }
            skip = false;

            // 1: start element
            if (reader.getEventType() == 1) {
                switch (names.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        skip = true;
                        break;
                }
            }
        }
    }
    private void readAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            switch (names.indexOf(qualifyName(reader))) {
                case 0:
                    value = ValueCodec.parse(reader.getAttributeValue());
                    break;
            }
        }


        reader.closeAttributes();
    }
    public AutoIntValue(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public AutoIntValue() {
        initChildren();
    }

    private void initChildren() {
    }
    @Override
    public void writeElement(String prefix, XmlWriter writer, String localName) {
        if (value == null) {
            value = AUTO;
        }

        writer.writeStartElement(prefix, localName, null);
        // This is an unboxed numeric comparison: setValue(5) writes val through ValueCodec.format,
        // while AUTO writes a bare element.
        if (value != AUTO) {
            writer.writeAttribute("val", ValueCodec.format(value));
        }

        writer.writeEndElement();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
