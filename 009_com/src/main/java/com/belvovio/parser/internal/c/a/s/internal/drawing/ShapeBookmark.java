/*
 * Pairs a shape id with a bookmark name, read from the spid and bmkName attributes and written
 * back under the same names. The id is parsed with the inherited parseUnsignedInt into a long and
 * formatted with XmlConvert.formatLong on output.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

/**
 * Bookmark attached to a shape by its id.
 */
public class ShapeBookmark extends XmlParserBase
{
	private long shapeId;
	private String bookmarkName;
	
	private static final AttributeNames tagNames = new AttributeNames("spid", "bmkName");
	
	public ShapeBookmark()
	{
		
	}
	
	public ShapeBookmark(XmlReader reader)
	{
		skipAttributes(reader, new AttributeHandler()
		{
			@Override
			public boolean handleAttribute(String name, String value)
			{
				{
					int switchTmp = tagNames.getIndex(name);
					switch (switchTmp)
					{
						case 0:
							shapeId = parseUnsignedInt(value);
							break;
						
						case 1:
							bookmarkName = value;
							break;
						
						default:
							// Other attributes return false as not handled; a missing spid leaves
							// shapeId at 0.
							return false;
					}
				}
				return true;
			}
		});
		this.skipElement(reader);
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String elementName)
	{
		writer.writeStartElement(prefix, elementName, null);
		// Both attributes are written on every call, so an instance never read from XML writes
		// shapeId 0 and a null bookmarkName.
		writer.writeRelationshipAttribute("spid", XmlConvert.formatLong(shapeId));
		writer.writeRelationshipAttribute("bmkName", bookmarkName);
		writer.writeEndElement();
	}
}
