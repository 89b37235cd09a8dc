/*
 * Holds one chart text choice: either a strRef string reference or a rich text body, wrapped in a
 * NamedChoice together with its element name. The reading constructor, createText and writeElement
 * all pick the branch by looking the name up in elementNames. They then create or cast the
 * matching StringReferenceElement or TextBody. createText builds the choice by hand, and only
 * while text is still null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.exceptions2.InvalidOperationException;
import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class ChartTextElement extends XmlParserBase
{
	private NamedChoice text;

	/**
	 * Index 0 is strRef and 1 is rich, and every switch in this class depends on that order.
	 */
	private final static AttributeNames elementNames = new AttributeNames("strRef", "rich");

	public ChartTextElement(final XmlReader xmlReader)
	{
		skipElements(xmlReader, new XmlParserBase.ChildHandler()
		{
			@Override
			public boolean accept(XmlReader reader)
			{
				// If both children appear, the later one overwrites text, so only the last one is
				// kept.
				switch (elementNames.indexOf(xmlReader.getLocalName()))
				{
					case 0:
						text = new NamedChoice("strRef", new StringReferenceElement(xmlReader));
						break;
					case 1:
						text = new NamedChoice("rich", new TextBody(xmlReader));
						break;
					default:
						return false;
				}

				return true;
			}
		});
	}

	public ChartTextElement()
	{
	}

	public void writeElement(String prefix, UriMappingWriter w, String name)
	{
		w.writeStartElement(prefix, name, null);

		// With no text set, only the empty start and end element are written.
		if (text != null)
		{
			// The name stored in the choice selects the cast, so it always matches the type
			// created for that name; either child is written with prefix c.
			switch (elementNames.indexOf(text.getName()))
			{
				case 0:
					((StringReferenceElement) text.getValue()).writeElement("c", w, text.getName());
					break;
				case 1:
					((TextBody) text.getValue()).writeElement("c", w, text.getName());
					break;
			}
		}

		w.writeEndElement();
	}

	public final NamedChoice createText(String fullName)
	{
		// Throws when text was already set by parsing or by an earlier call.
		if (text != null)
			throw new InvalidOperationException("Text already is initialized.");

		switch (elementNames.indexOf(fullName))
		{
			case 0:
				text = new NamedChoice("strRef", new StringReferenceElement());
				break;
			case 1:
				text = new NamedChoice("rich", new TextBody());
				break;
			default:
				// An unknown name, such as tx, throws and leaves text unset.
				throw new InvalidOperationException(StringHelper.concatAll("Wrong element: ", fullName));
		}

		return text;
	}

	public final NamedChoice getText()
	{
		return text;
	}
}
