/*
 * Models an element holding two long attributes, id and idx. parseAttributes reads them with
 * ValueFactory.parseLong and writeElement writes them back with ValueFactory.formatLong. Child
 * elements are read past and not stored.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.chartxml.ObjectDefaultsHandler;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class ElementRef extends XmlElementBase
{
	@Override
	protected void readElement(ObjectDefaultsHandler reader)
	{
		String name = reader.getName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean flag = false;
		// read child nodes until the end node (type 15) of this element
		while (flag && !reader.isEndOfElement() || reader.hasNextEvent())
		{
			if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getName(), name))
			{
				break;
			}
			flag = false;
			if (reader.getNodeType() == 1)
			{
				// The names table holds no child tags, so no child is kept.
				switch (names.indexOf(reader.getName()))
				{
				}
				flag = false;
			}
		}
	}

	private void parseAttributes(ObjectDefaultsHandler reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			// The same table names the attributes: index 0 is id and 1 is idx. xmlns and unlisted
			// attributes are skipped.
			switch (names.indexOf(qualifyName(reader)))
			{
				case 0:
				{
					id = ValueFactory.parseLong(reader.getAttributeValue());
					continue;
				}
				case 1:
				{
					index = ValueFactory.parseLong(reader.getAttributeValue());
					continue;
				}
			}
		}
		reader.finishAttributes();
	}

	public ElementRef(ObjectDefaultsHandler reader)
	{
		super(reader);
		initHelpers();
	}

	public ElementRef()
	{
		initHelpers();
	}

	private void initHelpers()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		// Both attributes are always written. A value that was never read or set goes out as the
		// formatted 0 that Java gives a long field by default.
		writer.writeStartElement(prefix, name, null);
		writer.writeAttribute("id", ValueFactory.formatLong(id));
		writer.writeAttribute("idx", ValueFactory.formatLong(index));
		writer.writeEndElement();
	}

	/**
	 * Stays 0 when the id attribute is absent.
	 */
	private long id;

	public long getId()
	{
		return id;
	}

	public void setId(long value)
	{
		id = value;
	}

	private long index;

	public long getIndex()
	{
		return index;
	}

	public void setIndex(long value)
	{
		index = value;
	}

	/**
	 * The order matters: parseAttributes maps index 0 to id and 1 to idx.
	 */
	private static final DrawingElementNames names = new DrawingElementNames("id", "idx");
}
