/*
 * Converts an HSL colour element between the XML attributes h, s and l and float fields. Hue is
 * kept in degrees, read from an integer in sixty-thousandths of a degree. Saturation and luminance
 * are kept as percentages, read from either a value ending in % or an integer in thousandths of a
 * percent. writeElement scales all three back to integers. Components not yet set default to NaN,
 * and the element takes no children, so any child element is skipped.
 */
package com.aspose.slides.chartxml;

public class HslColor2 extends XmlElementBase {
    /**
     * Boxed so a never-set component can be told apart; readElement and writeElement turn null
     * into NaN.
     */
    private Float hue;
    private Float saturation;
    private Float luminance;
    private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ELEMENT_NAMES = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("h", "s", "l");

    @Override
    protected void readElement(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        if (this.hue == null)
            this.hue = Float.NaN;
        if (this.saturation == null)
            this.saturation = Float.NaN;
        if (this.luminance == null)
            this.luminance = Float.NaN;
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
                    // The integer counts 1/60000 degree, so 5400000 gives 90.0. Hue has no percent
                    // form.
                    this.hue = ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(reader.getValue())) / 60000;
                    continue;
                case 1:
                    // A trailing % keeps the number as written, so 50% gives 50.0; otherwise the
                    // integer is read in thousandths, so 50000 also gives 50.0. An empty value
                    // makes charAt(-1) throw StringIndexOutOfBoundsException.
                    this.saturation = (reader.getValue().charAt(((reader.getValue().length() - 1)))) == '%' ? ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseDouble(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(reader.getValue(), 0, ((reader.getValue().length() - 1)))) * 1) : ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(reader.getValue())) / 1000;
                    continue;
                case 2:
                    this.luminance = (reader.getValue().charAt(((reader.getValue().length() - 1)))) == '%' ? ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseDouble(com.aspose.slides.p6a2feef8.convert.StringHelper.substring(reader.getValue(), 0, ((reader.getValue().length() - 1)))) * 1) : ((float)com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.parseInt(reader.getValue())) / 1000;
                    continue;
            }
        }
        // Returns the reader to the element node so readElement's isEmptyElement check and child
        // loop start from the element.
        reader.moveToElement();
    }

    public HslColor2(com.aspose.slides.runtime.convert.dtd.XmlReader reader) {
        super(reader);
        initChildren();
    }

    public HslColor2() {
        super();
        initChildren();
    }

    private void initChildren() {
    }

    @Override
    public void writeElement(String prefix, com.aspose.slides.runtime.convert.dtd.XmlWriter writer, String elementName) {
        if (this.hue == null)
            this.hue = Float.NaN;
        if (this.saturation == null)
            this.saturation = Float.NaN;
        if (this.luminance == null)
            this.luminance = Float.NaN;
        // All three attributes are written whether or not they were ever set. Each is scaled and
        // passed through MathHelper.round, so hue 90.0 writes 5400000 and saturation 50.0 writes
        // 50000, the integer form even if a percent string was read.
        writer.writeStartElement(prefix, elementName, null);
        writer.writeAttribute("h", ((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt(((int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(hue * 60000))))));
        writer.writeAttribute("s", ((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt(((int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(saturation * 1000))))));
        writer.writeAttribute("l", ((com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt(((int)com.aspose.slides.p6a2feef8.convert.MathHelper.round(luminance * 1000))))));
        writer.writeEndElement();
    }

    /**
     * Unboxes hue; before readElement, writeElement or setHue it is null and this throws
     * NullPointerException, and the other getters behave the same way.
     */
    public float getHue() {
        return this.hue;
    }

    public void setHue(float value) {
        this.hue = value;
    }

    public float getSaturation() {
        return this.saturation;
    }

    public void setSaturation(float value) {
        this.saturation = value;
    }

    public float getLuminance() {
        return this.luminance;
    }

    public void setLuminance(float value) {
        this.luminance = value;
    }
}
