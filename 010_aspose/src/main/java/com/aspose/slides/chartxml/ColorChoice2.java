/*
 * Holds at most one color child, stored as a NamedElement that pairs the child's tag name with its
 * parsed object. readElement builds the object from the reader, createColor builds an empty one in
 * code, and writeElement writes it back under the stored tag name. All three pick the class by the
 * tag's position in colorNames, so that list and the three switches must stay aligned.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.chartxml.ObjectDefaultsHandler;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class ColorChoice2 extends XmlElementBase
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
				// The child's position in colorNames picks the class; for example "prstClr" is at
				// index 5 and becomes a PresetColor built from the reader. A later color child
				// replaces an earlier one, and names matching no case set flag.
				switch (colorNames.indexOf(reader.getName()))
				{
					case 0:
					{
						color = new NamedElement("scrgbClr", new ScRgbColor(reader));
						continue;
					}
					case 1:
					{
						color = new NamedElement("srgbClr", new SrgbColor(reader));
						continue;
					}
					case 2:
					{
						color = new NamedElement("hslClr", new ColorTransform(reader));
						continue;
					}
					case 3:
					{
						color = new NamedElement("sysClr", new ColorTransformList(reader));
						continue;
					}
					case 4:
					{
						color = new NamedElement("schemeClr", new ColorTransforms(reader));
						continue;
					}
					case 5:
					{
						color = new NamedElement("prstClr", new PresetColor(reader));
						continue;
					}
				}
				flag = true;
			}
		}
	}

	private void parseAttributes(ObjectDefaultsHandler reader)
	{
	}

	public ColorChoice2(ObjectDefaultsHandler reader)
	{
		super(reader);
		initHelpers();
	}

	public ColorChoice2()
	{
		initHelpers();
	}

	private void initHelpers()
	{
		reader = new ColorChoice2Handler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);
		if (color != null)
		{
			// The stored name picks the cast, so a NamedElement given to setColor must pair a
			// listed name with a value of the matching class, or the cast fails. A name matching
			// no case writes an element with no children.
			switch (colorNames.indexOf(color.getName()))
			{
				case 0:
				{
					((ScRgbColor) color.getValue()).writeElement("a", writer, color.getName());
					break;
				}
				case 1:
				{
					((SrgbColor) color.getValue()).writeElement("a", writer, color.getName());
					break;
				}
				case 2:
				{
					((ColorTransform) color.getValue()).writeElement("a", writer, color.getName());
					break;
				}
				case 3:
				{
					((ColorTransformList) color.getValue()).writeElement("a", writer, color.getName());
					break;
				}
				case 4:
				{
					((ColorTransforms) color.getValue()).writeElement("a", writer, color.getName());
					break;
				}
				case 5:
				{
					((PresetColor) color.getValue()).writeElement("a", writer, color.getName());
					break;
				}
			}
		}
		writer.writeEndElement();
	}

	/**
	 * Creates an empty color of the class tied to name, stores it and returns it. Throws
	 * ParseException if a color is already present or if name is not one of the six listed tags.
	 */
	final NamedElement createColor(String name)
	{
		if (color != null)
		{
			throw new ParseException("Color already is initialized.");
		}
		switch (colorNames.indexOf(name))
		{
			case 0:
			{
				color = new NamedElement("scrgbClr", new ScRgbColor());
				break;
			}
			case 1:
			{
				color = new NamedElement("srgbClr", new SrgbColor());
				break;
			}
			case 2:
			{
				color = new NamedElement("hslClr", new ColorTransform());
				break;
			}
			case 3:
			{
				color = new NamedElement("sysClr", new ColorTransformList());
				break;
			}
			case 4:
			{
				color = new NamedElement("schemeClr", new ColorTransforms());
				break;
			}
			case 5:
			{
				color = new NamedElement("prstClr", new PresetColor());
				break;
			}
			default:
			{
				throw new ParseException(StringHelper.concat("Wrong element: ", name));
			}
		}
		return color;
	}

	public ChildHandler reader;

	private NamedElement color;

	public NamedElement getColor()
	{
		return color;
	}

	/**
	 * Replaces the color without the already-initialized check that createColor makes.
	 */
	public void setColor(NamedElement value)
	{
		color = value;
	}

	private static final DrawingElementNames colorNames = new DrawingElementNames("scrgbClr", "srgbClr", "hslClr",
		"sysClr", "schemeClr", "prstClr");
}
