/*
 * Reads the r:id attribute of an element into relationId and skips the rest of that element. On
 * writing, it emits the element with that r:id attribute, first declaring the r prefix for the
 * relationships namespace when the writer has no prefix for it yet.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class RelationshipIdElement2 extends XmlParserBase
{
	private String relationId;

	private final static AttributeNames attributeNames = new AttributeNames("r:id");

	public RelationshipIdElement2(final XmlReader xmlReader)
	{
		skipAttributes(xmlReader, new XmlParserBase.AttributeHandler()
		{
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attributeNames.indexOf(name))
				{
					case 0:
						relationId = value;
						return true;
					default:
						return false;
				}
			}
		});

		// Consumes the element's remaining content, so the reader ends up past it.
		skipElement(xmlReader);
	}

	public RelationshipIdElement2()
	{
	}

	public void writeElement(String prefix, UriMappingWriter w, String name)
	{
		w.writeStartElement(prefix, name, null);

		// The declaration must follow the start element and precede the r:id attribute that uses
		// the prefix.
		if (w.getPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			w.writeNamespaceAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		w.writeRelationshipAttribute("r:id", relationId);

		w.writeEndElement();
	}
}
