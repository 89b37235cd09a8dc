/*
 * Holds one chart data point: an idx attribute parsed as a long, and the content of a v child kept
 * as an unparsed String. readElement takes idx from the attributes, then walks the children,
 * picking out v and skipping everything else. writeElement emits idx followed by a c:v text
 * element. The value is never converted to a number here, so callers receive it exactly as stored.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class NumericPointElement extends XmlElementBase {
    /**
     * Defaults to 0 when idx is absent.
     */
    private long index;
    private String value;

    /**
     * Index 0 (v) is matched against child element names and index 1 (idx) against attribute
     * names; the two lookups share this table.
     */
    private static final DrawingElementNames NAMES
            = new DrawingElementNames("v", "idx");

    @Override
    protected void readElement(XmlReader reader) {
        // Save local name to check end element
        String localName = reader.getLocalName();

        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean skip = false;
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
                    case 0:
                        // Advances the reader one step from the v start tag before taking the
                        // current value.
                        reader.hasMore();
                        value = reader.getAttributeValue();
                        break;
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

            // Only idx is taken here; a v attribute, if present, would match index 0 and be
            // ignored.
            switch (NAMES.indexOf(qualifyName(reader))) {
                case 1:
                    index = ValueFactory.parseLong(reader.getAttributeValue());
                    break;
            }
        }


        reader.closeAttributes();
    }

    public NumericPointElement(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public NumericPointElement() {
        initChildren();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        writer.writeAttribute("idx", ValueFactory.formatLong(index));
        // The child is always written with the c: prefix, whatever prefix the caller passed for
        // the point itself.
        writer.writeTextElement(StringHelper.qualify("c:", "v"), value);
        writer.writeEndElement();
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
