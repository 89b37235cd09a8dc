/*
 * Keeps one time unit code taken from the element's val attribute, with TimeUnitLookup converting
 * between names and codes. The default, elementId, is the code for "days" and replaces a missing
 * value both when reading and when writing. Output carries val only for a non-default value, so
 * the default is represented by omitting the attribute.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TimeUnitElement extends XmlElementBase {
    private Integer value;

    public TimeUnitElement(XmlReader source) {
        super(source);

        init();
    }

    public TimeUnitElement() {
        init();
    }

    private void init() {
    }

    @Override
    protected void readElement(XmlReader reader) {
        // Assigned first so that input with no val attribute still produces a value, namely the
        // "days" code; a val attribute read next takes precedence.
        if (value == null) {
            value = TimeUnitElement.elementId;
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

            // With no case branches, every child element start only sets skipping, so child
            // elements are passed over and not stored.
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

            // Index 0, the "val" name, is the only attribute converted; any other qualified name
            // goes to the default branch and is skipped.
            switch (attrNames.indexOf(qualifyName(reader))) {
                case 0:
                    value = TimeUnitLookup.fromName(reader.getAttributeValue());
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
        // A null value is replaced by the default here, so writing changes the object's state and
        // getValue is safe afterwards.
        if (value == null) {
            value = TimeUnitElement.elementId;
        }

        writer.writeStartElement(prefix, elementName, null);

        // The unboxed value is compared numerically; a value equal to the "days" code, set
        // explicitly or not, yields an element with no attributes.
        if (value != elementId) {
            writer.writeAttribute("val", TimeUnitLookup.toName(value));
        }

        writer.writeEndElement();
    }

    /**
     * Throws NullPointerException on a fresh no-argument instance, because the field is still null
     * until setValue, readElement or writeElement assigns it.
     */
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static final int elementId = TimeUnitLookup.fromName("days");
    private static final DrawingElementNames attrNames = new DrawingElementNames("val");
}
