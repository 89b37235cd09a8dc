/*
 * Reads a text field element: its text:fixed attribute becomes a tri-state flag, and its content
 * is gathered into one string. The content loop appends every text and whitespace node in order
 * and skips any child element whole, stopping at the end tag whose name matches the start tag.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class FixedText extends XmlParserBase
{
	private byte fixedFlag;
	private String text;

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("text:fixed");

	public FixedText(XmlReader reader)
	{
		initialize();

		skipAttributes(reader, new XmlParserBase.AttributeHandler() {
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (FixedText.ATTRIBUTE_NAMES.indexOf(name)) {
				case 0:
					fixedFlag = parseBoolean(value);
					return true;
				default:
					return false;
				}
			}
		});

		if (reader.isEmptyElement())
		{
			return;
		}

		String elementName = reader.getName();

		// Node types: 1 element, 3 text, 13/14 whitespace, 15 end element
		for (boolean readNext = false; (readNext && !reader.isEof()) || reader.read(); )
		{
			readNext = false;

			if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), elementName))
			{
				break;
			}

			if (reader.getNodeType() == 1)
			{
				switch (FixedText.ATTRIBUTE_NAMES.indexOf(reader.getName())) {
				default:
					reader.skip();
					readNext = true;
					break;
				}
			} else if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14)
			{
				text = StringHelper.concat(text, reader.getValue());
			}
		}
	}

	public FixedText()
	{
		initialize();
	}

	private void initialize()
	{
		fixedFlag = -1;
	}
}
