package com.belvovio.parser.internal.graphics;

/**
 * The source which can include some pages.
 */
public interface PagedSource {

	/**
	 * @return All the pages as array.
	 */
	Image2[] getPages();

	/**
	 * @return The page settings.
	 */
	PageListener getPageSettings();

	/**
	 * Sets the page settings.
	 * 
	 * @param value page settings.
	 */

	void setPageSettings(PageListener value);

	/**
	 * @return Number of pages. 
	 */
	int getPageCount();

	/**
	 * @return The first page of the source.
	 */
	@Deprecated
	Image2 getFirstPage();

}
