/*
 * Models an XML element with no attributes and no kept children. Reading consumes its content up
 * to its own end tag and discards every child element. Writing emits only an empty start/end pair
 * under the given prefix and name.
 */
package com.aspose.slides.chartxml;

public class EmptyFillElement extends XmlElementBase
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
		// After reader.skip() the reader already sits on the following node. A nonzero
		// unknownTagCount makes the next pass examine that node instead of calling read() again,
		// unless the end of input was reached.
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
				reader.skip();
				unknownTagCount = 1;
				break;
			}
		}
	}

	private void readAttributes(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
	}

	public EmptyFillElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public EmptyFillElement()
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
