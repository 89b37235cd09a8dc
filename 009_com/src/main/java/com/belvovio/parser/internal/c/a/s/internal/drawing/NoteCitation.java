/*
 * Reads a note citation: the text:label attribute becomes the label, and the element's text and
 * whitespace are concatenated into text up to the matching end tag, with child elements skipped.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.util.AttributeNames;

public class NoteCitation extends XmlParserBase
{
	private String label;
	private String text;
	
	private static final AttributeNames attrNames = new AttributeNames("text:label");
	
	public NoteCitation(XmlReader reader)
	{
		skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attrNames.indexOf(name)) {
                    case 0:/*text:label*/
                        label = value;
                        return true;

                    default:
                        return false;
                }
            }
        });
		
		// An empty element has no content or end tag, so reading stops after the attributes and
		// text stays null.
		if (reader.isEmptyElement()) return;
		
		String elementName = reader.getLocalName();
		
		// Collects the text content up to the closing tag, skipping child elements.
		for (boolean repeat = false; (repeat && !reader.isEOF()) || reader.hasNextNode();)
		{
			// After skipCurrent has already moved the reader, repeat makes the next pass check
			// only EOF rather than advance again with hasNextNode.
			repeat = false;
			
			if (reader.getNodeType() == 15 /*end element*/ && StringHelper.equals(reader.getLocalName(), elementName))
				break;
			
			switch (reader.getNodeType())
			{
				case 13: // whitespace
				case 14: // significant whitespace
				case 3: // text
					text = StringHelper.concat(text, reader.getValue());
					break;
				
				case 1: // element
					// attrNames holds no element names, so every child element falls to default
					// and is skipped whole.
					switch (attrNames.indexOf(reader.getLocalName()))
					{
						default:
							reader.skipCurrent();
							repeat = true;
							break;
					}
					break;
			}
		}
	}
	
	public NoteCitation()
	{
		
	}
}
