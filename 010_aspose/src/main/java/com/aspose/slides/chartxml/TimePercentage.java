/*
 * Reads and writes a time element whose val attribute gives a percentage, held as a float. Reading
 * accepts either a number ending in '%' or an integer in thousandths of a percent. Writing always
 * uses the thousandths integer form. NaN marks that no value has been read or set.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class TimePercentage extends XmlElementBase {
    @Override
    protected void readElement(XmlReader reader) {
        // NaN stands for "no val seen", so an element without the attribute keeps it.
        if (this.percentValue == null)
            this.percentValue = Float.NaN;
        String name = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // node type 1 starts a child element, 15 ends an element
        boolean unknownChild = false;
        // Loops until this element's own end tag or until read returns false. After skip the
        // reader already rests on the next node, so the flag skips the extra read.
        while (((unknownChild && !reader.isEof()) || reader.read())
                && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), name))) {
            unknownChild = false;
            if (reader.getNodeType() == 1) {
                // KEYS contains only val, so every child element is skipped.
                switch (KEYS.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        unknownChild = true;
                        continue;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            String name = qualifyName(reader);
            switch (KEYS.indexOf(name)) {
                // Example: "25%" is cut to "25" and parsed as 25.0, while "25000" is parsed as an
                // int and divided to 25.0. An empty val makes charAt(-1) throw
                // StringIndexOutOfBoundsException.
                case 0:
                    // a trailing '%' gives the percentage directly, otherwise the value is in thousandths
                    this.percentValue = reader.getValue()
                            .charAt(reader.getValue().length() - 1) == '%'
                                    ? (float) ValueFactory.parseDouble(StringHelper.substring(reader.getValue(),
                                            0, reader.getValue().length() - 1))
                                    : ValueFactory.parseInt(reader.getValue()) / 1000f;
                    break;
                default:
                    break;
            }
        }
        // Returns the reader to the element after the attribute loop so isEmptyElement applies to
        // it.
        reader.moveToElement();
    }

    private static final DrawingElementNames KEYS = new DrawingElementNames(
            "val");

    public TimePercentage(XmlReader reader) {
        super(reader);
        init();
    }

    public TimePercentage() {
        init();
    }

    private void init() {
    }

    @Override
    public void writeElement(
            String prefix,
            XmlWriter writer,
            String name) {
        if (this.percentValue == null)
            this.percentValue = Float.NaN;
        writer.writeStartElement(prefix, name, null);
        // Multiplies by 1000 and rounds to the thousandths form. Example: 12.5 is written as
        // "12500", and a value read as "25%" comes back out as "25000", so the percent-sign form
        // is not preserved.
        writer.writeAttribute("val",
                ValueFactory.formatInt(
                        (int) MathHelper.round(this.percentValue * 1000f)));
        writer.writeEndElement();
    }

    private Float percentValue;

    public float getPercentValue() {
        return percentValue;
    }

    public void setPercentValue(float value) {
        percentValue = value;
    }

}
