/*
 * Pairs a cell box point with a content rectangle, both set in the package-private constructor;
 * only the rectangle has a getter.
 */
package com.belvovio.parser.internal.pdf.annotations;

public final class CellContent
{
	private PointDouble cellBox;
	private PdfRectangle content;

	CellContent(PointDouble cellBox, PdfRectangle content)
	{
		this.cellBox = cellBox;
		this.content = content;
	}

	public PdfRectangle getContent()
	{
		return content;
	}
}
