/*
 * Export options whose constructor selects the CGM output format; it also holds a default page
 * size and a visible flag starting as true.
 */
package com.belvovio.parser.internal.pdf.annotations;

/**
 * CGM graphic options.
 */
public final class CgmGraphic extends ExportOptions
{
	private com.belvovio.parser.internal.vendor.lib.pd.internal.drawing.PageSize size = new com.belvovio.parser.internal.vendor.lib.pd.internal.drawing.PageSize();

	boolean visible = true;

	public CgmGraphic()
	{
		super.format = OutputFormat.CGM;
	}
}
