/*
 * Callback that MultiPageImage.notifyPageAdded invokes with a page and its index.
 */
package com.belvovio.parser.internal.graphics;

public interface PageListener {
	void onPageChanged(int pageIndex, Image2 page);
}
