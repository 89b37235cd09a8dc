/*
 * Holds a width, height and geometry type taken from an element's cx, cy and type attributes, and
 * writes them back as attributes. readAttributes divides the integer cx and cy by 12700.0 into
 * doubles, and writeElement multiplies by 12700.0 and rounds, so cx="25400" reads as 2.0 and
 * writes back as 25400. Child elements are ignored. type is written only when it differs from
 * CUSTOM_TYPE.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class ShapeExtent extends XmlElementBase
{
    /**
     * Null until read or set; readElement and writeElement replace null with NaN.
     */
    private Double width; // cx
    private Double height; // cy
    private Integer geometryType; // type
    /**
     * Parsed once from "custom"; it is both the default geometryType and the value that suppresses
     * the type attribute on write.
     */
    public static final int CUSTOM_TYPE = SizeTypeConverter.parse("custom");
    private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
            "cx", "cy", "type");

    @Override
    protected void readElement(XmlReader reader) {
        if (this.width == null)
            this.width = Double.NaN;
        if (this.height == null)
            this.height = Double.NaN;
        if (this.geometryType == null)
            this.geometryType = CUSTOM_TYPE;
        String startName = reader.getLocalName();
        // Attributes are read while the reader is still on the start tag; moveToElement at the end
        // of readAttributes puts it back there, so isEmptyElement and the loop below see the
        // element itself.
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean next = false;
        while ((next && !reader.isEof()) || reader.read()) {
            // stop at the end tag of this element
            if (reader.getNodeType() == 15
                    && StringHelper.areEqual(reader.getLocalName(), startName))
                break;
            next = false;
            if (reader.getNodeType() == 1) {
                // ATTRIBUTE_NAMES holds attribute names, and this switch has only a default
                // branch, so every child element is skipped whole.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                default:
                    reader.skip();
                    next = true;
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no shape data and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader))) {
            case 0:
                // cx="12700" gives a width of 1.0, and cx="6350" gives 0.5.
                this.width = ValueFactory.parseLong(reader.getValue()) / 12700.0;
                break;
            case 1:
                this.height = ValueFactory.parseLong(reader.getValue())
                        / 12700.0;
                break;
            case 2:
                this.geometryType = SizeTypeConverter.parse(reader.getValue());
                break;
            }
        }
        reader.moveToElement();
    }

    public ShapeExtent(XmlReader reader) {
        super(reader);
        initFields();
    }

    public ShapeExtent() {
        initFields();
    }

    private void initFields() {
    }

    @Override
    public void writeElement(String prefix, XmlWriter writer, String localName) {
        if (this.width == null)
            this.width = Double.NaN;
        if (this.height == null)
            this.height = Double.NaN;
        if (this.geometryType == null)
            this.geometryType = CUSTOM_TYPE;
        writer.writeStartElement(prefix, localName, null);
        writer.writeAttributeString("cx",
                ValueFactory.longToString((long) MathHelper.round(this.width * 12700.0)));
        writer.writeAttributeString("cy",
                ValueFactory.longToString((long) MathHelper.round(this.height * 12700.0)));
        // With the default CUSTOM_TYPE the type attribute is left out, so reading it back yields
        // CUSTOM_TYPE again.
        if (this.geometryType != CUSTOM_TYPE)
            writer.writeAttributeString("type", SizeTypeConverter.format(this.geometryType));
        writer.writeEndElement();
    }

    public double getWidth() {
        return this.width;
    }

    public void setWidth(double val) {
        this.width = val;
    }

    public double getHeight() {
        return this.height;
    }

    public void setHeight(double val) {
        this.height = val;
    }

    public int getGeometryType() {
        return this.geometryType;
    }

    public void setGeometryType(int val) {
        this.geometryType = val;
    }
}
