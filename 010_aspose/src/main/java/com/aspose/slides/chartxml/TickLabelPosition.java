/*
 * Stores a single tick label position code carried in the element's val attribute and converts it
 * through TickLabelPositionLookup in both directions. An element read without val, or written
 * before any value is given, takes elementId, the code for "nextTo". On output val is written only
 * when the value differs from that code, so the default never appears explicitly.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TickLabelPosition extends XmlElementBase {
    private Integer value;

    public TickLabelPosition(XmlReader source) {
        super(source);

        init();
    }

    public TickLabelPosition() {
        init();
    }

    private void init() {
    }

    @Override
    protected void readElement(XmlReader reader) {
        // Filled in before readAttributes runs, so a missing val leaves the default in place and a
        // present val replaces it.
        if (value == null) {
            value = TickLabelPosition.elementId;
        }

        final String elementName = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }


        boolean skipping = false;
        while ((skipping && !reader.isStartTag()) || reader.hasNext()) {
            skipping = false;
            // event type 15 with the same local name closes this element
            if (reader.getEventType() == 15 &&
                    StringHelper.isEqual(reader.getLocalName(), elementName))
                break;


            // only event type 1 (a child element start) is handled
            if (reader.getEventType() != 1)
                continue;

            // The only branch is default, so each child element start merely sets skipping; the
            // element keeps no child content.
            switch (attrNames.indexOf(reader.getLocalName())) {
                default:
                    skipping = true;
                    break;
            }
        }

    }

    private void readAttributes(XmlReader reader) {
        while (reader.hasNextAttribute()) {
            if ("xmlns".equals(reader.getAttributeName())) {
                continue;
            }

            // A matching "val" name is converted with TickLabelPositionLookup, while any other
            // attribute falls to the default branch and is ignored.
            switch (attrNames.indexOf(qualifyName(reader))) {
                case 0:
                    value = TickLabelPositionLookup.fromName(reader.getAttributeValue());
                    break;
                default:
                    continue;
            }
        }

        // Moves the reader back to the element after attributes. readElement calls
        // isEmptyElement only afterwards.
        reader.moveToElement();
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        // Writing fills a null value with the default as a side effect, so a later getValue on the
        // same instance returns elementId.
        if (value == null) {
            value = TickLabelPosition.elementId;
        }

        writer.writeStartElement(prefix, elementName, null);

        // Compares by number after unboxing, so setting the value to elementId explicitly gives
        // the same output as never setting it: an element with no val attribute.
        if (value != elementId) {
            writer.writeAttribute("val", TickLabelPositionLookup.toName(value));
        }

        writer.writeEndElement();
    }

    /**
     * Unboxing a null field throws NullPointerException, so an instance from the no-argument
     * constructor needs setValue, a read or a write before this is called.
     */
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static final int elementId = TickLabelPositionLookup.fromName("nextTo");
    private static final DrawingElementNames attrNames = new DrawingElementNames("val");
}
