/*
 * Holds a built-in display unit carried in a chart element's val attribute, with THOUSANDS as the
 * default. readAttributes maps val through EnumMapper, and writeElement omits the attribute when
 * it equals that default.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.core.xml.XmlElementReader;
import com.aspose.slides.runtime.core.xml.XmlElementWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class BuiltInUnitValue
	extends XmlElementBase
{
	/**
	 * Null until read or set. readElement fills in THOUSANDS before reading attributes, so a
	 * missing val keeps the default.
	 */
	private Integer value;
	
	public static final int THOUSANDS = EnumMapper.parse("thousands");
	
	private static final DrawingElementNames attributeNames = new DrawingElementNames("val");
	
	@Override
	protected void readElement(XmlElementReader reader)
	{
		if (value == null)
		{
			value = THOUSANDS;
		}
		
		String elementName = reader.getName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
		{
			return;
		}
		
		boolean skip = false;
		
		// node type 15 is an end element, node type 1 a start element
		while ((skip && !reader.skipElement() || reader.read()) && (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getName(), elementName)))
		{
			skip = false;
			
			if (reader.getNodeType() == 1)
			{
				// Every child element is skipped, since only the val attribute carries data.
				switch (attributeNames.indexOf(reader.getName()))
				{
					default:
						skip = true;
						break;
				}
				
			}
		}
		
	}
	
	private void readAttributes(XmlElementReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			switch (attributeNames.indexOf(qualifyName(reader)))
			{
				case 0:
					this.value = EnumMapper.parse(reader.getValue());
					break;
			}
		}
		// Puts the reader back on the element node, which readElement's isEmptyElement check and
		// child loop need.
		reader.moveToElement();
	}
	
	public BuiltInUnitValue(XmlElementReader reader)
	{
		super(reader);
		initialize();
	}
	
	public BuiltInUnitValue()
	{
		initialize();
	}
	
	private void initialize()
	{
	}
	
	@Override
	public void writeElement(String name, XmlElementWriter writer, String srcName)
	{
		writer.writeStartElement(name, srcName, null);
		// The Integer unboxes here, so a null value throws. THOUSANDS is not written, and reading
		// restores it as the default.
		if (value != THOUSANDS)
		{
			writer.writeAttribute("val", EnumMapper.format(value));
		}
		
		writer.writeEndElement();
	}
	
	public int getValue()
	{
		return value;
	}
	
	public void setValue(int value)
	{
		this.value = value;
	}
}
