package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public  class OptionalIndexValue extends XmlElementBase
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
	 * Boxed so that null marks a value not yet read, set or written. Both read and write turn null
	 * into UNSET.
	 */
	private Integer value;
	
	public static final int UNSET = -1;
	
	
	private static final DrawingElementNames childKeys = new DrawingElementNames(
		);
	@Override
	protected void readElement(XmlReader r)
	{
		// Applied before parseAttributes, so val stays UNSET only when the attribute is absent.
		if (value==null)
			value = (int)UNSET;
		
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
				// No child names are known, so every nested start element is flagged as
				// unrecognised.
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
	
	public OptionalIndexValue(XmlReader r)
	{
		super(r);
		initFields();
	}
	
	public OptionalIndexValue()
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
			value = (int)UNSET;
		
		w.writeStartElement(namespace, name, null);
		// A val of -1 is never written, so val="-1" in the input does not survive a read and
		// write.
		if(value != UNSET)
			w.writeAttribute("val", 	ValueFactory.formatInt(value));
		
		
		w.writeEndElement();
	}
	
}
