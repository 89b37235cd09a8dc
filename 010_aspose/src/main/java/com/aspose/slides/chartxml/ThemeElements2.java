/*
 * Reads and writes a DrawingML element holding clrScheme, fontScheme and fmtScheme children, each
 * kept as a separate object. readElement sends each child name through elementKeys to the matching
 * reader constructor and skips every other child with its subtree. writeElement writes the
 * children that are present, in that fixed order, in the DrawingML main namespace. The create
 * methods build a missing child and throw ParseException for a second one; the set methods replace
 * it freely.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;

public class ThemeElements2 extends XmlElementBase
{

	public ColorSchemeHandlerBase colorSchemeHandler;
	public FontSchemeSlotHandler fontSchemeHandler;
	public FormatSchemeHandlerBase formatSchemeHandler;
	public ThemeExtensionHandlerBase extensionHandler;
	public ThemeNewHandlerBase newHandler;
	public ThemeTryHandlerBase tryHandler;
	private ColorScheme2 colorScheme;
	private FontScheme fontScheme;
	private ThemeElements formatScheme;
	private final static DrawingElementNames elementKeys = new DrawingElementNames("clrScheme", "fontScheme", "fmtScheme");

	@Override
	protected void readElement(XmlReader reader)
	{
		String endTag = reader.getLocalName();
		readAttributes(reader);
		// An empty element returns before the loop, leaving all three children null, so
		// writeElement writes none of them.
		if (reader.isEmptyElement()) return;
		boolean skip = false;
		// After reader.skip() the reader is already on the following node, so skip lets the loop
		// test that node without another read(). Otherwise read() advances, and the loop stops at
		// end of input.
		while ((skip && !reader.isEof()) || reader.read())
		{
			// stop at this element's end tag
			if (reader.getNodeType() == 15 && StringHelper.areEqual(reader.getLocalName(), endTag))
				break;
			skip = false;
			if (reader.getNodeType() == 1)
			{
				switch (elementKeys.indexOf(reader.getLocalName()))
				{
					case 0:
						colorScheme = new ColorScheme2(reader);
						break;
					case 1:
						fontScheme = new FontScheme(reader);
						break;
					case 2:
						formatScheme = new ThemeElements(reader);
						break;
					default:
						// Unknown children are passed over together with their subtree and are not
						// stored, so they are absent when the element is written again.
						reader.skip();
						skip = true;
						break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public ThemeElements2(XmlReader reader)
	{
		super(reader);
		initHandlers();
	}

	public ThemeElements2()
	{
		initHandlers();
	}

	private void initHandlers()
	{
		colorSchemeHandler = new ColorSchemeHandler(this);
		fontSchemeHandler = new FontSchemeHandler(this);
		formatSchemeHandler = new FormatSchemeElementHandler(this);
		extensionHandler = new ThemeExtensionHandler(this);
		newHandler = new ThemeNewHandler(this);
		tryHandler = new ThemeTryHandler(this);
	}

	@Override
	public void writeElement(String p, XmlWriter writer, String name)
	{
		writer.writeStartElement("a", name, "http://schemas.openxmlformats.org/drawingml/2006/main");
		// The r prefix is declared here only when the writer has no prefix for the relationships
		// namespace in scope.
		if (writer.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
			writer.writeAttributeString("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		// Re-generate children
		if (colorScheme != null) colorScheme.writeElement("a", writer, "clrScheme");
		if (fontScheme != null) fontScheme.writeElement("a", writer, "fontScheme");
		if (formatScheme != null) formatScheme.writeElement("a", writer, "fmtScheme");
		writer.writeEndElement();
	}

	final ColorScheme2 createColorScheme()
	{
		// A second create call throws ParseException. setColorScheme has no such check, and
		// passing it null drops the child from the output.
		if (colorScheme != null)
			throw new ParseException("Only one <clrScheme> element can be added.");
		colorScheme = new ColorScheme2();
		return colorScheme;
	}

	final void setColorScheme(ColorScheme2 colorScheme)
	{
		this.colorScheme = colorScheme;
	}

	final FontScheme createFontScheme()
	{
		if (fontScheme != null)
			throw new ParseException("Only one <fontScheme> element can be added.");
		fontScheme = new FontScheme();
		return fontScheme;
	}

	final void setFontScheme(FontScheme fontScheme)
	{
		this.fontScheme = fontScheme;
	}

	final ThemeElements createFormatScheme()
	{
		if (formatScheme != null)
			throw new ParseException("Only one <fmtScheme> element can be added.");
		formatScheme = new ThemeElements();
		return formatScheme;
	}

	final void setFormatScheme(ThemeElements formatScheme)
	{
		this.formatScheme = formatScheme;
	}

	public ColorScheme2 getColorScheme()
	{
		return colorScheme;
	}

	public FontScheme getFontScheme()
	{
		return fontScheme;
	}

	public ThemeElements getFormatScheme()
	{
		return formatScheme;
	}
}
