/*
 * Consumes an element of any shape and keeps nothing from it: attributes are not read, and every
 * child is skipped up to the matching end tag. writeElement emits only an empty element with the
 * given prefix and name, so the element's original attributes and content are not reproduced.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class UnknownElement extends XmlElementBase
{
	@Override
	protected void readElement(XmlReader reader)
	{
		String elementName = reader.getName();
		boolean needMoveNext = false;

		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		while ((needMoveNext && !reader.isEnd()) || reader.moveNext())
		{
			needMoveNext = false;
			if (reader.getNodeType() != 15 /* end element */)
			{
				Boolean skipped = false;
				switch (reader.getNodeType())
				{
					case 1: // element
					{
						skipElement(reader);
						skipped = true;
						break;
					}
				}

				needMoveNext = skipped;
			}
			else if (StringHelper.isSameName(reader.getName(), elementName))
				return;
		}
	}

	/**
	 * Leaves the reader one node past the skipped child, which is why the caller sets skipped. For
	 * an empty child, that single step is all that happens.
	 */
	private static void skipElement(XmlReader reader)
	{
		if (!reader.isEmptyElement())
		{
			int depth = 1;
			while (depth > 0 && reader.moveNext())
			{
				if (reader.getNodeType() == 1 && !reader.isEmptyElement())
					depth++;
				else if (reader.getNodeType() == 15)
					depth--;
			}
		}
		reader.moveNext();
	}

	private void readAttributes(XmlReader reader)
	{

	}

	public UnknownElement(XmlReader reader)
	{
		super(reader);

		initFields();
	}

	public UnknownElement()
	{
		initFields();
	}

	private void initFields()
	{

	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);

		writer.writeEndElement();
	}
}
