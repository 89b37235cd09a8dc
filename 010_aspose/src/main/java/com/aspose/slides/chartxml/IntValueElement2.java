/*
 * Holds an integer that is read from and written to the val attribute of an element, and defaults
 * to 0, using the same read and write pattern as the byte element. Attribute text passes through
 * Integer.parseInt and then IntegerConverter.unsignedShortFromInt before it is stored. Writing
 * formats the stored value with ValueFactory.formatInt. Any child elements are consumed and
 * discarded up to the matching closing tag.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.conversion.IntegerConverter;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.ValueFactory;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class IntValueElement2 extends XmlElementBase  {
	/**
	 * Boxed so that null can mean unset; both readElement and writeElement substitute
	 * DEFAULT_VALUE for null first.
	 */
	private Integer value;
	public static final int DEFAULT_VALUE = 0;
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
			return;
		}

		boolean alreadySkippedToNextElement = false;
		while ((alreadySkippedToNextElement && !reader.isEof())
				|| reader.read())
		{
			alreadySkippedToNextElement = false;
			// Stops only at the closing tag whose local name matches this element, so nested
			// elements with other names do not end the loop.
			if ((reader.getNodeType() == 15)
					&& (StringHelper.areEqual(reader.getLocalName(), elementName)))
			{
				// Reached the closing tag.
				break;
			}

			switch (reader.getNodeType())
			{
				case 1: // XmlNodeType.Element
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
			// Namespace declarations are reported as attributes too, so they are passed over and
			// never matched as val.
			if ("xmlns".equals(reader.getPrefix())) {
				continue;
			}

			switch (ATTRIBUTE_NAMES.indexOf(qualifyName(reader)))
			{
				case 0:

					// Integer.parseInt throws NumberFormatException for text that is not a decimal
					// integer, so a malformed val stops reading with that exception.
					value =  IntegerConverter.unsignedShortFromInt(Integer.parseInt(reader.getValue()));
					break;
			}
		}
		// Puts the reader back on the element node after walking the attributes, so the
		// isEmptyElement check that follows sees the element.
		reader.moveToElement();
	}

	public IntValueElement2(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public IntValueElement2() {
		initChildren();
	}

	private void initChildren() {
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName) {
		if (value == null)
		{
			value = DEFAULT_VALUE;
		}
		writer.writeStartElement(prefix, localName, null);

		// A value of 0 is written with no val attribute and reads back as 0, because readElement
		// starts from DEFAULT_VALUE.
		if (value != DEFAULT_VALUE)
		{
			writer.writeAttributeString("val", ValueFactory.formatInt(value));
		}

		writer.writeEndElement();
	}

	/**
	 * Gets or sets numeric value.
	 */
	public int getValue()
	{
		return this.value;
	}
	public void setValue(int value)
	{
		this.value = value;
	}
}
