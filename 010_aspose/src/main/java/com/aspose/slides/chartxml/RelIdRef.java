/*
 * Reads and writes an element whose only data is the r:id attribute, held as a string. readElement
 * first runs parseAttributes, which fills rId and finishes the start tag, then skips every child
 * element until the matching end tag. writeElement emits the element with that one attribute.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * <p>This element specifies a relationship ID reference.</p>
 */

public class RelIdRef extends XmlElementBase
{
	@Override
	public void writeElement(String xmlNamespace, XmlWriter writer, String elemName)
	{
		writer.startElement(xmlNamespace, elemName, null);

		writer.writeAttribute("r:id", rId);

		writer.endElement();
	}

	private String rId;

	/**
	 * A one-entry table: in parseAttributes index 0 means r:id. readElement also looks up child
	 * names in it, but every child lands in the skipping default branch.
	 */
	private static final DrawingElementNames relAttributes = new DrawingElementNames("r:id");

	@Override
	protected void readElement(XmlReader reader)
	{
		String localName = reader.getName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean readed = false;

		// event type 15 is an end tag, 1 a start tag
		while (((readed && !reader.isAtEndOfElement()) || reader.hasNext())
				&& (reader.getEventType() != 15 || !StringHelper.sameName(reader.getName(), localName)))
		{
			readed = false;

			if (reader.getEventType() == 1)
			{
				int index = relAttributes.indexOf(reader.getName());

				switch (index)
				{
					default:
					{
						reader.skip();
						// After skip() has moved the reader, the loop may go on while the element
						// isn't at its end, even when hasNext is false.
						readed = true;
						break;
					}
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{

		while (reader.hasNextAttribute())
		{
			// Namespace declarations named xmlns are passed over without a lookup.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			int index = relAttributes.indexOf(qualifyName(reader));

			switch (index)
			{
				case 0:
					rId = reader.getAttributeValue();
					break;
				default:
					break;
			}
		}
		// The start tag is closed only after every attribute has been consumed, before readElement
		// checks for an empty element.
		reader.finishStartTag();
	}

	public RelIdRef(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	public RelIdRef()
	{
		initChildren();
	}

	private void initChildren()
	{

	}

	public String getRId()
	{
		return rId;
	}

	public void setRId(String rId)
	{
		this.rId = rId;
	}
}
