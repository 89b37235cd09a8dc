/*
 * Models a color scheme element with a name attribute, twelve ColorChoice slots (dk1 through
 * folHlink) and an optional extension list. readElement fills the name from the attributes and
 * each slot from its matching child. writeElement writes the name, the twelve slots in a fixed
 * order and then extLst if present. createExtLst or setExtLst add the extension list in code. One
 * lookup table, colorNames, serves both the child tags and the name attribute.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.chartxml.ObjectDefaultsHandler;
import com.aspose.slides.runtime.system.xml.XmlWriter;

public class ColorScheme2 extends XmlElementBase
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
				// Indexes 0 to 11 fill the color slots and 12 fills the extension list. A repeated
				// child replaces the earlier object, and names outside the table set flag.
				switch (colorNames.indexOf(reader.getName()))
				{
					case 0:
					{
						dk1 = new ColorChoice(reader);
						continue;
					}
					case 1:
					{
						lt1 = new ColorChoice(reader);
						continue;
					}
					case 2:
					{
						dk2 = new ColorChoice(reader);
						continue;
					}
					case 3:
					{
						lt2 = new ColorChoice(reader);
						continue;
					}
					case 4:
					{
						accent1 = new ColorChoice(reader);
						continue;
					}
					case 5:
					{
						accent2 = new ColorChoice(reader);
						continue;
					}
					case 6:
					{
						accent3 = new ColorChoice(reader);
						continue;
					}
					case 7:
					{
						accent4 = new ColorChoice(reader);
						continue;
					}
					case 8:
					{
						accent5 = new ColorChoice(reader);
						continue;
					}
					case 9:
					{
						accent6 = new ColorChoice(reader);
						continue;
					}
					case 10:
					{
						hlink = new ColorChoice(reader);
						continue;
					}
					case 11:
					{
						folHlink = new ColorChoice(reader);
						continue;
					}
					case 12:
					{
						extLst = new ExtensionList(reader);
						continue;
					}
				}
				flag = true;
			}
		}
	}

	/**
	 * Reads every attribute except xmlns. Only a qualified name that resolves to index 13, "name",
	 * is kept; other attributes are ignored. finishAttributes runs once, after the last attribute.
	 */
	private void parseAttributes(ObjectDefaultsHandler reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			// Uses the element lookup table, where "name" sits at index 13, after the thirteen
			// child tags.
			switch (colorNames.indexOf(qualifyName(reader)))
			{
				case 13:
				{
					name = reader.getAttributeValue();
					continue;
				}
			}
		}
		reader.finishAttributes();
	}

	public ColorScheme2(ObjectDefaultsHandler reader)
	{
		super(reader);
		initHelpers();
	}

	/**
	 * Creates all twelve color slots because writeElement calls each of them without a null check.
	 * extLst stays null and is written only once it is set.
	 */
	public ColorScheme2()
	{
		initHelpers();
		dk1 = new ColorChoice();
		lt1 = new ColorChoice();
		dk2 = new ColorChoice();
		lt2 = new ColorChoice();
		accent1 = new ColorChoice();
		accent2 = new ColorChoice();
		accent3 = new ColorChoice();
		accent4 = new ColorChoice();
		accent5 = new ColorChoice();
		accent6 = new ColorChoice();
		hlink = new ColorChoice();
		folHlink = new ColorChoice();
	}

	private void initHelpers()
	{
		reader = new ColorScheme2Handler(this);
		writer = new ColorScheme2Writer(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String name)
	{
		writer.writeStartElement(prefix, name, null);
		writer.writeAttribute("name", this.name);
		// This fixed slot order sets the order of the children in the output, whatever order they
		// were read in.
		dk1.writeElement("a", writer, "dk1");
		lt1.writeElement("a", writer, "lt1");
		dk2.writeElement("a", writer, "dk2");
		lt2.writeElement("a", writer, "lt2");
		accent1.writeElement("a", writer, "accent1");
		accent2.writeElement("a", writer, "accent2");
		accent3.writeElement("a", writer, "accent3");
		accent4.writeElement("a", writer, "accent4");
		accent5.writeElement("a", writer, "accent5");
		accent6.writeElement("a", writer, "accent6");
		hlink.writeElement("a", writer, "hlink");
		folHlink.writeElement("a", writer, "folHlink");
		if (extLst != null)
		{
			extLst.writeElement("a", writer, "extLst");
		}
		writer.writeEndElement();
	}

	/**
	 * Creates and returns an empty ExtensionList. A second call, or a call after one was read,
	 * throws ParseException.
	 */
	final AnimationNode createExtLst()
	{
		if (extLst != null)
		{
			throw new ParseException("Only one <extLst> element can be added.");
		}
		extLst = new ExtensionList();
		return extLst;
	}

	/**
	 * The value must be an ExtensionList because it is cast to that class. Unlike createExtLst,
	 * this replaces any existing list.
	 */
	final void setExtLst(AnimationNode value)
	{
		extLst = (ExtensionList) value;
	}

	public ChildHandler2 reader;

	public ChildWriter writer;

	/**
	 * Scheme name, read from the name attribute and written back as the name attribute.
	 */
	private String name;

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	private ColorChoice dk1;

	public ColorChoice getDk1()
	{
		return dk1;
	}

	private ColorChoice lt1;

	public ColorChoice getLt1()
	{
		return lt1;
	}

	private ColorChoice dk2;

	public ColorChoice getDk2()
	{
		return dk2;
	}

	private ColorChoice lt2;

	public ColorChoice getLt2()
	{
		return lt2;
	}

	private ColorChoice accent1;

	public ColorChoice getAccent1()
	{
		return accent1;
	}

	private ColorChoice accent2;

	public ColorChoice getAccent2()
	{
		return accent2;
	}

	private ColorChoice accent3;

	public ColorChoice getAccent3()
	{
		return accent3;
	}

	private ColorChoice accent4;

	public ColorChoice getAccent4()
	{
		return accent4;
	}

	private ColorChoice accent5;

	public ColorChoice getAccent5()
	{
		return accent5;
	}

	private ColorChoice accent6;

	public ColorChoice getAccent6()
	{
		return accent6;
	}

	private ColorChoice hlink;

	public ColorChoice getHlink()
	{
		return hlink;
	}

	private ColorChoice folHlink;

	public ColorChoice getFolHlink()
	{
		return folHlink;
	}

	private ExtensionList extLst;

	public AnimationNode getExtLst()
	{
		return extLst;
	}

	/**
	 * Positions 0 to 12 are child tags and 13 is the name attribute. The switches in readElement
	 * and parseAttributes depend on these positions.
	 */
	private static final DrawingElementNames colorNames = new DrawingElementNames("dk1", "lt1", "dk2", "lt2", "accent1",
		"accent2", "accent3", "accent4", "accent5", "accent6", "hlink", "folHlink", "extLst", "name");
}
