/*
 * Maps one element with two optional attributes, v:ext and data, onto fields and writes it back.
 * readElement fills the null extension and reads the attributes through readAttributes. It then
 * skips every child element, because no child name has a case in the switch. writeElement emits
 * one element that holds only set values: v:ext goes through ExtConverter both ways, with
 * unsetExtension meaning absent, while data stays raw text.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlNodeReader;
import com.aspose.slides.runtime.system.xml.XmlNodeWriter;

// Image Data
public class ImageData extends XmlElementBase
{

	/**
	 * extension is null until readElement, writeElement or setExtension assigns it, and
	 * getExtension reports unsetExtension while it is null.
	 */
	private Integer extension;
	/**
	 * Raw text of the data attribute; null means absent, and only a non-null value is written, so
	 * an empty string still produces an empty attribute.
	 */
	private String data;
	public static final int unsetExtension = 0;
	private static final DrawingElementNames attributeNames;

	static
	{
		// Index order is tied to the case labels in readAttributes: v:ext is 0 and data is 1, so
		// inserting a name here means renumbering the cases.
		attributeNames = new DrawingElementNames("v:ext", "data");
	}

	@Override
	protected void readElement(XmlNodeReader reader)
	{
		if (extension == null)
			extension = unsetExtension;
		String localName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		// Any child start element reaches the default case and sets skipValue, so the next loop
		// test calls reader.skip() on it; the loop ends at the end tag named localName or when the
		// reader reports nothing more.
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
		// Attributes named xmlns are passed over, and names not found in the table match no case
		// and are ignored.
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

						//?: data
						case 1:
							data = reader.getValue();
							break;

					}
				}
			}
		}

		// Puts the reader back on the element node after the last attribute, so readElement's
		// isEmptyElement check and child loop start from the element itself.
		reader.moveToElement();
	}

	public ImageData(XmlNodeReader reader)
	{
		super(reader);
		initDefaults();
	}

	public ImageData()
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
		// Compared after unboxing; a v:ext that ExtConverter parses to 0 equals unsetExtension and
		// is left out.
		if (extension != unsetExtension)
			writer.writeAttribute("v:ext",
				ExtConverter.format(extension));
		if (data != null)
			writer.writeAttribute("data",
				data);
		writer.writeEndElement();
	}

	/** Gets or sets v:ext attribute value. */
	public int getExtension()
	{
		return extension == null ? unsetExtension : extension;
	}

	public void setExtension(int value)
	{
		extension = value;
	}

	/** Gets or sets data attribute value. */
	public String getData()
	{
		return data;
	}

	public void setData(String value)
	{
		data = value;
	}
}
