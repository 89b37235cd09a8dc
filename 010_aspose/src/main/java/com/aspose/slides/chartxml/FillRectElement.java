/*
 * Models an element with one optional fillToRect child, read as Insets, and an optional path
 * attribute kept as an integer alignment code. readElement sets the code to 0, lets
 * parseAttributes replace it, then reads the children. writeElement writes the attribute only when
 * it differs from 0, then writes the child if one is present. Both constructors attach two handler
 * objects that refer back to this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class FillRectElement extends XmlElementBase
{
	private Insets fillRectElement;
	
	/**
	 * Boxed so that unset is distinct from 0; a read always leaves it non-null, while the
	 * no-argument constructor leaves it null until setRectAlign is called.
	 */
	private Integer rectAlign;
	
	
	public static final int ALIGN_DEFAULT = 0;
	
	public OdfSectionProperties fillRect;
	
	public GradientFill2 gradientFill;
	
	@Override
	protected void readElement(XmlReader reader)
	{
		if (rectAlign == null)
		{
			// Set before the attributes are parsed, so a missing path attribute leaves 0 rather
			// than null.
			rectAlign = ALIGN_DEFAULT;
		}
		
		String elementName = reader.getLocalName();
		parseAttributes(reader);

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
				switch (tagNames.indexOf(reader.getLocalName()))
			{
				case 0: // fillToRect
					{
						Insets child = new Insets(reader);
						// A second fillToRect replaces the first, so only the last one is kept.
						this.fillRectElement = child;
					}
					break;
					
				default:
					reader.skip();
					fail = true;
					break;
				
				
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
		while (reader.hasNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}
			// Attributes and children share one name table, so path maps to index 1 here. An
			// attribute named fillToRect maps to 0 and is ignored, and a child element named path
			// falls to the default branch and is skipped.
			switch (tagNames.indexOf(qualifyName(reader)))
			{
				case 1: // path
					rectAlign = RectAlign.parse(reader.getAttributeValue());
					break;
				
			}
		}
		
		reader.finishAttributes();
	}

	public FillRectElement(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	public FillRectElement()
	{
		initChildren();
	}

	private void initChildren()
	{
		fillRect = new FillRectHandler(this);
		gradientFill = new GradientFillHandler(this);
	}

	
	@Override
	public void writeElement(String ns, XmlWriter writer, String elementName)
	{
		writer.startElement(ns, elementName, null);
		
		// The default 0 is left out and reads back as 0. An unset rectAlign is left out as well.
		if (rectAlign != null && rectAlign != ALIGN_DEFAULT)
		{
			writer.writeAttribute("path", RectAlign.format(rectAlign));
		}	
		
		if (fillRectElement != null)
		{
			fillRectElement.writeElement("a", writer, "fillToRect");
		}
		
		writer.endElement();
	}
	
	final Insets newFillRectElement()
	{
		if (fillRectElement != null)
		{
			// Unlike readElement and setFillRectElement, which simply overwrite, this refuses a
			// second child and throws ParseException.
			throw new ParseException("Only one <fillToRect> element can be added.");
		}
		
		fillRectElement = new Insets();
		
		return fillRectElement;
	}

	final void setFillRectElement(Insets fillRectElement)
	{
		this.fillRectElement = fillRectElement;
	}
	
	public int getRectAlign()
	{
		return rectAlign;
	}

	public void setRectAlign(int rectAlign)
	{
		this.rectAlign = rectAlign;
	}

	public Insets getFillRectElement()
	{
		return fillRectElement;
	}
	
	private static final DrawingElementNames tagNames = new DrawingElementNames("fillToRect", "path");
}
