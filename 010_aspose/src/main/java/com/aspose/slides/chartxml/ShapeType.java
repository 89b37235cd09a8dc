/*
 * Maps one element with the attributes v:ext and type onto fields and writes it back, skipping any
 * child elements on read. type is parsed and formatted by ShapeTypeKindConverter and stored as a
 * primitive int whose zero doubles as unsetType. Because of that, unlike extension, it needs no
 * null fill before writing. Each attribute is written only when it differs from its unset value.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlNodeReader;
import com.aspose.slides.runtime.system.xml.XmlNodeWriter;

public class ShapeType extends XmlElementBase
{

	private Integer extension;
	/**
	 * No initializer, so a value given to type during super(reader) is kept. Java's default of 0
	 * equals unsetType.
	 */
	private int type;
	public static final int unsetExtension = 0;
	public static final int unsetType = 0;
	private static final DrawingElementNames attributeNames;

	static
	{
		// Positions fix the case numbers in readAttributes: v:ext is 0 and type is 1.
		attributeNames = new DrawingElementNames("v:ext", "type");
	}

	@Override
	protected void readElement(XmlNodeReader reader)
	{
		// Only extension is boxed and needs this fill; type already holds an int.
		if (extension == null)
			extension = unsetExtension;
		String localName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// Children match no case, so each sets skipValue and is passed to reader.skip() on the
		// next loop test; the loop ends at the end tag named localName.
		boolean skipValue = false;
		// node type 15 is the end element, 1 a start element
		while ((skipValue && !reader.skip() || reader.read())
			&& (reader.getNodeType() != 15
			|| !StringHelper.areEqual(reader.getName(), localName)))
		{
			skipValue = false;
			if (reader.getNodeType() == 1)
			{
				{
					DrawingElementNames table = attributeNames;
					String value = reader.getName();
					int key = table.indexOf(value);
					switch (key)
					{
						default:
							skipValue = true;
							break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlNodeReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if (!"xmlns".equals(reader.getLocalName()))
			{
				{
					DrawingElementNames table = attributeNames;
					String value = qualifyName(reader);
					int key = table.indexOf(value);
					switch (key)
					{
						//?: v:ext
						case 0:
							extension = ExtConverter.parse(reader.getValue());
							break;

						//?: type
						case 1:
							// The converter's int result is stored directly; a result of 0 means
							// the same as no attribute.
							type = ShapeTypeKindConverter.parse(reader.getValue());
							break;

					}
				}
			}
		}

		// Puts the reader back on the element so readElement's isEmptyElement check applies to the
		// element.
		reader.moveToElement();
	}

	public ShapeType(XmlNodeReader reader)
	{
		super(reader);
		initDefaults();
	}

	public ShapeType()
	{
		initDefaults();
	}

	private void initDefaults()
	{
		// Initialize children defaults, if any.
	}

	@Override
	public void writeElement(String namespace,
							 XmlNodeWriter writer, String elementName)
	{
		if (extension == null)
			extension = unsetExtension;
		writer.writeStartElement(namespace, elementName, null);
		if (extension != unsetExtension)
			writer.writeAttribute("v:ext",
				ExtConverter.format(extension));
		// A type that ShapeTypeKindConverter turns into 0 equals unsetType and is left out, so it
		// reads back as unset.
		if (type != unsetType)
			writer.writeAttribute("type",
				ShapeTypeKindConverter.format(type));
		writer.writeEndElement();
	}

	/** Gets or sets v:ext attribute value. */
	public int getExtension()
	{
		return extension;
	}

	public void setExtension(int value)
	{
		extension = value;
	}

	/** Gets or sets type attribute value. */
	public int getType()
	{
		return type;
	}

	public void setType(int value)
	{
		// Storing unsetType makes writeElement omit the type attribute.
		type = value;
	}
}
