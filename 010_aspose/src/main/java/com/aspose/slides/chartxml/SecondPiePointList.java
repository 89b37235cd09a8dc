/*
 * Collects the secondPiePt children of an element as LongValue objects in document order and
 * writes them back in that order under the c prefix. The points list is created lazily by
 * readElement, writeElement and the no-argument addPoint. Other child tags are skipped whole by
 * skipElement. Both constructors attach the two handler objects, each given this list.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlInputReader;
import com.aspose.slides.internal.convert.dtd.XmlOutputWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

/**
 * List of secondPiePt children.
 */
public class SecondPiePointList extends XmlElementBase
{
    public SecondPieHandler secondPieHandler;

    public SecondPieListHandler secondPieListHandler;
	/**
	 * Null until the first read, write or addPoint() call.
	 */
	private List<LongValue> points;

	private static final DrawingElementNames names =
			new DrawingElementNames("secondPiePt");

	@Override
	protected void readElement(XmlInputReader reader)
	{
		// Created before the empty check, so even a self-closing element leaves a list of zero
		// points.
		if (points == null)
			points = new List<>();

		String startName = reader.getName();

		readAttributes(reader);

		if (reader.isEmpty())
			return;

		boolean unknown = false;
		while ((unknown && !reader.isEndElement()) || reader.hasNext())
		{
			// event 15 closes this element, event 1 opens a child
			if (reader.getEventType() == 15
					&& StringHelper.isSameName(reader.getName(), startName))
				break;

			unknown = false;
			if (reader.getEventType() == 1)
			{
				switch (names.indexOf(reader.getName()))
				{
					case 0:
						LongValue point = new LongValue(reader);
                        // Repeated secondPiePt tags accumulate in read order instead of replacing
                        // one another.
                        points.addItem(point);
						break;
					default:
						skipElement(reader);
						break;
				}
			}
		}
	}

	private void readAttributes(XmlInputReader reader)
	{
	}

	// Leaves the reader on the end of the current element, or on it if it is empty.
	private static void skipElement(XmlInputReader reader)
	{
		if (reader.isEmpty())
			return;
		String name = reader.getName();
		// Counts nested non-empty starts of the same name, so the matching end tag ends the skip
		// rather than an inner one.
		int depth = 0;
		while (reader.hasNext())
		{
			if (!StringHelper.isSameName(reader.getName(), name))
				continue;
			if (reader.getEventType() == 1 && !reader.isEmpty())
				depth++;
			else if (reader.getEventType() == 15 && depth-- == 0)
				return;
		}
	}

	public SecondPiePointList(XmlInputReader reader)
	{
		super(reader);
		initChildren();
	}

	public SecondPiePointList()
	{
		initChildren();
	}

	private void initChildren()
	{
         secondPieHandler = new SecondPieHandlerImpl(this);
        secondPieListHandler = new SecondPieListHandlerImpl(this);
	}

	@Override
	public void writeElement(String prefix, XmlOutputWriter writer, String elementName)
	{
		// An empty list still writes the start and end tags, giving an element with no children.
		if (points == null)
			points = new List<>();

		writer.writeStartElement(prefix, elementName, null);
		for (LongValue point : points)
			point.writeElement("c", writer, "secondPiePt");

		writer.writeEndElement();
	}

	/**
	 * Appends a new empty point at the end and returns it for the caller to fill.
	 */
	final LongValue addPoint()
	{
		if (this.points == null)
			this.points = new List<>();

		LongValue point = new LongValue();
		this.points.addItem(point);
		return point;
	}

	/**
	 * Unlike addPoint(), this overload does not create the list, so it relies on an earlier read,
	 * write or addPoint() call having done so.
	 */
	final void addPoint(LongValue point)
	{
		this.points.addItem(point);
	}

	/**
	 * Points come back in list order: those read first, followed by any added afterwards.
	 */
	public LongValue[] getPoints()
	{
		return points.toArray(new LongValue[0]);
	}
}
