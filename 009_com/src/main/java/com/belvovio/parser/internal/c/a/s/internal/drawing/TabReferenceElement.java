/*
 * Reads the text:tab-ref attribute of an element as an unsigned integer held in a long and skips
 * the element's remaining content. When the attribute is absent, the value set by initDefaults
 * stays in place.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class TabReferenceElement extends XmlParserBase
{
	private long tabReference;

	private final static AttributeNames attributeNames = new AttributeNames("text:tab-ref");

	public TabReferenceElement(final XmlReader xmlReader)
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
						// A long is used so that every unsigned 32-bit value fits.
						tabReference = XmlParserBase.parseUnsignedInt(value);
						return true;
					default:
						return false;
				}
			}
		});

		skipElement(xmlReader);
	}

	public TabReferenceElement()
	{
		initDefaults();
	}

	private void initDefaults()
	{
		// 4294967295 is the largest unsigned 32-bit value, and it is kept when no text:tab-ref
		// attribute is read.
		tabReference = 4294967295L;
	}
}
