/*
 * Reads and writes a bi-level effect element whose only data is a thresh attribute, kept as a
 * Float. readElement parses the attributes through readAttributes and then skips every child
 * element up to the matching end tag. writeElement emits the start tag, the threshold scaled by
 * 1000 and the end tag. readElement, writeElement and getThreshold each replace a null threshold
 * with NaN first.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

//Bi-Level (Black/White) Effect
public class BiLevelEffect extends XmlElementBase
{
	private Float threshold;

	private final static DrawingElementNames THRESH_TAG = new DrawingElementNames(
		"thresh");


	@Override
    protected void readElement(XmlReader reader) 
	{
		if (this.threshold == null) this.threshold = Float.NaN;
		String parentName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		// Set after reader.skip(), which already leaves the reader on the following node, so the
		// loop condition tests that node instead of calling read() and passing over it.
		boolean doneReading = false;
		// Node type 15 is the end element, 1 is a start element
		while ((doneReading && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.isSameName(reader.getName(), parentName))) 
		{
			doneReading = false;
			if (reader.getNodeType() == 1) 
			{
				switch (THRESH_TAG.indexOf(reader.getName())) 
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
			
			switch (THRESH_TAG.indexOf(super.qualifyName(reader))) 
			{
				case 0:
					// The value either ends with '%' or is given in thousandths
					if (reader.getValue().charAt(reader.getValue().length() - 1) == '%')
					{
						// A percent value is kept as written, so "50%" gives 50.0.
						this.threshold = (float)ValueFactory.parseDouble(StringHelper.substring(reader.getValue(), 0, reader.getValue().length() - 1 ));
					}
					else
					{
						// The int is cast to float before dividing, so fractions survive: "50000"
						// gives 50.0, the same as "50%", and "500" gives 0.5.
						this.threshold = (float)ValueFactory.parseInt(reader.getValue()) / 1000;
					}
					break;
				default:
					break;
			}
		}
		reader.moveToContent();
	}


	public BiLevelEffect(XmlReader reader) 
	{
		super(reader);
		initDefaults();
	}


	public BiLevelEffect() 
	{
		initDefaults();
	}


	private void initDefaults() 
	{
	}


	@Override
    public void writeElement(String writeName, XmlWriter writer, String qualifiedName) 
	{
		if (this.threshold == null) this.threshold = Float.NaN;
		writer.writeStartElement(writeName, qualifiedName, null);
		// Writes thousandths: a threshold of 50.0 becomes 50000 after rounding, so a value read in
		// percent form is written back as an integer.
		writer.writeAttribute("thresh", ValueFactory.formatInt((int)MathHelper.round(this.threshold * 1000)));
		writer.writeEndElement();
	}

	public float getThreshold() {		
		if (this.threshold == null) this.threshold = Float.NaN;
		return this.threshold;
	}
	
	public void setThreshold(float threshold) {
		this.threshold = threshold;
	}

}
