/*
 * Read and write access to three hidden flags: header, footer and page number.
 */
package com.belvovio.parser.internal.chart.render;

public interface ShapeFlags
{
	boolean isHeaderHidden();
	boolean isFooterHidden();
	boolean isPageNumberHidden();

	void setHeaderHidden(boolean hides);
	void setFooterHidden(boolean hides);
	void setPageNumberHidden(boolean hides);
}
