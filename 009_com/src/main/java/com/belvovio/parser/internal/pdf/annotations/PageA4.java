/*
 * Page element built with 1 passed to the parent constructor, whose size field is replaced by a
 * 2480 by 3508 page size.
 */
package com.belvovio.parser.internal.pdf.annotations;

public class PageA4 extends PageElement
{
	private com.belvovio.parser.internal.vendor.lib.pd.internal.drawing.PageSize size = new com.belvovio.parser.internal.vendor.lib.pd.internal.drawing.PageSize();

	public PageA4()
	{
		super(1);

		size = new com.belvovio.parser.internal.vendor.lib.pd.internal.drawing.PageSize(2480.0F, 3508.0F);
	}
}
