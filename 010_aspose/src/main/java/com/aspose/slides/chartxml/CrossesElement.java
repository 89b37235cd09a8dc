/*
 * Holds one integer code for a crosses setting, read from and written to the element's val
 * attribute through CrossesLookup. When no value is present the element falls back to elementId,
 * the code for the name "cross". Writing leaves val out whenever the value equals that default, so
 * an absent attribute round-trips as absent.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.dtd.XmlReader;
import com.aspose.slides.runtime.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class CrossesElement extends XmlElementBase {
    private Integer value;

    public CrossesElement(XmlReader source) {
        super(source);

        init();
    }

    public CrossesElement() {
        init();
    }

    private void init() {
    }

    @Override
    protected void readElement(XmlReader reader) {
        // Sets the default before attributes are read, so an element without a val attribute ends
        // up holding elementId, and any val attribute present then overwrites it.
        if (value == null) {
            value = CrossesElement.elementId;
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

            // Looks the child up in the attribute-name list; since the switch has only a default
            // branch, every child element start just sets skipping and nothing inside is kept.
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

            // Only the qualified name matching "val" is used; any other attribute takes the
            // default branch, whose continue simply moves on to the next attribute.
            switch (attrNames.indexOf(qualifyName(reader))) {
                case 0:
                    value = CrossesLookup.fromName(reader.getAttributeValue());
                    break;
                default:
                    continue;
            }
        }

        // Moves the reader back to the element after attributes. readElement checks
        // isEmptyElement only after this.
        reader.moveToElement();
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String elementName) {
        if (value == null) {
            value = CrossesElement.elementId;
        }

        writer.writeStartElement(prefix, elementName, null);

        // The Integer field is unboxed for this comparison, so any value numerically equal to the
        // default, whether it was defaulted or set explicitly, produces an element with no
        // attributes.
        if (value != elementId) {
            writer.writeAttribute("val", CrossesLookup.toName(value));
        }

        writer.writeEndElement();
    }

    /**
     * Unboxes the field, so on an instance from the no-argument constructor this throws
     * NullPointerException until setValue, readElement or writeElement has filled it.
     */
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public static final int elementId = CrossesLookup.fromName("cross");
    private static final DrawingElementNames attrNames = new DrawingElementNames("val");
}
