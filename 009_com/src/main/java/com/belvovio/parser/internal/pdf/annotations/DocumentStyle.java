/*
 * Holds a font element and an integer font size, each exposed through a getter.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class DocumentStyle extends StructureElementHolder
{
	private Element2 font;
	private int fontSize;

	public Element2 getFont()
	{
		return font;
	}

	public int getFontSize()
	{
		return fontSize;
	}
}
