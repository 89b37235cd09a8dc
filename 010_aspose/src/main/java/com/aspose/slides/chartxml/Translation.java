/*
 * Holds an x and y translation read from and written to the tx and ty attributes of an XML
 * element. readElement sets any unset value to zero, parses the attributes through readValues, and
 * skips every child element up to the matching end tag. Attribute integers are divided by 1000
 * when read and multiplied by 1000 and rounded when written, and zero or null values are not
 * written.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Translation extends XmlElementBase
{
	/**
	 * Null until read or set; writeElement leaves a null value out.
	 */
	private Float translateX;
	public static final float DEFAULT_TX = 0;
	
	private Float translateY;
	public static final float DEFAULT_TY = 0;
	
	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
		"tx", /* 0 */
		"ty" /* 1 */
		);
	
	@Override
	protected void readElement(XmlReader xmlReader)
	{
		// Filling in zero before readValues means a missing tx or ty reads as zero.
		if (this.translateX == null)
			this.translateX = DEFAULT_TX;
		if (this.translateY == null)
			this.translateY = DEFAULT_TY;
		
		String closingTagName = xmlReader.getLocalName();
		
		readValues(xmlReader);
		
		if (xmlReader.isEmptyElement())
			return;
		
		// node type 1 is a start element, 15 an end element
		boolean requestRead = false;
		// A child start tag sets requestRead, so skip runs before the next read and the child's
		// content is passed over.
		while ((requestRead && !xmlReader.skip()) || xmlReader.read())
		{
			requestRead = false;
			
			if (xmlReader.getNodeType() == 1)
			{
				int attributeIndex = ATTRIBUTE_NAMES.indexOf(xmlReader.getLocalName());
				switch (attributeIndex)
				{
					default:
						requestRead = true;
						break;
				}
				continue;
			}
			
			if ((xmlReader.getNodeType() == 15) && (StringHelper.areEqual(xmlReader.getLocalName(), closingTagName)))
				return;
		}
	}
	
	private void readValues(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getName()))
				continue;
			
			int attributeIndex = ATTRIBUTE_NAMES.indexOf(getAttributeName(xmlReader));
			
			switch (attributeIndex)
			{
				case 0:
					// read value tx
					this.translateX = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)ValueFactory.parseDouble(StringHelper.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : ValueFactory.parseInt(xmlReader.getValue()) / 1000.0F;
					
					break;
				case 1:
					// read value ty
					this.translateY = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)ValueFactory.parseDouble(StringHelper.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : ValueFactory.parseInt(xmlReader.getValue()) / 1000.0F;
					
					break;
				default:
					break;
			}
		}
		// Puts the reader back on the element so readElement can test isEmptyElement and walk the
		// children.
		xmlReader.moveToElement();
	}
	
	public Translation(XmlReader xmlReader)
	   {
		super(xmlReader);
		init();
	}
	
	public Translation()
	{
		init();
	}
	
	private void init()
	{
	}
	
	@Override
	public void writeElement(String prefix, XmlWriter xmlWriter, String elementName)
	{
		xmlWriter.writeStartElement(prefix, elementName, null);
		
		// Example: -2.5 is written as "-2500", and a value read from "50%" is written as "50000"
		// with no percent sign.
		if (this.translateX != null && this.translateX != DEFAULT_TX)
			xmlWriter.writeAttributeString(
				"tx", /* 0 */
				ValueFactory.formatInt((int)MathHelper.round(this.translateX * 1000)) /* 0 */
				);
		
		if (this.translateY != null && this.translateY != DEFAULT_TY)
			xmlWriter.writeAttributeString(
				"ty", /* 1 */
				ValueFactory.formatInt((int)MathHelper.round(this.translateY * 1000)) /* 1 */
				);
		
		xmlWriter.writeEndElement();
	}
	
	public float getTranslateX()
	{
		return this.translateX;
	}
	public void setTranslateX(float value)
	{
		this.translateX = value;
	}
	
	public float getTranslateY()
	{
		return this.translateY;
	}
	public void setTranslateY(float value)
	{
		this.translateY = value;
	}
}
