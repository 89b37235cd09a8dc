/*
 * Reads and writes an ink source element: an xml:id attribute, any number of channel children and
 * at most one intermittentChannels child. Reading stores channels in document order; writeXml
 * emits the id if set, then each channel, then intermittentChannels, all children under the
 * "inkml" prefix. The builder methods append channels and replace the intermittent block for new
 * output.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import java.util.Iterator;

public class InkSource extends XmlParserBase
{
	private String xmlId;
	private GenericList<ChannelItem> channels;
	private IntermittentChannels intermittentChannels;

	/**
	 * One name list serves both attributes and children; the attribute handler acts only on index
	 * 0 and the child handler only on 1 and 2.
	 */
	private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames("xml:id", "channel", "intermittentChannels");

	public InkSource(XmlReader reader)
	{
		initialize();

		skipAttributes(reader, new XmlParserBase.AttributeHandler() {
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (InkSource.ATTRIBUTE_NAMES.indexOf(name)) {
				case 0:
					xmlId = value;
					return true;
				default:
					return false;
				}
			}
		});

		skipElements(reader, new XmlParserBase.ChildHandler() {
			@Override
			public boolean accept(XmlReader element)
			{
				// Unlike the local-name lookups in the sibling classes, children here are matched
				// by reader.getName(), so a child matches only when its full name is exactly
				// channel or intermittentChannels. A second intermittentChannels replaces the
				// first.
				switch (InkSource.ATTRIBUTE_NAMES.indexOf(reader.getName())) {
				case 1:
					ChannelItem channel = new ChannelItem(reader);
					channels.addItem(channel);
					break;
				case 2:
					intermittentChannels = new IntermittentChannels(reader);
					break;
				default:
					return false;
				}

				return true;
			}
		});
	}

	public InkSource()
	{
		initialize();
	}

	private void initialize()
	{
		channels = new GenericList<ChannelItem>();
	}

	public void writeXml(String prefix, UriMappingWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);

		if (xmlId != null)
		{
			writer.writeRelationshipAttribute("xml:id", xmlId);
		}

		Iterator iterator = channels.getEnumerator();
		try
		{
			while (iterator.hasNext())
			{
				((ChannelItem) iterator.next()).writeXml("inkml", writer, "channel");
			}
		}
		finally
		{
			// The iterator is disposed in finally when it implements Disposable, so it is released
			// even if writing a channel throws.
			if (TypeHelper.isInstanceOf(iterator, Disposable.class))
			{
				((Disposable) iterator).dispose();
			}
		}

		if (intermittentChannels != null)
		{
			intermittentChannels.writeXml("inkml", writer, "intermittentChannels");
		}

		writer.writeEndElement();
	}

	public final void addChannel(ChannelItem channel)
	{
		channels.addItem(channel);
	}

	/**
	 * Replaces any existing block; passing null leaves it out of the output.
	 */
	public final void setIntermittentChannels(IntermittentChannels intermittentChannels)
	{
		this.intermittentChannels = intermittentChannels;
	}

	public final String getXmlId()
	{
		return xmlId;
	}

	public final void setXmlId(String xmlId)
	{
		this.xmlId = xmlId;
	}

	public final ChannelItem[] getChannels()
	{
		return channels.toArray(new ChannelItem[0]);
	}

	public final IntermittentChannels getIntermittentChannels()
	{
		return intermittentChannels;
	}
}
