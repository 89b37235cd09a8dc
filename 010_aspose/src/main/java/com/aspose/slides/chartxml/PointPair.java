/*
 * Reads and writes an element whose pt children are kept in a list and written back as exactly
 * two. readElement appends every pt child in order and skips any other child. writeElement outputs
 * the first two through getFirstPoint and getSecondPoint. The no-argument constructor adds two
 * empty points, so a new instance can be written at once.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PointPair extends XmlElementBase
{
	private List<PointData> points;
	
	@Override
	protected void readElement(XmlReader reader)
	{
		if (points == null)
		{
			points = new List<PointData>();
		}
		
		String elementName = reader.getLocalName();
		parseHeader(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean fail = false;

		while (true)
		{
			// After a skipped child, hasNext is consulted only when isEnd reports true; otherwise
			// the loop goes on from where skip left the reader.
			if ((!fail || reader.isEnd()) && !reader.hasNext()) break;
			// stop at this element's end tag (node type 15)
			if ((reader.getNodeType() == 15) && StringHelper.matches(reader.getLocalName(), elementName))
				break;

			fail = false;

			if (reader.getNodeType() == 1)
				switch (ptTag.indexOf(reader.getLocalName()))
			{
				case 0: // pt
					{
						PointData child = new PointData(reader);
						// All pt children are kept; any beyond the first two stay in the list but
						// are not written.
						points.addItem(child);
					}
					break;
					
				default:
					reader.skip();
					fail = true;
					break;
				
				
			}
		}
	}

	private void parseHeader(XmlReader reader)
	{
	}

	public PointPair(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	public PointPair()
	{
		if (points == null)
		{
			points = new List<PointData>();
		}
		
		initChildren();
		
		PointData first = new PointData();
		points.addItem(first);
		
		PointData second = new PointData();
		points.addItem(second);
	}

	private void initChildren()
	{
	}

	
	@Override
	public void writeElement(String ns, XmlWriter writer, String elementName)
	{
		writer.startElement(ns, elementName, null);
		
		// Needs list indexes 0 and 1; the no-argument constructor provides them, but a read
		// provides only as many as the source had pt children.
		PointData first = getFirstPoint();
		first.writeElement("a", writer, "pt");
		
		PointData second = getSecondPoint();
		second.writeElement("a", writer, "pt");
		
		writer.endElement();
	}
	
	public PointData getFirstPoint()
	{
		return points.get_Item(0);
	}
	
	public PointData getSecondPoint()
	{
		return points.get_Item(1);
	}
	
	private static final DrawingElementNames ptTag = new DrawingElementNames("pt");
}
