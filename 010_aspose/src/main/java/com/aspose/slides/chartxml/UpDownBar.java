/*
 * Holds one up-bar or down-bar element whose only recognised child is "spPr" shape properties.
 * readElement keeps the last spPr it meets and skips any other child. writeElement writes that
 * spPr back under "c" when present. The fill and line handler fields are wired to this instance by
 * both constructors.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;

public class UpDownBar extends XmlElementBase
{

	public ShapeHandler fill;

	public ShapeListHandler line;

	private ShapeProperties spPr;

	@Override
	protected void readElement(XmlReader reader)
	{
		String localName1 = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;
		
		// Node type 1 is a start element, 15 an end element.
		boolean finished = false;
		while ((finished && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.areEqual(reader.getLocalName(), localName1)))
		{
			finished = false;
			if(reader.getNodeType() == 1)
			{
				// spPr is the only entry in the table, so case 0 is the only case. Every other
				// child is skipped, and finished prevents the node after it from being read past.
				switch(spPrTable.indexOf(reader.getLocalName()))
				{
					case 0:
						spPr = new ShapeProperties(reader);
						break;
					default:
						reader.skip();
						finished = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	private static final DrawingElementNames spPrTable = new DrawingElementNames(
		"spPr");

	public UpDownBar(XmlReader reader)
	{
		super(reader);
		initChildren();
	}

	public UpDownBar()
	{
		initChildren();
	}

	private void initChildren()
	{
		fill = new UpDownBarFillHandler(this);
		line = new UpDownBarLineHandler(this);
	}

	@Override
	public void writeElement(String prefix, XmlWriter writer, String localName)
	{
		writer.writeStartElement(prefix, localName, null);
		// Without shape properties the result is an empty element carrying the caller's prefix and
		// name.
		if (spPr != null)
			spPr.writeElement("c", writer, "spPr");
		writer.writeEndElement();
	}
	
	final ShapeProperties createSpPr()
	{
			// Refuses a second spPr with ParseException, whereas setSpPr replaces it without a
			// check.
			if (spPr != null)
				throw new ParseException("Only one <spPr> element can be added.");
			spPr = new ShapeProperties();
			return spPr; 
	}

	final void setSpPr(ShapeProperties element)
	{
		spPr = element;
	}
	
	
	public ShapeProperties getSpPr()
	{
		return spPr;
	}
	
}
