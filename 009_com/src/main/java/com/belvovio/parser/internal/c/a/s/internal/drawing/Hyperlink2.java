/*
 * Reads a link element's href, type and actuate attributes into fields and then skips its content.
 * Type is mapped through SimpleKeyParser and actuate through ShowModeParser; when either attribute
 * is absent the default from initialize remains.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;

public class Hyperlink2 extends XmlParserBase
{
	private String href;
	private int linkType;
	private int showMode;
	/**
	 * The parsed value of "simple", computed once and used as the link type default.
	 */
	public static final int SIMPLE_TYPE = SimpleKeyParser.parse("simple");

	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("xlink:href", "xlink:type", "xlink:actuate");

	public Hyperlink2(XmlReader reader)
	{
		initialize();

		skipAttributes(reader, new XmlParserBase.AttributeHandler() {
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (Hyperlink2.ATTRIBUTE_NAMES.indexOf(name)) {
				case 0:
					href = value;
					return true;
				case 1:
					linkType = SimpleKeyParser.parse(value);
					return true;
				case 2:
					showMode = ShowModeParser.parse(value);
					return true;
				default:
					return false;
				}
			}
		});

		skipElement(reader);
	}

	public Hyperlink2()
	{
		initialize();
	}

	private void initialize()
	{
		linkType = SIMPLE_TYPE;
		showMode = 0;
	}
}
