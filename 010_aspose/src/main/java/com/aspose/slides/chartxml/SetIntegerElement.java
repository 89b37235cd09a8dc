/*
 * Wraps a single integer attribute, val. readAttributes parses it with ValueFactory.parseInt,
 * child elements are walked but none is recognized, and writeElement always emits val formatted
 * back as an integer.
 */
package com.aspose.slides.chartxml;

public class SetIntegerElement extends XmlElementBase
{
	/**
	 * Defaults to 0, so an element whose input lacked val is written as val="0".
	 */
	private int value;

	private final static com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames ATTRIBUTE_KEYS = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames(
			"val");

	@Override
	protected void readElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		String elementName = rs.getLocalName();
		readAttributes(rs);
		if (rs.isEmptyElement())
		{
			return;
		}

		// read child nodes until the end tag of this element
		boolean bKnown = true;
		while ((!bKnown && !rs.hasEnded() || rs.hasNextChild())
				&& (rs.getEventType() != 15 || !com.aspose.slides.p6a2feef8.convert.StringHelper.equals(
						rs.getLocalName(), elementName)))
		{
			bKnown = true;
			if (rs.getEventType() == 1)
			{
				// The table holds only val, which is an attribute, so every child element falls to
				// default and is passed over.
				switch (ATTRIBUTE_KEYS.indexOf(rs.getLocalName()))
				{
					default:
						bKnown = false;
						break;
				}
			}
		}
	}

	private void readAttributes(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		while (rs.hasNextAttribute())
		{
			if ("xmlns".equals(rs.getAttributeName()))
			{
				continue;
			}
			switch (ATTRIBUTE_KEYS.indexOf(qualifyName(rs)))
			{
				case 0:
					// A non-numeric val is handled by ValueFactory.parseInt, not here; the method
					// has no fallback.
					this.value = com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory
							.parseInt(rs.getAttributeValue());
					break;
				default:
					break;
			}
		}
		rs.finishAttributes();
	}

	public SetIntegerElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		super(rs);
		init();
	}

	public SetIntegerElement()
	{
		init();
	}

	private void init()
	{
	}

	@Override
	public void writeElement(final String ns,
			final com.aspose.slides.runtime.system.dtd.XmlWriter xw, final String name)
	{
		xw.startElement(ns, name, null);
		// Written on every call, even when val was absent from the input.
		xw.writeAttribute("val", com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory.formatInt(this.value));
		xw.endElement();
	}

	public int  getValue()
	{
		return this.value;
	}

	public void setValue(final int value)
	{
		this.value = value;
	}
}
