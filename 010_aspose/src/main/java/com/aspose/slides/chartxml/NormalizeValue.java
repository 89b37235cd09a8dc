/*
 * Holds one enumerated val attribute as the integer code that NormalizeConverter gives, with the
 * code for "norm" as the default. readElement fills the default before reading the attribute, and
 * writeElement leaves the attribute out when the value equals the default. getVal reports the
 * default while nothing is stored.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * Element with a single enumerated val attribute.
 */
public class NormalizeValue extends XmlElementBase {
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("val");
    /**
     * Null means no value has been set; getVal, readElement and writeElement all treat null as
     * DEFAULT_VAL.
     */
    private Integer val;
    public static final int DEFAULT_VAL = NormalizeConverter.parse("norm");

    public NormalizeValue(XmlReader xmlReader) {
        super(xmlReader);
        initHandlers();
    }

    public NormalizeValue() {
        initHandlers();
    }

    private void initHandlers() {
    }

    @Override
    public void writeElement(java.lang.String prefix, XmlWriter xmlWriter, java.lang.String name) {
        if (val == null)
            val = DEFAULT_VAL;
        xmlWriter.writeStartElement(prefix, name, null);
        // val is unboxed for this comparison, so codes compare as numbers. Example: a value parsed
        // from "norm" equals DEFAULT_VAL and gives an element with no attributes; any other code
        // is formatted back to text.
        if (val != DEFAULT_VAL)
            xmlWriter.writeStringAttribute("val", NormalizeConverter.format(val));
        xmlWriter.writeEndElement();
    }

    @Override
    protected void readElement(XmlReader xmlReader) {
        if (val == null)
            val = DEFAULT_VAL;
        java.lang.String name = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;
        boolean goNext = false;
        // Walk the child nodes until the end element (15) with this element's name; 1 marks a start element.
        while ((goNext && !xmlReader.isEnd() || xmlReader.hasNext()) && (xmlReader.getEventType() != 15 || !StringHelper.isSameName(xmlReader.getName(), name))) {
            goNext = false;
            if (xmlReader.getEventType() == 1) {
                // No child elements are recognised, so every start element inside is passed over
                // as the loop walks on through the child nodes.
                switch (ATTRIBUTE_NAMES.indexOf(xmlReader.getName())) {
                    default:
                        break;
                }
            }
        }
        ;
    }

    private void readAttributes(XmlReader xmlReader) {
        while (xmlReader.hasNextAttribute()) {
            if ("xmlns".equals(xmlReader.getAttributeName()))
                continue;
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(xmlReader))) {
                case 0:
                    // The attribute text is turned into its code by NormalizeConverter.parse, and
                    // a later attribute of the same name overwrites an earlier one.
                    val = NormalizeConverter.parse(xmlReader.getAttributeValue());
                    break;
            }
        }
        ;
        xmlReader.finishAttributes();
    }

    /**
     * Returns DEFAULT_VAL for a new object that has never been read, written or set.
     */
    public int getVal() {
        return val == null ? DEFAULT_VAL : val;
    }

    public void setVal(int value) {
        val = value;
    }
}
