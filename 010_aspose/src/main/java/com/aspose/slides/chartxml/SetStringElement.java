/*
 * Wraps a single string attribute, val. readAttributes stores it verbatim, child elements are
 * walked but none is matched, and writeElement emits val on every call.
 */
package com.aspose.slides.chartxml;

public class SetStringElement extends XmlElementBase
{
	/**
	 * Stays null until val is read or setValue is called.
	 */
	private String value;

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
				// Since the name table lists only val, each child element lands in default and is
				// ignored.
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
					// Stored exactly as read, with no trimming or parsing.
					this.value = rs.getAttributeValue();
					break;
				default:
					break;
			}
		}
		rs.finishAttributes();
	}

	public SetStringElement(com.aspose.slides.runtime.system.dtd.XmlReader rs)
	{
		super(rs);
		init();
	}

	public SetStringElement()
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
		// Written on every call with whatever value holds, including null if val was never read or
		// set.
		xw.writeAttribute("val", this.value);
		xw.endElement();
	}

	public String  getValue()
	{
		return this.value;
	}

	public void setValue(final String value)
	{
		this.value = value;
	}
}
