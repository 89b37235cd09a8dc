/*
 * Reads and writes an element whose single "val" attribute holds a boolean. readElement gets the
 * attribute through readAttributes, then skips any child elements until it reaches the closing
 * node with the same name. writeElement always writes val as "1" or "0", so an instance that was
 * never read or set writes "0" from the field's false default.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

/// Wrapper for binary property value.
public class BooleanValue2 extends XmlElementBase
{

	/**
	 * This is a primitive field, so it stays false until a val attribute is parsed or setValue is
	 * called.
	 */
	private boolean value;
	public boolean getValue() { return value; }
	public void setValue(boolean value) { this.value = value; }

	@Override
	protected void readElement(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean isUnknown = false;
		// After reader.skip() the reader already stands on the next node. isUnknown makes the
		// condition short-circuit, so read() is not called and that node is not passed over.
		// read() runs again once isUnknown is false or the input is at its end.
		while ((isUnknown && (!reader.isEof())) || reader.read())
		{
			if ((reader.getNodeType() == 15) && (StringHelper.areEqual(reader.getLocalName(), elementName)))
			{
				break;
			}

			isUnknown = false;
			switch (reader.getNodeType())
			{
				case 1:
				{
					switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
					{
						default:
						{
							reader.skip();
							isUnknown = true;
							break;
						}
					}

					break;
				}
				default:
				{
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}

			// Names are matched on the result of qualifyName. Index 0 is "val"; any other
			// attribute is ignored.
			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
			{
				case 0:
				{
					value = ValueFactory.parseBoolean(reader.getValue());
					break;
				}
                default:
				{
					break;
				}
			}
		}
		// Moves the reader from the last attribute back to the element, so the isEmptyElement
		// check and the child loop in readElement start from the element node.
		reader.moveToElement();
	}

	public BooleanValue2(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public BooleanValue2()
	{
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);

		writer.writeAttributeString("val", value ? "1" : "0");

		writer.writeEndElement();
	}

	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("val");

}
