/*
 * Reads and writes an element carrying one byte in its val attribute, parsed with
 * ValueFactory.parseByte and written with formatByte. The field is a primitive that starts at 0,
 * so writeElement emits val even when nothing was read or set. Child elements are read past and
 * discarded.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ByteValue extends XmlElementBase {
    /**
     * Stays 0 when the element has no val attribute.
     */
    private byte value;

    private static final DrawingElementNames NAMES
            = new DrawingElementNames("val");

    @Override
    protected void readElement(XmlReader reader) {
        // Save local name to check end element
        String localName = reader.getLocalName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean skip = false;
        // The short-circuit on skip stops hasMore() from advancing past the node that
        // reader.skip() left current.
        while ((skip && !reader.isEndReached()) || reader.hasMore()) {
            // 15: end element
            if (reader.getEventType() == 15 &&
                    StringHelper.isSameName(reader.getLocalName(), localName)) {
                break;
            }
            skip = false;

            // 1: start element
            if (reader.getEventType() == 1) {
                switch (NAMES.indexOf(reader.getLocalName())) {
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

            // Only a match at index 0 (val) sets the value; any other attribute is ignored.
            switch (NAMES.indexOf(qualifyName(reader))) {
                case 0:
                    value = ValueFactory.parseByte(reader.getAttributeValue());
                    break;
            }
        }


        reader.closeAttributes();
    }

    public ByteValue(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public ByteValue() {
        initChildren();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // Written unconditionally, so a default-constructed instance produces val with the
        // formatted 0.
        writer.writeAttribute("val", ValueFactory.formatByte(value));
        writer.writeEndElement();
    }

    public byte getValue() {
        return value;
    }

    public void setValue(byte value) {
        this.value = value;
    }
}
