package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.system.xml.XmlReader;
import com.aspose.slides.runtime.system.xml.XmlWriter;

/**
 * Keeps gdRefX, minX, maxX, gdRefY, minY and maxY exactly as the strings read, without parsing
 * them. A null attribute means it was absent. There is one pos child.
 */
public class PositionRange extends XmlElementBase
{
	@Override
	protected void readElement(XmlReader source)
	{
		String name = source.getName();
		readAttributes(source);
		if (source.isEmptyElement()) return;

		//allow skipping reader.next after an unmatched element
		boolean eliminateRead = false;
		while ((eliminateRead && !source.isDone()) || (source.hasNext()))
		{
			//15: end element
			if (source.getEventType() == 15 && StringHelper.isEqual(source.getName(), name))
			{
				break;
			}
			eliminateRead = false;

			//1: start element
			if (source.getEventType() == 1)
			{
				//qname base
				switch (attributeNames.indexOf(source.getName()))
				{
					// Index 0 is the pos element. Indexes 1 to 6 in the same list are attributes
					// and are matched only in readAttributes.
					case 0:
					{
						this.position = new Position(source); //create handler for <pos>
						break;
					}
					default: //not matched
					{
						source.skip();
						eliminateRead = true; //skip reader.next on the next pass
						break;
					}
				}
			}

		}
	}

	private void readAttributes(XmlReader source)
	{
		while (source.hasNextAttribute())
		{
			if ("xmlns".equals(source.getAttributeName())) //namespace declarations are skipped
			{
				continue;
			}
			switch (attributeNames.indexOf(qualifyName(source))) //qname base
			{
				// Values are stored verbatim. A repeated attribute keeps its last value.
				case 1:
				{
					this.gdRefX = source.getValue();
					break;
				}
				case 2:
				{
					this.minX = source.getValue();
					break;
				}
				case 3:
				{
					this.maxX = source.getValue();
					break;
				}
				case 4:
				{
					this.gdRefY = source.getValue();
					break;
				}
				case 5:
				{
					this.minY = source.getValue();
					break;
				}
				case 6:
				{
					this.maxY = source.getValue();
					break;
				}
				default://not matched
				{
					break;
				}
			}
		}
		source.closeStartTag();
	}

	public PositionRange(XmlReader source)
	{
		super(source);
		initialize();
	}

	public PositionRange()
	{
		initialize();
		// Only the no-arg constructor creates an empty Position. An instance read from XML gets
		// one only from a pos child, and writeElement needs it to be non-null.
		position = new Position();
	}

	private void initialize()
	{
		//todo init object properties for this element

	}

	//write element
	@Override
	public void writeElement(String prefix, XmlWriter destination, String nameSpace)
	{

		destination.writeStartElement(prefix, nameSpace, null);
		// Attributes are written in a fixed order, X group then Y group, whatever the input order.
		// Null ones are omitted.
		if (gdRefX != null)
			destination.writeAttribute("gdRefX", gdRefX);
		if (minX != null)
			destination.writeAttribute("minX", minX);
		if (maxX != null)
			destination.writeAttribute("maxX", maxX);
		if (gdRefY != null)
			destination.writeAttribute("gdRefY", gdRefY);
		if (minY != null)
			destination.writeAttribute("minY", minY);
		if (maxY != null)
			destination.writeAttribute("maxY", maxY);
		// pos is always written, after all attributes, with the "a" prefix.
		position.writeElement("a", destination, "pos");
		destination.writeEndElement();
	}

	//element and attribute names
	private static final DrawingElementNames attributeNames = new DrawingElementNames("pos", "gdRefX", "minX", "maxX", "gdRefY", "minY", "maxY");

	/// <summary>
	/// The custom geometry guide to use for setting horizontal position of a connection site.
	/// </summary>
	private String gdRefX;

	/// <summary>
	/// The minimum horizontal position of a shape which allows the use of a connection site.
	/// </summary>
	private String minX;

	/// <summary>
	/// The maximum horizontal position of a shape which allows the use of a connection site.
	/// </summary>
	private String maxX;

	/// <summary>
	/// The custom geometry guide to use for setting the vertical position of a connection site.
	/// </summary>
	private String gdRefY;

	/// <summary>
	/// The minimum vertical position of a shape which allows the use of a connection site.
	/// </summary>
	private String minY;

	/// <summary>
	/// The maximum vertical position allowed which allows the use of a connection site.
	/// </summary>
	private String maxY;

	/// <summary>
	/// The position knob of a connection site.
	/// </summary>
	private Position position;

	/// <summary>
	/// The custom geometry guide to use for setting horizontal position of a connection site.
	/// </summary>
	public String getGdRefX()
	{
		return gdRefX;
	}
	public void setGdRefX(String value)
	{
		gdRefX = value;
	}
	/// <summary>
	/// The minimum horizontal position of a shape which allows the use of a connection site.
	/// </summary>
	public String getMinX()
	{
		return minX;
	}
	public void setMinX(String value)
	{
		minX = value;
	}
	/// <summary>
	/// The maximum horizontal position of a shape which allows the use of a connection site.
	/// </summary>
	public String getMaxX()
	{
		return maxX;
	}
	public void setMaxX(String value)
	{
		maxX = value;
	}
	/// <summary>
	/// The custom geometry guide to use for setting the vertical position of a connection site.
	/// </summary>
	public String getGdRefY()
	{
		return gdRefY;
	}
	public void setGdRefY(String value)
	{
		gdRefY = value;
	}
	/// <summary>
	/// The minimum vertical position of a shape which allows the use of a connection site.
	/// </summary>
	public String getMinY()
	{
		return minY;
	}
	public void setMinY(String value)
	{
		minY = value;
	}
	/// <summary>
	/// The maximum vertical position allowed which allows the use of a connection site.
	/// </summary>
	public String getMaxY()
	{
		return maxY;
	}
	public void setMaxY(String value)
	{
		maxY = value;
	}
	/// <summary>
	/// The position knob of a connection site.
	/// </summary>
	public Position getPosition()
	{
		// This returns the stored Position itself, so changes made through it appear in the next
		// write.
		return position;
	}
}
