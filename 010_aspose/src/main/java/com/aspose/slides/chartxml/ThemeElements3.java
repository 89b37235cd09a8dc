/*
 * Holds the parts of a theme: a color scheme, a font scheme, a format scheme and an optional
 * extension list. readElement builds each part from its child element and skips unknown children,
 * and a repeated child replaces the earlier one. writeElement always writes clrScheme, fontScheme
 * and fmtScheme in that order, then extLst only if present, whatever order they were read in.
 */
package com.aspose.slides.chartxml;

import com.aspose.slides.internal.convert.dtd.XmlReader;
import com.aspose.slides.internal.convert.dtd.XmlWriter;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.ParseException;

public class ThemeElements3 extends XmlElementBase
{
	/**
	 * Both handlers are built on this instance by initChildren, which both constructors call.
	 */
	public ChildHandler2 themeElementsHandler;
	public ChildWriter styleHandler;

	private ColorScheme2 colorScheme;
	private FontScheme fontScheme;
	/**
	 * The fmtScheme child is held as a ThemeElements object.
	 */
	private ThemeElements fmtScheme;
	private ExtensionList extList;

	private final static DrawingElementNames THEME_TAGS = new DrawingElementNames(
	    "clrScheme", "fontScheme", "fmtScheme", "extLst");


	@Override
    protected void readElement(XmlReader reader) 
	{
		String parentName = reader.getName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		boolean doneReading = false;
		// Node type 15 is the end element, 1 is a start element
		while ((doneReading && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringHelper.isSameName(reader.getName(), parentName))) 
		{
			doneReading = false; // Reset by default
			if (reader.getNodeType() == 1) 
			{
				switch (THEME_TAGS.indexOf(reader.getName())) 
				{
					case 0: // <clrScheme>
						colorScheme = new ColorScheme2(reader);
						break;
					case 1: // <fontScheme>
						fontScheme = new FontScheme(reader);
						break;
					case 2: // <fmtScheme>
						fmtScheme = new ThemeElements(reader);
						break;
					case 3: // <extLst>
						extList = new ExtensionList(reader);
						break;
					default:
						reader.skip();
						doneReading = true;
						break;
				}
			}
		}
	}


	private void readAttributes(XmlReader reader)
	{
		return;
	}


	public ThemeElements3(XmlReader reader) 
	{
		super(reader);
		initChildren();
	}


	/**
	 * A new theme gets empty color, font and format schemes because writeElement writes all three
	 * unconditionally; the extension list stays null and is left out.
	 */
	public ThemeElements3() 
	{
		initChildren();
		colorScheme = new ColorScheme2();
		fontScheme = new FontScheme();
		fmtScheme = new ThemeElements();
	}


	private void initChildren() 
	{
		themeElementsHandler = new ThemeElementsHandler2(this);
		styleHandler = new ThemeStyleHandler(this);
	}


	@Override
    public void writeElement(String writeName, XmlWriter writer, String qualifiedName) 
	{
		writer.writeStartElement(writeName, qualifiedName, null);
		colorScheme.writeElement("a", writer, "clrScheme");
		fontScheme.writeElement("a", writer, "fontScheme");
		fmtScheme.writeElement("a", writer, "fmtScheme");
		if (extList != null) extList.writeElement("a", writer, "extLst");
		writer.writeEndElement();
	}


	// Helper methods

	final AnimationNode createExtList()
	{
		// Only one extension list is allowed; setExtList can replace or clear an existing one.
		if (extList != null) throw new ParseException("Only one <extLst> element can be added.");
		extList = new ExtensionList();
		return extList;
	}


	final void setExtList(AnimationNode value) {
		// The value must be an ExtensionList or the cast throws ClassCastException; null passes
		// the cast and clears the list.
		extList = (ExtensionList)value;
	}
	
	public ColorScheme2 getColorScheme() {
		return this.colorScheme;
	}
	
	public FontScheme getFontScheme() {
		return this.fontScheme;
	}
	
	public ThemeElements getFmtScheme() {
		return this.fmtScheme;
	}
	
	public AnimationNode getExtList() {
		return this.extList;
	}
}
