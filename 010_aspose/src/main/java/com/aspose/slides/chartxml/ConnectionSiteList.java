/*
 * Holds an ordered list of ConnectionSite entries, read from and written as "cxn" children.
 * readElement and createConnectionSite create the list on first use and append to it.
 * addConnectionSite, getConnectionSites and writeElement use the list as it is, so one of the
 * first two must run before them.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.chartxml.ObjectDefaultsHandler;
import com.aspose.slides.runtime.system.xml.XmlWriter;

import java.util.Iterator;

public class ConnectionSiteList extends XmlElementBase
{
	@Override
	protected void readElement(ObjectDefaultsHandler reader)
	{
		// The list is created here as well as in createConnectionSite, so an element with no cxn
		// children still leaves an empty list.
		if (connectionSites == null)
		{
			connectionSites = new List<ConnectionSite>();
		}
		String name = reader.getName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean flag = false;
		// read child nodes until the end node (type 15) of this element
		while (flag && !reader.isEndOfElement() || reader.hasNextEvent())
		{
			if (reader.getNodeType() == 15 && StringHelper.isEqual(reader.getName(), name))
			{
				break;
			}
			flag = false;
			if (reader.getNodeType() == 1)
			{
				// Each cxn child becomes a new ConnectionSite, appended in document order. Other
				// names match no case and flag stays false.
				switch (names.indexOf(reader.getName()))
				{
					case 0:
					{
						ConnectionSite connectionSite = new ConnectionSite(reader);
						connectionSites.addItem(connectionSite);
						continue;
					}
				}
			}
		}
	}

	private void parseAttributes(ObjectDefaultsHandler reader)
	{
	}

	public ConnectionSiteList(ObjectDefaultsHandler reader)
	{
		super(reader);
		initHelpers();
	}

	public ConnectionSiteList()
	{
		initHelpers();
	}

	private void initHelpers()
	{
		reader = new ConnectionSiteListHandler(this);
		writer = new ConnectionSiteListWriter(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);
		// Writes every entry as a cxn child in list order; an empty list gives only the start and
		// end tags.
		Iterator enum1 = connectionSites.iterator();
		while (enum1.hasNext())
		{
			((ConnectionSite) enum1.next()).writeElement("a", writer, "cxn");
		}
		writer.writeEndElement();
	}

	final ConnectionSite createConnectionSite()
	{
		if (connectionSites == null)
		{
			connectionSites = new List<ConnectionSite>();
		}
		ConnectionSite connectionSite = new ConnectionSite();
		connectionSites.addItem(connectionSite);
		return connectionSite;
	}

	final void addConnectionSite(ConnectionSite value)
	{
		connectionSites.addItem(value);
	}

	public ConnectionSiteListHandlerBase reader;

	public ConnectionSiteListWriterBase writer;

	private List<ConnectionSite> connectionSites;

	public ConnectionSite[] getConnectionSites()
	{
		// Returns the entries as an array in list order.
		return connectionSites.toArray(new ConnectionSite[] { });
	}

	private static final DrawingElementNames names = new DrawingElementNames("cxn");
}
