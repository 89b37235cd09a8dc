/*
 * Reads and writes a pattern fill. The prst attribute becomes a byte pattern through
 * PresetPatternNames, and fgClr and bgClr children become ColorElement instances. writeElement
 * writes the pattern attribute and then the colours, skipping a zero pattern and absent colours.
 * The create methods let a caller build each colour at most once.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.exceptions2.InvalidOperationException;
import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class PatternFillElement extends XmlParserBase
{
	private byte pattern;
	private ColorElement foregroundColor;
	private ColorElement backgroundColor;

	/**
	 * One table serves both lookups: index 0 is the attribute, and 1 and 2 are child elements.
	 * Each handler accepts only the indexes meant for it.
	 */
	private final static AttributeNames attributeNames = new AttributeNames("prst", "fgClr", "bgClr");

	public PatternFillElement(final XmlReader xmlReader)
	{
		// Defaults are set first, so a missing prst leaves the pattern at 0.
		initDefaults();

		skipAttributes(xmlReader, new XmlParserBase.AttributeHandler()
		{
			@Override
			public boolean handleAttribute(String name, String value)
			{
				switch (attributeNames.indexOf(name))
				{
					case 0:
						pattern = PresetPatternNames.parse(value);
						return true;
					default:
						return false;
				}
			}
		});

		skipElements(xmlReader, new XmlParserBase.ChildHandler()
		{
			@Override
			public boolean accept(XmlReader reader)
			{
				// A child named prst gives index 0, falls to default and is refused.
				switch (attributeNames.indexOf(xmlReader.getLocalName()))
				{
					case 1:
						foregroundColor = new ColorElement(xmlReader);
						break;
					case 2:
						backgroundColor = new ColorElement(xmlReader);
						break;
					default:
						return false;
				}

				return true;
			}
		});
	}

	public PatternFillElement()
	{
		initDefaults();
	}

	private void initDefaults()
	{
		pattern = (byte) 0;
	}

	public void writeElement(String prefix, UriMappingWriter w, String name)
	{
		// The namespace URI is passed whenever the DrawingML namespace is not bound to the prefix
		// a; equals on the literal also copes with a null prefix.
		if (!"a".equals(w.getPrefix("http://schemas.openxmlformats.org/drawingml/2006/main")))
		{
			w.writeStartElement(prefix, name, "http://schemas.openxmlformats.org/drawingml/2006/main");
		}
		else
		{
			w.writeStartElement(prefix, name, null);
		}

		// Pattern 0 is the default and is treated as unset, so it is not written.
		if (pattern != (byte) 0)
			w.writeRelationshipAttribute("prst", PresetPatternNames.nameOf(pattern));
		// The foreground colour is written before the background colour, each only when present.
		if (foregroundColor != null)
			foregroundColor.writeElement("a", w, "fgClr");
		if (backgroundColor != null)
			backgroundColor.writeElement("a", w, "bgClr");

		w.writeEndElement();
	}

    public final ColorElement createForegroundColor()
	{
		// Throws if the colour already came from parsing or from an earlier call.
		if (foregroundColor != null)
			throw new InvalidOperationException("Only one <fgClr> element can be added.");

		foregroundColor = new ColorElement();
		return foregroundColor;
	}

    public final ColorElement createBackgroundColor()
	{
		// The same one-only rule applies to the background colour.
		if (backgroundColor != null)
			throw new InvalidOperationException("Only one <bgClr> element can be added.");

		backgroundColor = new ColorElement();
		return backgroundColor;
	}

	public final byte getPattern()
	{
		return pattern;
	}

	public final void setPattern(byte value)
	{
		pattern = value;
	}

	public final ColorElement getForegroundColor()
	{
		return foregroundColor;
	}

	public final ColorElement getBackgroundColor()
	{
		return backgroundColor;
	}
}
