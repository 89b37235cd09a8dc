/*
 * Reads and writes an element that carries only hue, sat and lum attributes, holding hue in
 * 60000ths of the attribute value and sat and lum as plain percentages. readElement defaults each
 * component to 0, reads the attributes through readAttributes and skips every child element, since
 * its switch has only a default case. writeElement leaves out any component equal to 0, so a read
 * followed by a write keeps only the non-zero attributes.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.runtime.dtd.XmlReader;
import com.aspose.slides.internal.runtime.dtd.XmlWriter;

public class HslColor extends XmlElementBase
{
    /**
     * Null until read or set; readElement replaces null with 0, so after reading, an absent
     * attribute and an explicit zero look the same.
     */
    private Float hue;
    private Float saturation;
    private Float luminance;
    public static final float DEFAULT_HUE = 0.0f;
    public static final float DEFAULT_SATURATION = 0.0f;
    public static final float DEFAULT_LUMINANCE = 0.0f;
    /**
     * Indexes 0, 1 and 2 are the case numbers readAttributes uses for hue, sat and lum.
     */
    private static final DrawingElementNames HSL_NAMES = new DrawingElementNames("hue", "sat", "lum");
    
    @Override
    protected void readElement(XmlReader reader)
    {
        if (this.hue == null)
            this.hue = DEFAULT_HUE;
        if (this.saturation == null)
            this.saturation = DEFAULT_SATURATION;
        if (this.luminance == null)
            this.luminance = DEFAULT_LUMINANCE;
        String name = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean skipRead = false;
        // Each pass normally advances with hasNextChild; after a child has been skipped, skipRead
        // makes the condition test hasMoreChildren first.
        while ((skipRead && reader.hasMoreChildren()) || reader.hasNextChild())
        {
            skipRead = false;
            // Stop at the closing tag of this element; only start elements (type 1) are handled
            if (reader.getEventType() == 15 && StringHelper.isSame(reader.getLocalName(), name))
                return;
            if (reader.getEventType() != 1)
                continue;

            switch (HSL_NAMES.indexOf(reader.getLocalName()))
            {
                // Every child, whether or not its name is in HSL_NAMES, is skipped whole and
                // stored nowhere, so it is also missing from any later write.
                default:
                    reader.skipElement();
                    skipRead = true;
                    continue;
            }
        }
    }
    
    private void readAttributes(XmlReader reader)
    {
        while (reader.hasNextAttribute())
        {
            if ("xmlns".equals(reader.getAttributeName()))
                continue;

            switch (HSL_NAMES.indexOf(getAttributeLocalName(reader)))
            {
                case 0:
                    // Example: "5400000" stores 90 and "21600000" stores 360.
                    this.hue = ValueFactory.readFloat(reader.getAttributeValue()) / 60000.0f;
                    continue;

                // Example: "37500" and "37.5%" both store 37.5.
                case 1:
                    // A trailing '%' marks a plain percentage, otherwise the value is in thousandths
                    if (reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%')
                        this.saturation = (float) ValueFactory.readDouble(StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1));
                    else
                        this.saturation = ValueFactory.readFloat(reader.getAttributeValue()) / 1000.0f;
                    continue;

                // Same two forms as sat: "80%" and "80000" both store 80.
                case 2:
                    if (reader.getAttributeValue().charAt(reader.getAttributeValue().length() - 1) == '%')
                        this.luminance = (float) ValueFactory.readDouble(StringHelper.substring(reader.getAttributeValue(), 0, reader.getAttributeValue().length() - 1));
                    else
                        this.luminance = ValueFactory.readFloat(reader.getAttributeValue()) / 1000.0f;
                    continue;

                default:
                    continue;
            }
        }
        // Back from the last attribute to the element, without skipping it, so readElement can
        // test isEmptyElement and parse its children.
        reader.moveToElement();
    }
    
    public HslColor(XmlReader reader)
    {
        super(reader);
        this.init();
    }
    
    public HslColor()
    {
        this.init();
    }
    
    /**
     * There is nothing to set up, so a new instance keeps all three components null until they are
     * read or set.
     */
    private void init()
    {
    }
    
    /**
     * A component equal to its default of 0 is left out of the output. Hue is written in 60000ths
     * and sat and lum in thousandths, rounded, so sat 37.5 writes "37500". A component that was
     * never read or set is null and is left out as well.
     */
    @Override
    public void writeElement(String name, XmlWriter writer, String ns)
    {
        writer.writeStartElement(name, ns, null);
        if (this.hue != null && this.hue != DEFAULT_HUE)
            writer.writeAttribute("hue", ValueFactory.formatInt((int) MathHelper.round(this.hue * 60000.0f)));
        if (this.saturation != null && this.saturation != DEFAULT_SATURATION)
            writer.writeAttribute("sat", ValueFactory.formatInt((int) MathHelper.round(this.saturation * 1000.0f)));
        if (this.luminance != null && this.luminance != DEFAULT_LUMINANCE)
            writer.writeAttribute("lum", ValueFactory.formatInt((int) MathHelper.round(this.luminance * 1000.0f)));
        writer.writeEndElement();
    }
    
    public float getHue()
    { 
        return this.hue;
    }
    
    /**
     * setHue(0) stores the default value, so writeElement then leaves the hue attribute out.
     */
    public void setHue(float value)
    { 
        this.hue = value;
    }
    
    public float getSaturation()
    { 
        return this.saturation;
    }
    
    /**
     * Stored as a plain percentage: setSaturation(37.5f) is written as sat="37500".
     */
    public void setSaturation(float value)
    { 
        this.saturation = value;
    }
    
    public float getLuminance()
    { 
        return this.luminance;
    }
    
    public void setLuminance(float value)
    { 
        this.luminance = value;
    }
}
