/*
 * Maps one element with the attributes i and annotation onto fields and writes it back, skipping
 * any child elements while reading. The value of i becomes an InkValue built from the reader and
 * is written back through its asString. annotation goes through IntConverter, with unsetAnnotation
 * as the absent marker, so an annotation of 0 is never written. ink has no setter; only
 * readAttributes assigns it.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlNodeReader;
import com.aspose.slides.runtime.system.xml.XmlNodeWriter;

// Pen Data
public class InkData extends XmlElementBase
{

	/**
	 * Null until an i attribute is read; writeElement writes i only when this is non-null.
	 */
	private InkValue ink;
	private Integer annotation;
	public static final int unsetAnnotation = 0;
	private static final DrawingElementNames attributeNames;

	static
	{
		// Positions fix the case numbers in readAttributes: i is 0 and annotation is 1.
		attributeNames = new DrawingElementNames("i", "annotation");
	}

	@Override
	protected void readElement(XmlNodeReader reader)
	{
		if (annotation == null)
			annotation = unsetAnnotation;
		String localName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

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
						//?: i
						case 0:
							// The reader is handed over while positioned on the i attribute; the
							// enclosing loop then moves on to the next attribute.
							ink = new InkValue(reader);
							break;

						//?: annotation
						case 1:
							// A parsed result of 0 equals unsetAnnotation, so it will not be
							// written back.
							annotation = IntConverter.parse(reader.getValue());
							break;

					}
				}
			}
		}

		reader.moveToElement();
	}

	public InkData(XmlNodeReader reader)
	{
		// initDefaults is empty, so the fields keep whatever they hold after super(reader).
		super(reader);
		initDefaults();
	}

	public InkData()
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
		if (annotation == null)
			annotation = unsetAnnotation;
		writer.writeStartElement(namespace, elementName, null);
		if (ink != null)
			writer.writeAttribute("i", ink.asString());
		if (annotation != unsetAnnotation)
			writer.writeAttribute("annotation",
				IntConverter.format(annotation));
		writer.writeEndElement();
	}

	/** Gets i attribute value. */
	public InkValue getInk()
	{
		return ink;
	}

	/** Gets or sets annotation attribute value. */
	public int getAnnotation()
	{
		// After a read with no annotation attribute this returns unsetAnnotation, filled in by
		// readElement.
		return annotation;
	}

	public void setAnnotation(int value)
	{
		// Storing unsetAnnotation makes writeElement leave the annotation attribute out.
		annotation = value;
	}
}
