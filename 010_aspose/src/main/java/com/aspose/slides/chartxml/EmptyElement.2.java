package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;

/**
 * Models an element with no attributes and no children. Its content is passed over and not kept.
 */
public class EmptyElement extends XmlElementBase
{
	@Override
	protected void readElement(XmlReader reader)
	{
		String startTag = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean abort = false;

		while ((abort && !reader.isClosed()) || reader.hasNext())
		{
			// stop at the end tag that matches the start tag
			if (reader.getEventType() == 15 && StringHelper.isSameName(reader.getName(), startTag))
			{
				break;
			}

			abort = false;

			// Any child start tag is skipped and sets abort; nothing inside the element is stored.
			if (reader.getEventType() == 1)
			{
				reader.skip();
				abort = true;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public EmptyElement(XmlReader reader)
	{
		super(reader);
		initDefaults();
	}

	public EmptyElement()
	{
		initDefaults();
	}

	private void initDefaults()
	{
	}

	/**
	 * Writes only an empty start and end tag with the given prefix and no namespace URI.
	 */
	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);
		writer.writeEndElement();
	}
}
