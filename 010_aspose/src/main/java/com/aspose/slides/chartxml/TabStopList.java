/*
 * Keeps an ordered list of TabStop children. Reading appends a TabStop for each tab element in
 * input order, repeats included. Writing emits each one as an "a"-prefixed tab element inside this
 * element, and createTabStop and addTabStop append stops for callers building output. Every method
 * creates the list when first needed, so a default-constructed object writes and returns an empty
 * list.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;

public class TabStopList extends XmlElementBase
{
	public TabStopListContext tabStopHolder;
	public TabStopListAlternate tabStopAlternate;
	private List<TabStop> tabStops;
	private static final com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames tabTag = new com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames("tab");

	@Override
	protected void readElement(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		if (tabStops == null)
		{
			tabStops = new List<TabStop>();
		}
		String elementName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		int unknownTagCount = 0;
		// every reader check is evaluated on each pass, not short-circuited
		boolean notAtEnd = !reader.isEof();
		boolean hasNode = reader.read();
		boolean isEndElement = reader.getNodeType() == 0xF;
		boolean sameName = com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getName(), elementName);
		// The loop continues while a node was read, or, after an unknown element, while the reader
		// was not yet at end of input. It stops on the end tag carrying this element's name.
		while ((unknownTagCount != 0 && notAtEnd || hasNode) && (!isEndElement || !sameName))
		{
			unknownTagCount = 0;
			switch (reader.getNodeType())
			{
			    case 0x1:
				switch (tabTag.indexOf(reader.getName()))
				{
					case 0:
						TabStop tabStop = new TabStop(reader);
						tabStops.addItem(tabStop);
						break;
					// For any other element the loop simply reads on to the next node. The flag
					// only lets the loop survive one pass where read() reports no node, provided
					// the reader was not at end of input before it.
					default:
						unknownTagCount = 1;
						break;
				}
				break;
			}
			notAtEnd = !reader.isEof();
			hasNode = reader.read();
			isEndElement = reader.getNodeType() == 0xF;
			sameName = com.aspose.slides.p6a2feef8.convert.StringHelper.areEqual(reader.getName(), elementName);
		}
	}

	private void readAttributes(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
	}

	public TabStopList(com.aspose.slides.internal.convert.dtd.XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public TabStopList()
	{
		initChildren();
	}

	private void initChildren()
	{
		tabStopHolder = new TabStopListContextImpl(this);
		tabStopAlternate = new TabStopListAlternateImpl(this);
	}

	@Override
	public void writeElement(String namespacePrefix, com.aspose.slides.internal.convert.dtd.XmlWriter writer, String elementName)
	{
		if (tabStops == null)
		{
			tabStops = new List<TabStop>();
		}
		writer.writeStartElement(namespacePrefix, elementName, null);
		// Stops are written in list order, each under the fixed "a" prefix and the name tab,
		// whatever prefix this element uses.
		for (TabStop item : tabStops)
		{
			item.writeElement("a", writer, "tab");
		}
		writer.writeEndElement();
	}

	/**
	 * Appends a new default TabStop and returns it so the caller can set its position and
	 * alignment.
	 */
	final TabStop createTabStop()
	{
		if (tabStops == null)
		{
			tabStops = new List<TabStop>();
		}
		TabStop tabStop = new TabStop();
		tabStops.addItem(tabStop);
		return tabStop;
	}

	final void addTabStop(TabStop value)
	{
		if (tabStops == null)
		{
			tabStops = new List<TabStop>();
		}
		tabStops.addItem(value);
	}

	public TabStop[] getTabStops()
	{
		if (tabStops == null)
		{
			tabStops = new List<TabStop>();
		}
		// Returns the stops as an array in list order.
		return tabStops.toArray(new TabStop[0]);
	}
}
