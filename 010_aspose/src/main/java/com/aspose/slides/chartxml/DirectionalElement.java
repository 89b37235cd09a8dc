/*
 * Models an element whose only data is an optional dir attribute, kept as an int produced by
 * ValueConverter. readElement sets the default, reads the attributes, then skips every child
 * element, since the name table has no element cases. writeElement emits an empty element carrying
 * at most that one attribute, and only when the value differs from DEFAULT_DIR.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class DirectionalElement extends XmlElementBase
	{
	private Integer dirValue;

	public static final int DEFAULT_DIR = ValueConverter.parseValue("l");

	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames attrNames = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("dir");

	@Override
	protected void readElement(XmlReader reader)
	{
		// Set before readAttributes, so a missing dir attribute leaves the default in place.
		if (dirValue == null)
			dirValue = DEFAULT_DIR;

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
						switch (attrNames.getIndex(reader.getName()))
						{
							default:
								skipChild(reader);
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

	/**
	 * Leaves the reader on the skipped child's own end tag, so skipped stays false and the outer
	 * loop's moveNext steps past it. An empty child is left where it is for the same reason.
	 */
	private static void skipChild(XmlReader reader)
	{
		if (reader.isEmptyElement())
			return;
		int depth = 1;
		while (depth > 0 && reader.moveNext())
		{
			if (reader.getNodeType() == 1 /* element */ && !reader.isEmptyElement())
				depth++;
			else if (reader.getNodeType() == 15 /* end element */)
				depth--;
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// xmlns declarations are passed over, other names are qualified, and only dir is parsed,
		// so unknown attributes are dropped. moveToElementContent returns the reader to the
		// element, so the following isEmptyElement tests the element and not the last attribute.
		while (reader.moveNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			String qualifiedName = qualifyName(reader);
			switch (attrNames.getIndex(qualifiedName))
			{
				case 0:
					dirValue = ValueConverter.parseValue(reader.getAttributeValue());
					break;
				default:
					break;
			}
		}

		reader.moveToElementContent();
	}

	public DirectionalElement(XmlReader reader)
	{
		super(reader);

		initFields();
	}

	public DirectionalElement()
	{
		initFields();
	}

	private void initFields()
	{

	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		if (dirValue == null)
			dirValue = DEFAULT_DIR;

		writer.writeStartElement(prefix, name, null);

		// A value equal to DEFAULT_DIR produces no attribute, so reading the written element
		// yields the same value through the default.
		if (dirValue != (int)DEFAULT_DIR)
			writer.writeAttribute("dir", ValueConverter.formatValue(dirValue.intValue()));

		writer.writeEndElement();
	}

	/**
	 * Returns DEFAULT_DIR until a read, write or setDir assigns dirValue.
	 */
	public int getDir()
	{
		return dirValue == null ? DEFAULT_DIR : dirValue;
	}

	public void setDir(int value)
	{
		dirValue = value;
	}
}
