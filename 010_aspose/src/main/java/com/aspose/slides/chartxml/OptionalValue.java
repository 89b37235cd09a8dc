package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public  class OptionalValue extends XmlElementBase
{
	/** The <code>val</code> attribute; not written when it equals {@link #UNSET}. */
	public int getValue()
	{
		return value;
	}
	public void setValue(int value)
	{
		this.value = value;
	}
	/**
	 * Boxed so that null can mark a value never read, set or written. Both read and write replace
	 * null with UNSET.
	 */
	private Integer value;
	
	public static final int UNSET = -1;
	
	
	private static final DrawingElementNames childKeys = new DrawingElementNames(
		);
	@Override
	protected void readElement(XmlReader r)
	{
		// Set before the attributes are parsed, so a missing val attribute leaves UNSET.
		if (value==null)
			value = UNSET;
		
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
				// No child names are known, so any nested start element is marked unrecognised.
				switch (childKeys.indexOf(r.getName()))
				{
					default:
						unknownNode = true;
						break;
				}
			}
		}
	}
	
	private static final DrawingElementNames attributeKeys = new DrawingElementNames(
		"val");
	private void parseAttributes(XmlReader r)
		{
			while (r.moveToNextAttribute())
			{
				
				if ("xmlns".equals(r.getAttributeName()))
				{
					continue;
				}
				
				switch (attributeKeys.indexOf(qualifyName(r)))
				{
					case 0:
						value = 	(int) ValueFactory.parseInt(r.getAttributeValue());
						break;
					default:
						break;
				}
			}
			r.moveToContent();
			
		}
	
	public OptionalValue(XmlReader r)
	{
		super(r);
		initFields();
	}
	
	public OptionalValue()
	{
		initFields();
	}
	
	private void initFields()
	{
		
		
	}
	
	@Override
	public void writeElement(String namespace, XmlWriter w, String name)
	{
		if (value == null)
			value = -1;
		
		w.writeStartElement(namespace, name, null);
		// The value -1 is omitted whether it was unset or read from val="-1". Reading <x
		// val="-1"/> and writing it back gives <x/>.
		if(value != UNSET)
			w.writeAttribute("val", 	ValueFactory.formatInt(value));
		
		
		w.writeEndElement();
	}
	
}
