package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

/**
 * Element carrying a single double in its val attribute; child elements are never kept.
 */
public class CustomUnit extends XmlElementBase {
    private Double value;

    private static final DrawingElementNames elementNames =
            new DrawingElementNames("val");

    @Override
    protected void readElement(XmlReader xmlReader) {
        // NaN is set before attributes are read, so a missing val attribute leaves NaN instead of
        // null.
        if (this.value == null) {
            this.value = (double) Double.NaN;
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
                        // No child name has a case, so every child, even one called "val", is
                        // discarded.
                        default:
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
            // Namespace declarations carry no data and are passed over.
            if ("xmlns".equals(xmlReader.getAttributePrefix())) {
                continue;
            }
            switch (elementNames.indexOf(qualifyName(xmlReader))) {
                case 0: {
                    // If val occurs more than once, the last one wins.
                    this.value = parseDoubleValue(xmlReader
                            .getAttributeValue());
                    break;
                }
                default: {
                    break;
                }
            }
        }
        xmlReader.finishAttributes();
    }

    public CustomUnit(XmlReader xmlReader) {
        super(xmlReader);
        this.initChildren();
    }

    public CustomUnit() {
        this.initChildren();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter xmlWriter, String writeAs) {
        // The val attribute is always written, as NaN when no value was ever given.
        if (this.value == null) {
            this.value = (double) Double.NaN;
        }
        xmlWriter.startElement(prefix, writeAs, null);

        xmlWriter.writeAttribute("val", ValueFactory.formatDouble(this.value));

        xmlWriter.endElement();
    }

    /**
     * On a new instance that has not been read, written or set, value is still null and unboxing
     * it throws NullPointerException.
     */
    public double getValue() {
        return this.value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
