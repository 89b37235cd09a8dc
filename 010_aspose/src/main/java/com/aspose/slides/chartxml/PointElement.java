/*
 * Reads and writes an element with a single pt child held as PointData. readElement keeps the last
 * pt it meets and skips any other child. writeElement always writes exactly one pt. The
 * no-argument constructor creates an empty point, so a new instance can be written before anything
 * is set.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PointElement extends XmlElementBase
{
	private PointData point;
	
	@Override
	protected void readElement(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		parseHeader(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		boolean fail = false;

		while (true)
		{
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
						// A second pt child replaces the first.
						this.point = child;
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

	public PointElement(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	public PointElement()
	{
		initChildren();
		point = new PointData();
	}

	private void initChildren()
	{
	}

	
	@Override
	public void writeElement(String ns, XmlWriter writer, String elementName)
	{
		writer.startElement(ns, elementName, null);
		
		PointData point = getPoint();
		// Needs point to be set; the no-argument constructor sets it, and a read sets it only when
		// the source had a pt child.
		point.writeElement("a", writer, "pt");
		
		writer.endElement();
	}
	
	public PointData getPoint()
	{
		return point;
	}
	
	private static final DrawingElementNames ptTag = new DrawingElementNames("pt");
}
