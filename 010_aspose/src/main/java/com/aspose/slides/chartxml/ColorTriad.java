/*
 * Reads and writes an element whose pt children are kept in one ordered list of PointData.
 * readElement appends every pt child it meets and skips any other child. writeElement always emits
 * exactly three pt children, taken in list order through the first, second and third getters. The
 * no-argument constructor seeds the list with three empty points, so a newly built instance can be
 * written straight away.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ColorTriad extends XmlElementBase
{
	/**
	 * Filled in document order by readElement, or with three entries by the no-argument
	 * constructor; the getters read it by position.
	 */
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
			// After a skipped child, hasNext is consulted only when isEnd reports true; after a
			// parsed child or a non-element node it is always consulted.
			if ((!fail || reader.isEnd()) && !reader.hasNext()) break;
			// stop at this element's end tag (node type 15)
			if ((reader.getNodeType() == 15) && StringHelper.matches(reader.getLocalName(), elementName))
				break;

			fail = false;

			// Only element starts (node type 1) are dispatched; text and other nodes leave fail
			// false and the loop goes on.
			if (reader.getNodeType() == 1)
				switch (ptTag.indexOf(reader.getLocalName()))
			{
				case 0: // pt
					{
						PointData child = new PointData(reader);
						// Every pt is appended, so a source with four keeps all four in the list,
						// while writeElement outputs only the first three.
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

	public ColorTriad(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	public ColorTriad()
	{
		if (points == null)
		{
			points = new List<PointData>();
		}
		
		initChildren();
		
		PointData point = new PointData();
		points.addItem(point);
		
		PointData point2 = new PointData();
		points.addItem(point2);
		
		PointData point3 = new PointData();
		points.addItem(point3);
	}

	private void initChildren()
	{
	}

	
	@Override
	public void writeElement(String ns, XmlWriter writer, String elementName)
	{
		writer.startElement(ns, elementName, null);
		
		// Indexes 0, 1 and 2 must exist; the no-argument constructor guarantees them, but after a
		// read it depends on how many pt children the source held.
		PointData first = getFirstPoint();
		first.writeElement("a", writer, "pt");
				
		PointData second = getSecondPoint();
		second.writeElement("a", writer, "pt");
		
		PointData third = getThirdPoint();
		third.writeElement("a", writer, "pt");		
		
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
	
	public PointData getThirdPoint()
	{
		return points.get_Item(2);
	}
	
	private static final DrawingElementNames ptTag = new DrawingElementNames("pt");
}
