package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.external.libs.imaging.ChartTransformMatrix;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.PageListener;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.external.libs.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.io2.Stream;

/**
 * Container image over nested pages. It has no pixel size of its own, and caching, depth, loading,
 * resizing, bit depth and rendering all throw NotImplementedException2.
 */
public class PageTree extends Image2 implements ChartTransformMatrix {
    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * List of internal images.
     * </summary>
     * -----------------------------------------------------------------------------------------------------------
     */
    private Image2[] pages;

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Indicates whether the pages are disposed together with this PageTree.
     * </summary>
     * -----------------------------------------------------------------------------------------------------------
     */
    private boolean ownsPages;

    /**
     * Stored only for getOwner2 and setOwner2; nothing else in this class reads it.
     */
    private PageListener owner2;

    @Override
    public boolean isCached() {
        throw new NotImplementedException2();
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Not Implemented.
     * </summary>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public int getDepth() {
        throw new NotImplementedException2();
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Gets the image width.
     * </summary>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public int getWidth() {
        // Always 0. The container's size is not derived from its pages.
        return 0;
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Gets the image height.
     * </summary>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public int getHeight() {
        return 0;
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Gets the number of pages in this document.
     * </summary>
     * <value>
     * The number of pages.
     * </value>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public final int getPageCount() {
        // Throws NullPointerException if pages has not been set.
        return this.pages.length;
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Gets the collection of nested pages.
     * </summary>
     * <value>
     * The collection of nested pages.
     * </value>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public final Image2[] getPages() {
        // Returns the internal array itself, so changes made by a caller affect this tree.
        return this.pages;
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Gets the first page of this document.
     * </summary>
     * <value>
     * The first page of this document.
     * </value>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public final Image2 getFirstPage() {
        // Throws ArrayIndexOutOfBoundsException when the tree holds no pages.
        return this.pages[0];
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Gets or sets the owner.
     * </summary>
     * <value>
     * The owner.
     * </value>
     */
    @Override
    public final PageListener getOwner2() {
        return owner2;
    }

    @Override
    public final void setOwner2(PageListener value) {
        owner2 = value;
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Not Implemented.
     * </summary>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public void loadData() {
        throw new NotImplementedException2();
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Not Implemented.
     * </summary>
     * <param name="stream">The stream from which the image is to be loaded.</param>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    protected void loadFromStream(Stream stream) {
        throw new NotImplementedException2();
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Not Implemented.
     * </summary>
     * <param name="newWidth">The new width.</param>
     * <param name="newHeight">The new height.</param>
     * <param name="resizeType">The resize type.</param>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public void resizeCore(int newWidth, int newHeight, int resizeType) {
        throw new NotImplementedException2();
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Not Implemented.
     * </summary>
     * <param name="bitsPerPixel">The bits per pixel.</param>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public void setBitsPerPixel(int bitsPerPixel) {
        throw new NotImplementedException2();
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Not Implemented.
     * </summary>
     * <param name="options">The options.</param>
     * <param name="index">The index.</param>
     * <param name="bounds">The bounds.</param>
     * <returns></returns>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    public PageSize render(ImageOptionsBase options, int index, Rectangle2 bounds) {
        throw new NotImplementedException2();
    }

    /**
     * -----------------------------------------------------------------------------------------------------------
     * <summary>
     * Performs application-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
     * </summary>
     * -----------------------------------------------------------------------------------------------------------
     */
    @Override
    protected void onDisposed() {
        // dispose owned pages, detach the others
        for (Image2 page : this.pages != null ? this.pages : new Image2[0]) {
            // Null pages and pages that are already disposed are skipped.
            if (page != null && !page.isDisposed()) {
                // Owned pages are disposed together with the tree. Pages it does not own only lose
                // their parent link, so they remain usable.
                if (this.ownsPages) {
                    page.dispose();
                } else {
                    page.setParent(null);
                }
            }
        }
        // Base cleanup runs only after every page has been disposed or detached.
        super.onDisposed();
    }
}
