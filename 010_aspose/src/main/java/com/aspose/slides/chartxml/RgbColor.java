/*
 * Converts an RGB colour element between the XML attributes r, g and b and float fields holding
 * each channel as a percentage. Reading accepts either a value ending in % or an integer in
 * thousandths of a percent, while writing always emits the integer form. Channels not yet set
 * default to NaN before either pass. The element takes no children, so any child element is
 * skipped.
 */
package com.aspose.slides.chartxml;

public class RgbColor extends XmlElementBase {
    /**
     * Boxed so a never-set channel can be told apart; readElement and writeElement turn null into
     * NaN.
     */
    private Float red;
    private Float green;
    private Float blue;
    /**
     * Attribute names only; positions 0 to 2 are the red, green and blue cases in readAttributes.
     */
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ELEMENT_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("r", "g", "b");

    @Override
    protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        // Defaulting to NaN before the attributes are read leaves a channel missing from the XML
        // as NaN rather than null.
        if (this.red == null)
            this.red = Float.NaN;
        if (this.green == null)
            this.green = Float.NaN;
        if (this.blue == null)
            this.blue = Float.NaN;
        String rootName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean isUnknown = false;
        // Read child elements until the closing tag of this element
        while (((isUnknown == true) && (reader.skipElement() == false) || reader.read()) && ((reader.getNodeType() != 15) || (com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getName(), rootName) == false))) {
            isUnknown = false;
            if (reader.getNodeType() == 1) {
                // No child element is expected, so every element child sets isUnknown and is
                // skipped.
                switch (ELEMENT_NAMES.indexOf(reader.getName())) {
                    default:
                        isUnknown = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            switch (ELEMENT_NAMES.indexOf(qualifyName(reader))) {
                case 0:
                    // The percent form is taken as written and the integer form is divided by
                    // 1000, so 100% and 100000 both give 100.0 and 25.5% gives 25.5. An empty
                    // value makes charAt(-1) throw StringIndexOutOfBoundsException.
                    this.red = (reader.getValue().charAt(((reader.getValue().length() - 1)))) == '%' ? ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseDouble(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(reader.getValue(), 0, ((reader.getValue().length() - 1)))) * 1) : ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(reader.getValue())) / 1000;
                    continue;
                case 1:
                    this.green = (reader.getValue().charAt(((reader.getValue().length() - 1)))) == '%' ? ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseDouble(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(reader.getValue(), 0, ((reader.getValue().length() - 1)))) * 1) : ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(reader.getValue())) / 1000;
                    continue;
                case 2:
                    this.blue = (reader.getValue().charAt(((reader.getValue().length() - 1)))) == '%' ? ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseDouble(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(reader.getValue(), 0, ((reader.getValue().length() - 1)))) * 1) : ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(reader.getValue())) / 1000;
                    continue;
            }
        }
        // Restores the reader to the element so the empty-element check and child loop in
        // readElement work.
        reader.moveToElement();
    }

    public RgbColor(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        super(reader);
        initChildren();
    }

    public RgbColor() {
        super();
        initChildren();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String elementName) {
        if (this.red == null)
            this.red = Float.NaN;
        if (this.green == null)
            this.green = Float.NaN;
        if (this.blue == null)
            this.blue = Float.NaN;
        writer.writeStartElement(prefix, elementName, null);
        // Channels are multiplied by 1000 and rounded, so 25.5 writes 25500 and a channel read as
        // 100% comes back as 100000, not as a percent string.
        writer.writeAttribute("r", ((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt(((int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(red * 1000))))));
        writer.writeAttribute("g", ((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt(((int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(green * 1000))))));
        writer.writeAttribute("b", ((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt(((int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(blue * 1000))))));
        writer.writeEndElement();
    }

    /**
     * Unboxes red, so it throws NullPointerException until readElement, writeElement or setRed has
     * filled it; green and blue behave the same way.
     */
    public float getRed() {
        return this.red;
    }

    public void setRed(float value) {
        this.red = value;
    }

    public float getGreen() {
        return this.green;
    }

    public void setGreen(float value) {
        this.green = value;
    }

    public float getBlue() {
        return this.blue;
    }

    public void setBlue(float value) {
        this.blue = value;
    }
}
