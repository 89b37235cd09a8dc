/*
 * Holds one integer attribute, val, for an error-bar type element, using BOTH_VALUE when no val is
 * given. readAttributes stores a parsed val attribute and passes over namespace declarations.
 * Child elements are skipped and never stored. writeElement leaves val out when it equals
 * BOTH_VALUE, so an element read without val is written back without it.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ErrorBarType extends XmlElementBase {
    /**
     * Stays null until readElement, writeElement or setValue runs; getValue unboxes it, so one of
     * them must run first.
     */
    private Integer value;
    public static final int BOTH_VALUE = IntHelper.parseInt("both");
    
    private static final DrawingElementNames elementNames = new DrawingElementNames("val");

    @Override
    protected void readElement(XmlReader xmlReader) {
        // The default is applied before attributes are read, so an element with no val attribute
        // ends at BOTH_VALUE.
        if (this.value == null) {
            this.value = BOTH_VALUE;
        }
        String localName = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) {
            return;
        }
        boolean throwAwayElement = false;
        // Walk the child nodes until the closing tag of this element is reached.
        while ((throwAwayElement && !xmlReader.isEndOfElement()) ||
            xmlReader.hasNext()) {
            if ((xmlReader.getEventType() == 15) &&
                (StringHelper.sameName(xmlReader.getLocalName(), localName))) {
                return;
            }

            throwAwayElement = false;

            switch (xmlReader.getEventType()) {
                case 1: {
                    switch (elementNames.indexOf(xmlReader.getLocalName())) {
                        // No child name is recognised, so every child start is skipped through the
                        // reader and the flag set.
                        default:
                            xmlReader.skipUnknownElement();
                            throwAwayElement = true;
                            break;
                    }
                    continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.hasNextAttribute()) {
            // Attributes with the xmlns prefix are namespace declarations, not values of this
            // element.
            if ("xmlns".equals(xmlReader.getAttributePrefix())) {
                continue;
            }
            // Index 0 is val; any other attribute is ignored.
            switch (elementNames.indexOf(qualifyName(xmlReader))) {
                case 0: {
                    this.value = IntHelper.parseInt(xmlReader.getAttributeValue());
                    break;
                }
                default: {
                    break;
                }
            }
        }
        xmlReader.finishAttributes();
    }

    public ErrorBarType(XmlReader reader) {
        super(reader);
        this.initChildren();
    }

    public ErrorBarType() {
        this.initChildren();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter xmlWriter, String writeAs) {
        if (this.value == null) {
            this.value = BOTH_VALUE;
        }
        xmlWriter.startElement(prefix, writeAs, null);

        // The default value is not written out.
        if (this.value != BOTH_VALUE) {
            xmlWriter.writeAttribute("val", IntHelper.formatInt(this.value));
        }

        xmlWriter.endElement();
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
