/*
 * Holds four inset values, left, top, right and bottom, read from and written to the l, t, r and b
 * attributes of an XML element. readElement first fills any unset value with zero, then readValues
 * parses the attributes, then the child loop skips every child element until the matching end tag.
 * Parsed integers are divided by 1000, while writeElement multiplies by 1000, rounds, and leaves
 * out any value that is null or zero.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class Insets extends XmlElementBase
{
	/**
	 * Null until set or read from XML; writeElement leaves a null value out.
	 */
	private Float left;
	public static final float DEFAULT_LEFT = 0;
	
	private Float top;
	public static final float DEFAULT_TOP = 0;
	
	private Float right;
	public static final float DEFAULT_RIGHT = 0;
	
	private Float bottom;
	public static final float DEFAULT_BOTTOM = 0;
	
	/**
	 * The switch cases in readValues rely on this order: 0 is l, 1 is t, 2 is r and 3 is b.
	 */
	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames(
		"l", /* 0 */
		"t", /* 1 */
		"r", /* 2 */
		"b" /* 3 */
		);
	
	@Override
	protected void readElement(XmlReader xmlReader)
	{
		// Defaults are applied before the attributes are read, so an attribute missing from the
		// XML leaves its value at zero instead of null.
		if (this.left == null)
			this.left = DEFAULT_LEFT;
		if (this.top == null)
			this.top = DEFAULT_TOP;
		if (this.right == null)
			this.right = DEFAULT_RIGHT;
		if (this.bottom == null)
			this.bottom = DEFAULT_BOTTOM;
		
		// Kept so the loop can stop at the end tag whose local name matches this element.
		String closingTagName = xmlReader.getLocalName();
		
		readValues(xmlReader);
		
		// A self-closing element has no children or end tag to consume.
		if (xmlReader.isEmptyElement())
			return;
		
		// node type 1 is a start element, 15 an end element
		boolean requestRead = false;
		// A child start tag sets requestRead, so the next test calls skip first; read follows only
		// when skip returns true, and when skip returns false the body runs again without calling
		// read.
		while ((requestRead && !xmlReader.skip()) || xmlReader.read())
		{
			requestRead = false;
			
			if (xmlReader.getNodeType() == 1)
			{
				// No case matches any child name, so every child element is marked for skipping.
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
			// Namespace declarations carry no inset value and are passed over.
			if ("xmlns".equals(xmlReader.getName()))
				continue;
			
			int attributeIndex = ATTRIBUTE_NAMES.indexOf(getAttributeName(xmlReader));
			
			switch (attributeIndex)
			{
				case 0:
					// read value l
					this.left = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)ValueFactory.parseDouble(StringHelper.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : ValueFactory.parseInt(xmlReader.getValue()) / 1000.0F;
					
					break;
				case 1:
					// read value t
					this.top = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)ValueFactory.parseDouble(StringHelper.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : ValueFactory.parseInt(xmlReader.getValue()) / 1000.0F;
					
					break;
				case 2:
					// read value r
					this.right = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)ValueFactory.parseDouble(StringHelper.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : ValueFactory.parseInt(xmlReader.getValue()) / 1000.0F;
					
					break;
				case 3:
					// read value b
					this.bottom = xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%' ? (float)ValueFactory.parseDouble(StringHelper.substring(xmlReader.getValue(), 0, xmlReader.getValue().length() - 1)) : ValueFactory.parseInt(xmlReader.getValue()) / 1000.0F;
					
					break;
				default:
					break;
			}
		}
		// Moves the reader from the attribute list back to the element node, so the isEmptyElement
		// check and child loop in readElement work on the element.
		xmlReader.moveToElement();
	}
	
	public Insets(XmlReader xmlReader)
	   {
		super(xmlReader);
		init();
	}
	
	public Insets()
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
		
		// Values are written in thousandths without a percent sign, e.g. 12.5 becomes "12500", so
		// a value read as "12.5%" comes back as "12500"; zero is not written because readElement
		// restores it as the default.
		if (this.left != null && this.left != DEFAULT_LEFT)
			xmlWriter.writeAttributeString(
				"l", /* 0 */
				ValueFactory.formatInt((int)MathHelper.round(this.left * 1000)) /* 0 */
				);
		
		if (this.top != null && this.top != DEFAULT_TOP)
			xmlWriter.writeAttributeString(
				"t", /* 1 */
				ValueFactory.formatInt((int)MathHelper.round(this.top * 1000)) /* 1 */
				);
		
		if (this.right != null && this.right != DEFAULT_RIGHT)
			xmlWriter.writeAttributeString(
				"r", /* 2 */
				ValueFactory.formatInt((int)MathHelper.round(this.right * 1000)) /* 2 */
				);
		
		if (this.bottom != null && this.bottom != DEFAULT_BOTTOM)
			xmlWriter.writeAttributeString(
				"b", /* 3 */
				ValueFactory.formatInt((int)MathHelper.round(this.bottom * 1000)) /* 3 */
				);
		
		xmlWriter.writeEndElement();
	}
	
	public float getLeft()
	{
		return this.left;
	}
	public void setLeft(float value)
	{
		this.left = value;
	}
	
	public float getTop()
	{
		return this.top;
	}
	public void setTop(float value)
	{
		this.top = value;
	}
	
	public float getRight()
	{
		return this.right;
	}
	public void setRight(float value)
	{
		this.right = value;
	}
	
	public float getBottom()
	{
		return this.bottom;
	}
	public void setBottom(float value)
	{
		this.bottom = value;
	}
}
