/*
 * Reads a sequence declaration's text:name, text:display-outline-level and
 * text:separation-character attributes into fields, then skips the rest of the element. Defaults
 * are set before parsing, so a missing separation character stays at char 0.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class SequenceDeclaration extends XmlParserBase
{
	private String name;
	private long outlineLevel;
	private char separationChar;

	private final static AttributeNames attributeNames = new AttributeNames("text:name", "text:display-outline-level", "text:separation-character");

	public SequenceDeclaration(final XmlReader xmlReader)
	{
		initDefaults();

		skipAttributes(xmlReader, new XmlParserBase.AttributeHandler()
		{
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attributeNames.indexOf(name))
				{
					case 0:
						// The qualifier is needed because the handler's name parameter shadows the
						// field.
						SequenceDeclaration.this.name = value;
						return true;
					case 1:
						// The unsigned parse result is kept in a long so that values above the int
						// range fit.
						outlineLevel = XmlParserBase.parseUnsignedInt(value);
						return true;
					case 2:
						separationChar = XmlConvert.parseChar(value);
						return true;
					default:
						return false;
				}
			}
		});

		skipElement(xmlReader);
	}

	public SequenceDeclaration()
	{
		initDefaults();
	}

	private void initDefaults()
	{
		separationChar = (char) 0;
	}
}
