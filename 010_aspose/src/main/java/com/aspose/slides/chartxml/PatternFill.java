/*
 * Models a pattern fill: an integer pattern code taken from the prst attribute, plus optional
 * foreground and background color children, each a ColorChoice. readElement defaults the code to
 * 0, lets parseAttributes replace it, then reads fgClr and bgClr children and skips anything else.
 * writeElement writes prst only when it is not the default, then writes fgClr before bgClr. Both
 * constructors create four handler objects that hold this instance.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.xml.XmlReader;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class PatternFill extends XmlElementBase
{
	/**
	 * Boxed so that unset is distinct from 0; reading always leaves it non-null.
	 */
	private Integer patternType;
	
	
	public static final int PATTERN_DEFAULT = 0;
	
	private ColorChoice fgColor;
	
	private ColorChoice bgColor;
	
	public AnimationValueSet fgClrHandler;
	
	public AnimationTarget bgClrHandler;
	
	public AnimationValueSet patternHandler;
	
	public AnimationTarget patternTargetHandler;
	
	
	@Override
	protected void readElement(XmlReader reader)
	{
		if (patternType == null)
		{
			// Applied before the attributes are read, so a missing prst keeps code 0.
			patternType = PATTERN_DEFAULT;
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
				switch (patternTags.indexOf(reader.getLocalName()))
			{
				case 0: // fgClr
					{
						ColorChoice child = new ColorChoice(reader);
						// A repeated fgClr overwrites the earlier one, and the same holds for
						// bgClr; newFgColor and newBgColor throw on a second one instead.
						this.fgColor = child;
					}
					break;
					
				case 1: // bgClr
					{
						ColorChoice child = new ColorChoice(reader);
						this.bgColor = child;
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
			// Children and the attribute share one name table, with prst at index 2. An attribute
			// named fgClr gets index 0 and is ignored, and a child element named prst falls to the
			// default branch and is skipped.
			switch (patternTags.indexOf(qualifyName(reader)))
			{
				case 2: // prst
					patternType = PatternType.parse(reader.getAttributeValue());
					break;
					
				
			}
		}
		
		reader.finishAttributes();
	}

	public PatternFill(XmlReader reader)
	{
		super(reader);

		initChildren();
	}

	public PatternFill()
	{
		initChildren();
	}

	private void initChildren()
	{
		fgClrHandler = new PatternFillFgClrHandler(this);
		bgClrHandler = new PatternFillBgClrHandler(this);
		patternHandler = new PatternFillPatternHandler(this);
		patternTargetHandler = new PatternFillPatternTargetHandler(this);
	}

	
	@Override
	public void writeElement(String ns, XmlWriter writer, String elementName)
	{
		writer.startElement(ns, elementName, null);
		
		// The attribute is written before any child, since it belongs to the open tag. The default
		// 0 is omitted. An unset patternType is treated as the default
		// and omitted too.
		if (patternType != null && patternType != PATTERN_DEFAULT)
		{
			writer.writeAttribute("prst", PatternType.format(patternType));
		}
		
		if (fgColor != null)
		{
			// The foreground is always written before the background, whatever order the source
			// used.
			fgColor.writeElement("a", writer, "fgClr");
		}
		
		if (bgColor != null)
		{
			bgColor.writeElement("a", writer, "bgClr");
		}
		
		writer.endElement();
	}
	
	final ColorChoice newFgColor()
	{
		if (fgColor != null)
		{
			throw new ParseException("Only one <fgClr> element can be added.");
		}
		
		fgColor = new ColorChoice();
		
		return fgColor;
	}

	/**
	 * Replaces the value without the single-child check that newFgColor applies; setBgColor works
	 * the same way.
	 */
	final void setFgColor(ColorChoice fgColor)
	{
		this.fgColor = fgColor;
	}
	
	final ColorChoice newBgColor()
	{
		if (bgColor != null)
		{
			throw new ParseException("Only one <bgClr> element can be added.");
		}
		
		bgColor = new ColorChoice();
		
		return bgColor;
	}

	final void setBgColor(ColorChoice bgColor)
	{
		this.bgColor = bgColor;
	}
	
	public int getPatternType()
	{
		return patternType;
	}

	public void setPatternType(int patternType)
	{
		this.patternType = patternType;
	}

	public ColorChoice getFgColor()
	{
		return fgColor;
	}

	public ColorChoice getBgColor()
	{
		return bgColor;
	}

	private static final DrawingElementNames patternTags = new DrawingElementNames("fgClr", "bgClr", "prst");
}
