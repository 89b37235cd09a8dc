/*
 * Models the same kind of empty element. Attributes are ignored, and each child element is passed
 * over by its own depth-counting skip. Writing produces an empty element with the requested prefix
 * and name.
 */
package com.aspose.slides.chartxml;

public class EmptyTextElement extends XmlElementBase
{

	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		int unknownTagCount = 0;
		while ((unknownTagCount != 0 && !reader.isEof()) || reader.read())
		{
			// stop at this element's end tag
			if (reader.getNodeType() == 0xF && com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getName(), elementName))
			{
				break;
			}
			unknownTagCount = 0;
			switch (reader.getNodeType())
			{
			    case 0x1:
				skipChild(reader);
				unknownTagCount = 1;
				break;
			}
		}
	}

	private void readAttributes(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
	}

	/**
	 * Moves the reader from a child's start tag to the node after its matching end tag. For
	 * <c><d/></c>, depth starts at 1, the empty <d/> leaves it at 1, and </c> drops it to 0. The
	 * final read() then steps past </c>. For an empty child, only that final read() runs.
	 */
	private static void skipChild(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		if (!reader.isEmptyElement())
		{
			int depth = 1;
			while (depth > 0 && reader.read())
			{
				if (reader.getNodeType() == 0x1 && !reader.isEmptyElement())
				{
					depth++;
				}
				else if (reader.getNodeType() == 0xF)
				{
					depth--;
				}
			}
		}
		// Leaves the reader on the next sibling or parent node, which is why the caller sets
		// unknownTagCount so the loop does not read again.
		reader.read();
	}

	public EmptyTextElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public EmptyTextElement()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String namespacePrefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String elementName)
	{
		writer.writeStartElement(namespacePrefix, elementName, null);
		writer.writeEndElement();
	}
}
