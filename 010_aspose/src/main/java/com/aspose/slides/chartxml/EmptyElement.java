/*
 * Represents an element with no attributes or kept content. Reading consumes its nodes up to its
 * end node and stores nothing; writing emits only a start and end tag under the given prefix and
 * name.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.chartxml.ObjectDefaultsHandler;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class EmptyElement extends XmlElementBase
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
			// Any child node is passed over and nothing is stored, so content inside the element
			// is not written back.
			if (reader.getNodeType() == 1)
			{
				flag = true;
			}
		}
	}

	private void parseAttributes(ObjectDefaultsHandler reader)
	{
	}

	public EmptyElement(ObjectDefaultsHandler reader)
	{
		super(reader);
		initHelpers();
	}

	public EmptyElement()
	{
		initHelpers();
	}

	private void initHelpers()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);
		writer.writeEndElement();
	}
}
