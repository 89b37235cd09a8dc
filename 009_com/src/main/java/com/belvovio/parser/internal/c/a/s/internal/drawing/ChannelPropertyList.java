/*
 * Holds a list of ChannelProperty items, filled either by parsing an element's children from an
 * XmlReader or through addChannelProperty, and written back out by writeTo. Parsing turns each
 * child named channelProperty into a ChannelProperty and appends it; any other child is handed
 * back to skipElements unhandled. Both constructors call initList first, so the list exists before
 * anything is added.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;

public class ChannelPropertyList extends XmlParserBase
{
	private GenericList<ChannelProperty> channelProperties;

	private static final AttributeNames attributeNames = new AttributeNames(
			"channelProperty");

	public ChannelPropertyList(XmlReader xmlReader)
	{
		this.initList();
		this.skipElements(xmlReader, new acceptElement()
		{
			@Override
			public boolean accept(XmlReader reader)
			{
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
				// channelProperty is the only name in the table, so it is the only child this
				// callback consumes.
				case 0:
					ChannelProperty channelProperty = new ChannelProperty(
							xmlReader);
					channelProperties.addItem(channelProperty);
					return true;
				default:
					return false;
				}
			}
		});
	}

	public ChannelPropertyList()
	{
		this.initList();
	}

	private void initList()
	{
		channelProperties = new GenericList<ChannelProperty>();
	}

	/**
	 * The given prefix and localName apply only to the wrapping element; each item is written with
	 * the fixed inkml prefix and the name channelProperty.
	 */
	public void writeTo(String prefix, UriMappingWriter xmlWriter,
			String localName)
	{
		xmlWriter.startElement(prefix, localName, null);
		Iterator iterator = channelProperties.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				((ChannelProperty) iterator.next()).writeTo("inkml", xmlWriter,
						"channelProperty");
			}
		}
		finally
		{
			// Runs even if an item's writeTo throws, and disposes the iterator only when it
			// implements Disposable.
			if (TypeHelper.is(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}
		xmlWriter.endElement();
	}

	public final void addChannelProperty(ChannelProperty value)
	{
		channelProperties.addItem(value);
	}

	public final ChannelProperty[] getChannelProperties()
	{
		return channelProperties.toArray(new ChannelProperty[0]);
	}

}
