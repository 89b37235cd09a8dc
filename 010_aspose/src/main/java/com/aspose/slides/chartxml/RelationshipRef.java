/*
 * Represents an element whose only content is an r:id attribute naming a relationship, kept as the
 * raw string. readElement reads that attribute and discards every child element, since the name
 * table has no element cases. writeElement emits the element with r:id and nothing else.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class RelationshipRef extends XmlElementBase
{
	private String rId;

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames relIdAttr = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("r:id");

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
						switch (relIdAttr.getIndex(reader.getName()))
						{
							default:
								// skipped makes the loop test the node that skip() leaves the
								// reader on instead of advancing again.
								reader.skip();
								skipped = true;
								break;
						}
						break;
					}
				}

				needMoveNext = skipped;
			}
			else if (StringHelper.isSameName(reader.getName(), elementName))
				return;
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			String qualifiedName = qualifyName(reader);
			// The name returned by qualifyName must equal r:id for the value to be stored. xmlns
			// declarations are skipped above, and every other attribute is ignored.
			switch (relIdAttr.getIndex(qualifiedName))
			{
				case 0:
					rId = reader.getAttributeValue();
					break;
				default:
					break;
			}
		}

		reader.moveToElementContent();
	}

	public RelationshipRef(XmlReader reader)
	{
		super(reader);

		initFields();
	}

	public RelationshipRef()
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

		writer.writeAttribute("r:id", rId);

		writer.writeEndElement();
	}

	public String getRId()
	{
		return rId;
	}

	public void setRId(String value)
	{
		rId = value;
	}
}
