/*
 * Reads an office metadata element. The office:version attribute is kept as a string, and a meta
 * child is parsed into a MetaElement. Any other attribute or child is refused by the handlers.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.AttributeNames;

public class OfficeMeta extends XmlParserBase
{
	private String version;
	private MetaElement meta;
	
	/**
	 * Index 0 is matched against the attribute's full name, prefix included, and index 1 against a
	 * child's local name.
	 */
	private static final AttributeNames elementNames =
		new AttributeNames("office:version", "meta");
	
	public OfficeMeta(XmlReader reader)
	{
		skipAttributes(
			reader,
			new XmlParserBase.AttributeHandler()
			{
				@Override
				public boolean handleAttribute(String name, String value)
				{
					switch (elementNames.indexOf(name))
					{
						case 0:
							version = value;
							return true;
						default:
							return false;
					}
				}
			});
		
		skipElements(
			reader,
			new XmlParserBase.ChildHandler()
			{
				@Override
				public boolean accept(XmlReader element)
				{
					switch (elementNames.indexOf(reader.getLocalName()))
					{
						case 1:
							meta = new MetaElement(reader);
							return true;
						default:
							return false;
					}
				}
			});
		
	}
	
	/**
	 * Leaves version and meta null.
	 */
	public OfficeMeta()
	{
	}
	
	public final MetaElement getMeta()
	{
		return meta;
	}
}
