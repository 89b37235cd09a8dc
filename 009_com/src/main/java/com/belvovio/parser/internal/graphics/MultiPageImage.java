/*
 * Builds a multi-page image on top of an array of Image2 pages. Caching, depth, size and loadData
 * are answered by the first page alone. Resizing, bit depth and stream loading go to pages 0 to
 * getPageCount()-1, and tags go to every page in the array. It keeps one optional PageListener,
 * which notifyPageAdded reports to and disposePage checks before disposing, and dispose clears it.
 * Rendering is handed to getRenderer().
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.io2.Stream;

public abstract class MultiPageImage extends DpiScaledImage implements ChartTransformMatrix{

	private PageListener pageListener;
	
	@Override
    public boolean isCached()
    {
        Image2[] pages = getPages();
        // With no pages or a null array the image counts as not cached, so callers see it as
        // needing a load.
        return ( pages != null && pages.length > 0 && pages[0].isCached());
    }
	
	@Override
	public int getDepth() {
		Image2[] pages = getPages();
		// Zero stands for an image with no pages. The same fallback is used for width and height
		// below.
		return (pages != null && pages.length > 0) ? pages[0].getDepth() : 0;
	}

	@Override
	public int getWidth() {
		Image2[] pages = getPages();
		return (pages != null && pages.length > 0) ? pages[0].getWidth() : 0;
	}

	@Override
	public int getHeight() {
		Image2[] pages = getPages();
		return (pages != null && pages.length > 0) ? pages[0].getHeight() : 0;
	}

	@Override
	public PageListener getPageListener() {
		return pageListener;
	}

	@Override
	public void setPageListener(PageListener value) {
		this.pageListener = value;
	}

	@Override
	public PageSize render(ImageOptionsBase imageOptions, int pageIndex,
			Rectangle2 region) {
		return getRenderer().render(imageOptions, pageIndex, region);
	}

	@Override
	public void loadData() {
		Image2[] pages = getPages();
		if (pages != null && pages.length > 0) {
			pages[0].loadData();
		}
	}
	
	@Override
	public void resizeCore(int width, int height, int maxBlank) {
		// The loop runs to getPageCount() rather than pages.length, so the array must be non-null
		// and hold at least that many pages, or the loop throws.
		int pageCount = getPageCount();
		Image2[] pages = getPages();
		for (int i = 0; i < pageCount; i++) {
			pages[i].resizeCore(width, height, maxBlank);
		}
	}
	
	@Override
	public void setBitsPerPixel(int bitsPerPixel) {
		int pageCount = getPageCount();
		Image2[] pages = getPages();
		for (int i = 0; i < pageCount; i++) {
			pages[i].setBitsPerPixel(bitsPerPixel);
		}
	}
	
	@Override
    public void setTag(Object value)
    {
        super.setTag(value);
        Object tag = getTag();
        // Passes getTag() rather than the argument, so each page gets the value as the base class
        // stored it. The array must be non-null here.
        for (Image2 page : getPages())
        {
        	page.setTag(tag);
        }
    }

	/**
	 * Although it is named for additions, it calls onPageChanged with the index and page, and does
	 * nothing when no listener is set.
	 */
	public final void notifyPageAdded(int pageIndex, Image2 page) {
		PageListener pageListener = getPageListener();
		if (pageListener != null) {
			pageListener.onPageChanged(pageIndex, page);
		}
    }

	public final void disposePage(int pageIndex, Image2 page) {
		// The page is disposed only while a listener is attached. Without one it is left untouched
		// and pageIndex is not used.
		if (getPageListener() != null) {
            page.dispose();
        }
    }

	@Override
	protected void loadPages(Stream source) {
		int pageCount = getPageCount();
		Image2[] pages = getPages();
		for (int i = 0; i < pageCount; ++i) {
            pages[i].load(source);
        }
	}

	@Override
    protected void onDisposed()
    {
        // Cleared before base disposal so later notifyPageAdded calls find no listener and do
        // nothing.
        pageListener = null;

        super.onDisposed();
    }
}
