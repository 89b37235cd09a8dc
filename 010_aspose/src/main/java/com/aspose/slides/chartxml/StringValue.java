/*
 * Maps an element whose only kept content is its val attribute to a string and back.
 * readAttributes takes val from the element's attributes, readElement then skips every child
 * element, and writeElement writes an element carrying just that attribute.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlElementReader;
import com.aspose.slides.internal.convert.dtd.XmlElementWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class StringValue extends XmlElementBase 
{

	private String val;
	public String getValue()
	{
		return val;
	}
	public void setValue(String value)
	{
		val = value;
	}

	private static final DrawingElementNames elementNames = new DrawingElementNames( "val");
	@Override
	protected void readElement(XmlElementReader xmlr) 
	{
		String sn = xmlr.getLocalName();
		readAttributes(xmlr);
		if (xmlr.isEmptyElement())
		{
			return;
		}
		// when set, the reader already stands on the next node and must not read again
		boolean cont = false;
		while (cont && !xmlr.isEof() || xmlr.read())
		{
			cont = false;
			if (xmlr.getNodeType() == 15 && StringHelper.areEqual(xmlr.getLocalName(), sn))
			{
				break;
			}
			if (xmlr.getNodeType() == 1)
			{
				switch (elementNames.indexOf(xmlr.getLocalName()))
				{
					// The name table holds only val and there is no case for it, so every child
					// element lands here and is skipped.
					default:
						xmlr.skip();
						cont = true;
						break;
				}
			}
		}
	}
	private void readAttributes(XmlElementReader xmlr) 
	{
		// Attributes are matched by qualified name; any attribute other than val is ignored, and
		// val keeps its old value when the attribute is absent.
		while (xmlr.moveToNextAttribute())
		{
			// namespace declarations are not attributes of the element
			if ("xmlns".equals(xmlr.getPrefix()))
			{
				continue;
			}
			switch (elementNames.indexOf(qualifyName(xmlr)))
			{
				case 0:
					val = xmlr.getValue();
					break;
				default:
					break;
			}
		}
		// Returning to the element node lets readElement ask isEmptyElement after the attribute
		// scan.
		xmlr.moveToElement();
	}

	public StringValue(XmlElementReader xmlR)
	{
		super(xmlR);
		initChildren();
	}

	public StringValue()
	{
		initChildren();
	}

	private void initChildren()
	{
	}
	@Override
	public void writeElement(String prefix, XmlElementWriter xmlw, String localName) 
	{
		xmlw.writeStartElement(prefix, localName, null);
		xmlw.writeAttribute("val", val);
		xmlw.writeEndElement();
	}
}
