/*
 * Reads and writes a preset shape geometry given by width, height and a prst shape name.
 * readAttributes converts w and h from EMUs to points and maps prst to an int code through
 * PresetShapeTypes, and every child element is skipped. Missing values default to a 6 by 6 point
 * circle. writeElement leaves out any attribute still equal to its default and converts sizes back
 * to EMUs.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

//Generic Shape Geometry
public class PresetGeometry3 extends XmlElementBase
{
	/**
	 * Width in points, null until readElement fills in the default or setWidth runs; getWidth
	 * needs it non-null.
	 */
	private Double width;
	private Double height;
	private Integer preset;

	public static final double DEFAULT_WIDTH = 6.0;
	public static final double DEFAULT_HEIGHT = 6.0;
	/**
	 * Resolved once, at class load, from the name circle.
	 */
	public static final int DEFAULT_PRESET = PresetShapeTypes.fromName("circle");

	private final static DrawingElementNames GEOMETRY_TAGS = new DrawingElementNames(
	    "w", "h", "prst");


	@Override
    protected void readElement(XmlReader reader) 
	{
		// Defaults are applied before the attributes, so any attribute present overrides them and
		// absent ones keep them.
		if (this.width == null) this.width = DEFAULT_WIDTH;
		if (this.height == null) this.height = DEFAULT_HEIGHT;
		if (this.preset == null) this.preset = DEFAULT_PRESET;
		String parentName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		
		boolean doneReading = false;
		// Node type 15 is the end element, 1 is a start element
		while ((doneReading && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.isSameName(reader.getName(), parentName))) 
		{
			doneReading = false; // Reset by default
			if (reader.getNodeType() == 1) 
			{
				// GEOMETRY_TAGS lists attribute names and this switch has no cases, so every child
				// falls through to skip().
				switch (GEOMETRY_TAGS.indexOf(reader.getName())) 
				{
					default:
						reader.skip();
						doneReading = true;
						break;
				}
			}
		}
	}


	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute()) 
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			
			switch (GEOMETRY_TAGS.indexOf(super.qualifyName(reader))) 
			{
				// w="127000" is 127000 / 12700 = 10.0 points; the double division keeps fractions,
				// so 6350 gives 0.5.
				case 0:
					// Shape width in EMUs
					this.width = (double)ValueFactory.parseLong(reader.getValue()) / 12700.0 /*EMUs in one point*/;
					break;
				case 1:
					// Shape height in EMUs
					this.height = (double)ValueFactory.parseLong(reader.getValue()) / 12700.0 /*EMUs in one point*/;
					break;
				case 2: // prst
					this.preset = PresetShapeTypes.fromName(reader.getValue());
					break;
				default:
					break;
			}
		}
		reader.moveToContent();
	}


	public PresetGeometry3(XmlReader reader) 
	{
		super(reader);
		initDefaults();
	}


	public PresetGeometry3() 
	{
		initDefaults();
	}


	private void initDefaults() 
	{
	}


	@Override
    public void writeElement(String writeName, XmlWriter writer, String qualifiedName) 
	{
		// Sizes are rounded to whole EMUs on output, so 10.5 points gives 133350, and a width or
		// height of exactly 6.0 points is omitted.
		writer.writeStartElement(writeName, qualifiedName, null);
		// Shape width in EMUs
		if (this.width != 6.0)
		{
			//EMUs in one point
			writer.writeAttribute("w", ValueFactory.formatLong((long)MathHelper.round((double)this.width * 12700.0)));
		}
		// Shape height in EMUs
		if (this.height != 6.0)
		{
			//EMUs in one point
			writer.writeAttribute("h", ValueFactory.formatLong((long)MathHelper.round((double)this.height * 12700.0)));
		}
		// The Integer is unboxed and compared as an int, so a code read from prst="circle" equals
		// the default and is also omitted.
		if (this.preset != DEFAULT_PRESET)
		{
			writer.writeAttribute("prst", PresetShapeTypes.toName(this.preset));
		}
		writer.writeEndElement();
	}


	// Helper methods

	public double getWidth() {
		return this.width;
	}
	
	public void setWidth(double width) {
		this.width = width;
	}
	
	public double getHeight() {
		return this.height;
	}
	
	public void setHeight(double height) {
		this.height = height;
	}
	
	public int getPreset() {
		return this.preset;
	}
	
	public void setPreset(int preset) {
		this.preset = preset;
	}

}
