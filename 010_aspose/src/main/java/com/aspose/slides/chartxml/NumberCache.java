/*
 * Keeps the <pt> children of a numeric cache in a list. readElement appends each <pt> in document
 * order and skips every other child, and writeElement writes the points back under "c". addPoint,
 * appendPoint and getPoints work on the same list. formatCode and ptCount hold objects that
 * initChildren builds around this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class NumberCache extends XmlElementBase {

    public FormatCodeElement formatCode;

    public PointCountElement ptCount;

    private List<NumericPointElement> points;

    private static final DrawingElementNames ptKey = new DrawingElementNames("pt");

    public NumberCache(XmlReader reader) {
        super(reader);
        initChildren();
    }

    public NumberCache() {
        initChildren();
    }

    @Override
    protected void readElement(XmlReader reader) {
        // Neither constructor creates the list, so reading, writing and addPoint each create it on
        // first use.
        if (points == null) {
            points = new List<NumericPointElement>();
        }

        String elementName = reader.getLocalName();
        readPrelude(reader);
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
                // Each <pt> is appended, so three <pt> children give a three-entry list in the
                // same order. Every other name goes to skipElement.
                switch (ptKey.indexOf(reader.getLocalName())) {
                    case 0:
                        // <pt>
                        NumericPointElement numericPointElement = new NumericPointElement(reader);
                        points.addItem(numericPointElement);
                        break;
                    default:
                        skipElement(reader);
                        break;
                }
            }
        }
    }

    private void readPrelude(XmlReader reader) {
    }

    private static void skipElement(XmlReader reader) {
        if (reader.isEmpty()) {
            return;
        }
        // depth starts at 1 for the skipped child and returns to 0 at that child's own end event,
        // so nested content is passed over whole.
        int depth = 1;
        while (depth > 0 && reader.hasNext()) {
            if (reader.getEventType() == 1 && !reader.isEmpty()) {
                depth++;
            } else if (reader.getEventType() == 15) {
                depth--;
            }
        }
    }

    private void initChildren() {
        formatCode = new FormatCodeElementImpl(this);
        ptCount = new PointCountElementImpl(this);
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        if (points == null) {
            points = new List<NumericPointElement>();
        }

        // Only <pt> children are written. With an empty list, just the start and end of the cache
        // element are written.
        writer.writeStartElement(prefix, elementName, null);

        for (NumericPointElement i : points) {
            i.writeElement("c", writer, "pt");
        }

        writer.writeEndElement();
    }

    final NumericPointElement addPoint() {
        if (points == null) {
            points = new List<NumericPointElement>();
        }

        NumericPointElement numericPointElement = new NumericPointElement();
        points.addItem(numericPointElement);
        return numericPointElement;
    }

    /**
     * Needs points to exist already, from reading, writing or addPoint.
     */
    final void appendPoint(NumericPointElement value) {
        points.addItem(value);
    }

    /**
     * Also requires the list to have been created first.
     */
    public NumericPointElement[] getPoints() {
        return points.toArray(new NumericPointElement[0]);
    }
}
