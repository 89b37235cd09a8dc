package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/** <code>cat</code> (Category) element. */
public  class Category extends XmlElementBase
{
	/** The <code>type</code> attribute. */
	public String getType()
	{
		return type;
	}
	public void setType(String value)
	{
		type = value;
	}
	private String type;
	
	/** The <code>pri</code> (priority) attribute. */
	public long getPriority()
	{
		return priority;
	}
	public void setPriority(long value)
	{
		priority = value;
	}
	/**
	 * Stays 0 when no pri attribute is read or set, and is then written out as 0.
	 */
	private long priority;
	
	
	
	private static final DrawingElementNames childKeys = new DrawingElementNames(
		);
	@Override
	protected void readElement(XmlReader r)
	{
		
		
		String name = r.getName();
		parseAttributes(r);
		
		if (r.isEmptyElement())
			return;
		
		boolean unknownNode = false;
		
		// Node type 15 is an end element; stop at the end tag of this element.
		while (((unknownNode && !r.isAtEnd()) || r.hasNext())
				&& (r.getNodeType() != 15 || !StringHelper.areEqual(r.getName(), name)))
		{
			unknownNode = false;
			
			// Node type 1 is a start element.
			if (r.getNodeType() == 1)
			{
				// No child names are known, so every nested start element is treated as
				// unrecognised.
				switch (childKeys.indexOf(r.getName()))
				{
					default:
						r.skip();
						unknownNode = true;
						break;
				}
			}
		}
	}
	
	private static final DrawingElementNames attributeKeys = new DrawingElementNames(
		"type", "pri");
	private void parseAttributes(XmlReader r)
		{
			while (r.moveToNextAttribute())
			{
				
				// Namespace declarations are skipped so they are never matched against attribute
				// names.
				if ("xmlns".equals(r.getAttributeName()))
				{
					continue;
				}
				
				// Names are matched after qualifyName, in the order type then pri. Unknown
				// attributes are ignored.
				switch (attributeKeys.indexOf(qualifyName(r)))
				{
					case 0:
						type = 	(String)(r.getAttributeValue());
						break;
					case 1:
						priority = 	(long) ValueFactory.parseLong(r.getAttributeValue());
						break;
					default:
						break;
				}
			}
			// Moves the reader off the attributes before the caller checks isEmptyElement.
			r.moveToContent();
			
		}
	
	public Category(XmlReader r)
	{
		super(r);
		initFields();
	}
	
	public Category()
	{
		initFields();
	}
	
	private void initFields()
	{
		
		
	}
	
	@Override
	public void writeElement(String namespace, XmlWriter w, String name)
	{
		
		w.writeStartElement(namespace, name, null);
		w.writeAttribute("type", 	(String)(type));
		w.writeAttribute("pri", 	ValueFactory.formatLong(priority));
		
		
		w.writeEndElement();
	}
	
}
