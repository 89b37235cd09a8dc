/*
 * Holds at most one DrawingML color, stored as a NamedChoice that pairs the element name with the
 * parsed color object. The reading constructor walks the child elements and builds the matching
 * color class for each of the six color names. writeElement later switches on the stored name to
 * cast the value back and write it, and createColor fills the same field when a color is built
 * rather than parsed. The name table ties these three switches together, so its order must match
 * every case label.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.core.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class ColorChoice extends XmlParserBase
{
	/**
	 * Null until a color child is read or createColor is called; writeElement then writes an empty
	 * element.
	 */
	private NamedChoice color;
	
	public final NamedChoice getColor()
	{
		return this.color;
	}
	
	/**
	 * The index order here is the case numbering used by the constructor, writeElement and
	 * createColor: scrgbClr is 0 and prstClr is 5.
	 */
	private final static AttributeNames tagNames = new AttributeNames("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr");
	
	public ColorChoice()
	{
		
	}
	
	public ColorChoice(XmlReader reader)
	{
		final XmlReader reader2 = reader;
		
		skipElements(reader, new ChildHandler()
		{
			@Override
			public boolean accept(XmlReader owner)
			{
				{
					// Each recognised child replaces any color read before it, so when several
					// color children appear the last one is kept; any other name returns false as
					// not handled.
					int switchTmp = tagNames.getIndex(reader2.getLocalName());
					switch (switchTmp)
					{
						case 0: // scrgbClr
							color = new NamedChoice("scrgbClr", new ScrgbColor(reader2));
							break;
						
						case 1: // srgbClr
							color = new NamedChoice("srgbClr", new SrgbColor(reader2));
							break;
						
						case 2: // hslClr
							color = new NamedChoice("hslClr", new HslColor(reader2));
							break;
						
						case 3: // sysClr
							color = new NamedChoice("sysClr", new SysColor(reader2));
							break;
						
						case 4: // schemeClr
							color = new NamedChoice("schemeClr", new SchemeColor(reader2));
							break;
						
						case 5: // prstClr
							color = new NamedChoice("prstClr", new PresetColor(reader2));
							break;
						
						default:
							return false;
					}
				}
				return true;
			}
		});
	}
	
	public void writeElement(String prefix, UriMappingWriter writer, String elementName)
	{
		// pass the DrawingML namespace unless it is already bound to prefix "a"
		if (!"a".equals(writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main")))
			writer.writeStartElement(prefix, elementName, "http://schemas.openxmlformats.org/drawingml/2006/main");
		else
			writer.writeStartElement(prefix, elementName, null);

		if (this.color != null)
		{
			String choiceName = this.color.getName();
			{
				// The stored name picks the cast below, so the value's class has to match its
				// name; both the constructor and createColor set them together.
				int switchTmp = tagNames.getIndex(choiceName);
				switch (switchTmp)
				{
				// Child colors are always written with the prefix "a", whatever prefix this
				// element was given.
				case 0: // scrgbClr
					((ScrgbColor)this.color.getValue()).writeElement("a", writer, choiceName);
					break;

				case 1: // srgbClr
					((SrgbColor)this.color.getValue()).writeElement("a", writer, choiceName);
					break;

				case 2: // hslClr
					((HslColor)this.color.getValue()).writeElement("a", writer, choiceName);
					break;

				case 3: // sysClr
					((SysColor)this.color.getValue()).writeElement("a", writer, choiceName);
					break;

				case 4: // schemeClr
					((SchemeColor)this.color.getValue()).writeElement("a", writer, choiceName);
					break;

				case 5: // prstClr
					((PresetColor)this.color.getValue()).writeElement("a", writer, choiceName);
					break;
				}
			}
		}
		writer.writeEndElement();
	}

	/**
	 * Builds an empty color of the named kind. It throws InvalidOperationException if a color is
	 * already set, including one set by parsing, or if the name is not one of the six, so it
	 * succeeds at most once per instance.
	 */
	public final NamedChoice createColor(String elementName)
	{
		if (color != null)
		throw new InvalidOperationException("Color already is initialized.");

        switch (tagNames.getIndex(elementName))
		{
			case 0://scrgbClr
				color=new NamedChoice("scrgbClr",new ScrgbColor());
				break;
			case 1://srgbClr
				color=new NamedChoice("srgbClr",new SrgbColor());
				break;
			case 2://hslClr
				color=new NamedChoice("hslClr",new HslColor());
				break;
			case 3://sysClr
				color=new NamedChoice("sysClr",new SysColor());
				break;
			case 4://schemeClr
				color=new NamedChoice("schemeClr",new SchemeColor());
				break;
			case 5://prstClr
				color=new NamedChoice("prstClr",new PresetColor());
				break;
			default:
				throw new InvalidOperationException(StringHelper.concatAll("Wrong element: ", elementName));
		}
		return color;
	}

}
