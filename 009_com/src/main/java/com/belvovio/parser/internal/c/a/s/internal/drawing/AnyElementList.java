/*
 * Reads an element whose content is an open mix of child elements and text, keeping both in
 * document order as named choices. The reader constructor resets the lists, passes over the
 * attributes (the handler has only a default branch, so it recognises none), then walks the
 * children until the matching end tag. Each child element becomes an ExtensionContent tagged
 * "_AnyElement", and each text-bearing node becomes its string tagged "_TEXT".
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.api.sheets.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.api.sheets.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.sheets.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.api.sheets.internal.helpers.AttributeNames;

public class AnyElementList extends XmlParserBase
{
	private GenericList<NamedChoice> anyElements;
	private GenericList<NamedChoice> textItems;
	
	private static final AttributeNames attributeNames = new AttributeNames("_AnyElement", "_TEXT");
	
	public AnyElementList(XmlReader reader)
	{
		resetDefaults();
		skipAttributes(reader, new AttributeHandler() {
	
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attributeNames.indexOf(name))
				{
					default: return false;
				}
				
			}
		});
		
		// An empty element has no children to walk, so both lists stay empty.
		if (reader.isEmptyElement())
			return;
		String startName = reader.getName();
		// Set once a child has been handed to ExtensionContent, so the loop keeps going while the
		// reader is not at an end tag even when hasMoreContent is false.
		boolean elementsRead = false;
		// read child nodes until the matching end element (node type 15) is reached
		while ((elementsRead && !reader.isEndOfElement()) || reader.hasMoreContent())
		{
			// Comparing the name means only the end tag that matches the start tag ends the loop.
			if (reader.getNodeType() == 15 && StringHelper.equals(reader.getName(), startName))
				break;
			elementsRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.getName()))
				{
					default:
						
											ExtensionContent extension = new ExtensionContent(reader);
											textItems.addItem(new NamedChoice("_AnyElement", extension));
											elementsRead = true;

						// The continue skips the rest of the body, so the next pass looks at
						// wherever the child's constructor left the reader.
						continue;
				}
			}
			else if (reader.getNodeType() == 3 || reader.getNodeType() == 13 || reader.getNodeType() == 14)
			{
									String text = reader.getText();
									textItems.addItem(new NamedChoice("_TEXT", text));
			}

		}
	}
	
	public AnyElementList()
	{
		resetDefaults();
	}
	
	private void resetDefaults()
	{
		this.anyElements = new GenericList<NamedChoice>();
		this.textItems = new GenericList<NamedChoice>();
	}
}
