/*
 * Models a connection site with an angle attribute "ang", kept as an unparsed string, and a
 * position child "pos", parsed into a Point2D. readElement reads the attribute, then the pos
 * child, and passes over any other child subtree with skipChild. writeElement writes ang and then
 * pos.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.chartxml.ObjectDefaultsHandler;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class ConnectionSite extends XmlElementBase
{
	@Override
	protected void readElement(ObjectDefaultsHandler reader)
	{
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
				switch (names.indexOf(reader.getName()))
				{
					case 0:
					{
						position = new Point2D(reader);
						continue;
					}
				}
				// Any child other than pos is consumed whole, so its inner nodes are not taken for
				// children of this element.
				skipChild(reader);
			}
		}
	}

	/**
	 * Tracks nesting depth starting at 1. Each further non-empty node of type 1 raises it and each
	 * end node (type 15) lowers it; it stops at 0 or when events run out. For <ext><a/></ext>,
	 * depth starts at 1, the empty <a/> leaves it at 1, and </ext> brings it to 0.
	 */
	private static void skipChild(ObjectDefaultsHandler reader)
	{
		if (reader.isEmptyElement())
		{
			return;
		}
		int depth = 1;
		while (depth > 0 && reader.hasNextEvent())
		{
			if (reader.getNodeType() == 1 && !reader.isEmptyElement())
			{
				depth++;
			}
			else if (reader.getNodeType() == 15)
			{
				depth--;
			}
		}
	}

	private void parseAttributes(ObjectDefaultsHandler reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			switch (names.indexOf(qualifyName(reader)))
			{
				case 1:
				{
					angle = reader.getAttributeValue();
					continue;
				}
			}
		}
		reader.finishAttributes();
	}

	public ConnectionSite(ObjectDefaultsHandler reader)
	{
		super(reader);
		initHelpers();
	}

	/**
	 * Creates the position because writeElement writes it without a null check.
	 */
	public ConnectionSite()
	{
		initHelpers();
		position = new Point2D();
	}

	private void initHelpers()
	{
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);
		writer.writeAttribute("ang", angle);
		position.writeElement("a", writer, "pos");
		writer.writeEndElement();
	}

	private String angle;

	public String getAngle()
	{
		return angle;
	}

	public void setAngle(String value)
	{
		angle = value;
	}

	private Point2D position;

	public Point2D getPosition()
	{
		return position;
	}

	private static final DrawingElementNames names = new DrawingElementNames("pos", "ang");
}
