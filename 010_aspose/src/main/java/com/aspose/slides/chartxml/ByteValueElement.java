/*
 * Holds a single byte that is read from and written to the val attribute of an XML element, and
 * defaults to 0. readElement first takes the value from the attributes through parseAttributes. It
 * then consumes and discards any child content up to the matching closing tag. writeElement emits
 * an empty element and leaves out val when the value equals DEFAULT_VALUE, so a written 0 and a
 * missing attribute both read back as 0.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.runtime.system.ByteConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ByteValueElement extends XmlElementBase {
	/**
	 * Boxed so that null can mark an unset value; readElement and writeElement replace null with
	 * DEFAULT_VALUE before they use it.
	 */
	private Byte value;

	public static final byte DEFAULT_VALUE = 0;

	private static final DrawingElementNames ATTRIBUTE_NAMES = new DrawingElementNames("val");

	@Override
	protected void readElement(XmlReader reader)
	{
		if (value == null)
		{
			value = DEFAULT_VALUE;
		}
		String elementName = reader.getLocalName();

		parseAttributes(reader);

		if (reader.isEmptyElement())
		{
			// An empty element tag.
			return;
		}

		// skip() already leaves the reader on the node after the unknown child, so this flag lets
		// the next pass examine that node without calling read(), which would otherwise step over
		// it.
		boolean alreadySkippedToNextElement = false;
		while ((alreadySkippedToNextElement && !reader.isEof())
				|| reader.read())
		{
			alreadySkippedToNextElement = false;
			if ((reader.getNodeType() == 15)
					&& (StringHelper.areEqual(reader.getLocalName(), elementName)))
			{
				// Reached the closing tag.
				break;
			}

			switch (reader.getNodeType())
			{
				case 1: // XmlNodeType.Element
					// The only name listed is val, which is an attribute, so every child element
					// falls to the default branch and is skipped.
					switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
					{
						default:
							reader.skip();
							alreadySkippedToNextElement = true;
							break;
					}
					break;
			}
		}
	}

	private void parseAttributes(XmlReader reader) {
		while (reader.moveToNextAttribute()) {
			if ("xmlns".equals(reader.getPrefix())) {
				// Namespace declaration.
				continue;
			}

			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
			{
				case 0:
					value = ValueFactory.parseByte(reader.getValue());
					break;
			}
		}
		// Returns the reader from the last attribute to the element node, so the isEmptyElement
		// check that follows applies to the element itself.
		reader.moveToElement();
	}

	public ByteValueElement(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public ByteValueElement() {
		initChildren();
	}

	private void initChildren()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {
		if (value == null)
		{
			value = DEFAULT_VALUE;
		}
		writer.writeStartElement(prefix, localName, null);

		// For example, a value of 5 writes val="5", while a value of 0 writes no attribute at all.
		if (value != DEFAULT_VALUE)
		{
			writer.writeAttributeString("val", ByteConverter.format(value));
		}

		writer.writeEndElement();
	}

	/**
	 * Gets or sets numeric value.
	 */
	public byte getValue()
	{
		return this.value;
	}
	public void setValue(byte value)
	{
		this.value = value;
	}
}
