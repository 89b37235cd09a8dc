/*
 * Serves a multi-page raster image by sending most queries to the active page and most edits out
 * to every page. Size, depth, alpha, indexing, palette and metadata come from getActivePage(),
 * which subclasses supply along with getPages() and getPageCount(). When the active page is this
 * object itself, the inherited single-image behaviour is used instead. Resizing and bit-depth
 * changes run on each RasterImage2 page and then call onResize. Disposal, tagging and loading also
 * walk the pages, and the PageListener kept in settings receives page-added notices.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.codecs.api.imaging.tools.Exceptions.NullReferenceException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.xmp.XmpMeta2;

import java.util.Arrays;
import java.util.List;

public abstract class MultiPageImage2 extends RasterImage implements ChartTransformMatrix {
    /**
     * Listener returned by getSettings; while it is null, notifyPageAdded forwards nothing and
     * notifyPageRemoved disposes nothing.
     */
    private PageListener settings;

    protected MultiPageImage2(IBrushCollection owner) {
        super(owner);
    }

    protected MultiPageImage2() {
        super();
    }

    @Override
    public int getHeight() {
        throwIfDisposed();
        // Reports 0 rather than failing when no page is active; width and depth follow the same
        // rule.
        return (getActivePage() != null ? getActivePage().getHeight() : 0);
    }

    @Override
    public int getWidth() {
        throwIfDisposed();
        return (getActivePage() != null ? getActivePage().getWidth() : 0);
    }

    @Override
    public int getDepth() {
        throwIfDisposed();
        int result = 0;
        if (getActivePage() != null)
            result = getActivePage().getDepth();
        return result;
    }

    @Override
    public final boolean isCached() {
        // With no pages the base image's cached state is used. Otherwise the result is true only
        // if every page is cached, and the loop stops at the first page that is not.
        if (getPageCount() == 0)
            return super.isCached();

        boolean result = true;
        for (Image2 page : getPages()) {
            if (!(result = page.isCached()))
                break;
        }
        return result;
    }

    @Override
    public abstract int getPageCount();

    @Override
    public abstract Image2[] getPages();

    @Override
    @Deprecated
    public abstract Image2 getActivePage();

    @Override
    public boolean hasAlpha() {
        // The cast yields null when the active page is not a RasterImage2, and such a page is
        // reported as having no alpha.
        RasterImage2 aki = TypeHelper.CastTo(getActivePage(), RasterImage2.class);
        return (aki != null) ? aki.hasAlpha() : false;
    }

    @Override
    public boolean isModified() {
        // When the image is its own active page the page scan is skipped. Otherwise any modified
        // page among the first getPageCount() entries makes the whole image modified, and with
        // none the base flag decides.
        if (getActivePage() == this)
            return super.isModified();

        if (getPages() != null && getPages().length > 0) {
            final int pageCount = getPageCount();
            for (int i = 0; i < pageCount; i++) {
                if (getPages()[i].isModified())
                    return true;
            }
        }
        return super.isModified();
    }

    @Override
    public boolean isIndexed() {
        RasterImage2 aki = TypeHelper.CastTo(getActivePage(), RasterImage2.class);
        return (aki != null) ? aki.isIndexed() : false;
    }

    @Override
    public Color2 getPalette() {
        return (getActivePage() == this) ? super.getPalette() : getActivePage().getPalette();
    }

    @Override
    public XmpMeta2 getMetadata() {
        if (getActivePage() == this)
            return super.getMetadata();

        // Falls back to the inherited metadata when the active page is not a RasterImage2, so a
        // non-raster page never supplies metadata.
        RasterImage2 injector = TypeHelper.CastTo(getActivePage(), RasterImage2.class);
        return ((injector != null) ? injector.getMetadata() : super.getMetadata());
    }

    @Override
    public void setOptions(XmpMeta2 value) {
        // Writes go to the same place getMetadata reads from: the base image when it is its own
        // active page or the page is not a RasterImage2, otherwise the active page.
        if (getActivePage() == this) {
            super.setOptions(value);
            return;
        }

        RasterImage2 injector = TypeHelper.CastTo(getActivePage(), RasterImage2.class);
        if (injector != null)
            injector.setOptions(value);
        else
            super.setOptions(value);
    }

    @Override
    public PageListener getSettings() {
        return settings;
    }

    @Override
    public void setSettings(PageListener value) {
        settings = value;
    }

    @Override
    public void setBitsPerPixel(int operation) {
        // Holds syncRoot for the whole batch and brackets it with beginUpdate/endUpdate, using the
        // flag from supportsOption(15), so endUpdate runs even if a page throws.
        synchronized (syncRoot) {
            final boolean supported = supportsOption(15);
            try {
                beginUpdate(supported);
                throwIfDisposed();

                Image2[] pages = getPages();
                for (Image2 page : pages) {
                    RasterImage2 injector = TypeHelper.CastTo(page, RasterImage2.class);
                    if (injector != null)
                        injector.setBitsPerPixel(operation);
                }
                // Reports the active page's size after all pages change, because the per-page
                // operation can change a page's dimensions.
                onResize(getActivePage().getWidth(), getActivePage().getHeight());
            } finally {
                endUpdate(supported);
            }
        }
    }

    /**
     * Runs the inherited single-raster resize on the container alone, skipping the per-page loop
     * in resizeCore below.
     */
    protected void writeRegionBase(int newWidth, int newHeight, int resizeType) {
        super.resizeCore(newWidth, newHeight, resizeType);
    }

    /**
     * Runs the inherited setBitsPerPixel on this image only, without visiting the pages.
     */
    protected void rotateFlipBase(int operation) {
        super.setBitsPerPixel(operation);
    }

    @Override
    public void resizeCore(final int newWidth, final int newHeight, final int resizeType) {
        throwIfDisposed();

        // The container's own raster is resized only when it is the active page and
        // isSelfRenderable() allows it; the pages are resized either way.
        if (getActivePage() == this && isSelfRenderable()) {
            super.resizeCore(newWidth, newHeight, resizeType);
        }

        Image2[] pages = getPages();
        // The emptiness test uses getPages() but the loop uses getPageList(), which subclasses may
        // override; onResize runs only when getPages() has at least one entry.
        if (pages != null && pages.length > 0) {
            for (Image2 page : getPageList()) {
                RasterImage2 injector = TypeHelper.CastTo(page, RasterImage2.class);
                if (injector != null)
                    injector.resizeCore(newWidth, newHeight, resizeType);
            }
            onResize(newWidth, newHeight);
        }
    }

    @Override
    protected void onDisposed() {
        // Pages are disposed under syncRoot inside a begin/endOperation pair, skipping null slots.
        // The base disposal runs afterwards, outside the lock.
        synchronized (syncRoot) {
            try {
                beginOperation();
                Image2[] pages = getPages();
                if (pages != null) {
                    for (Image2 page : pages) {
                        if (page != null)
                            page.dispose();
                    }
                }
            } finally {
                endOperation();
            }
        }
        super.onDisposed();
    }

    @Override
    protected void writePixels(Rectangle2 region, int[] buffer) {
        // Writing needs an active page. The container's own pixels are written when it is the
        // active page, and an active page that is not a RasterImage2 ignores the write.
        if (getActivePage() == null)
            throw new NullReferenceException2("Cannot save pixels as no active page exists.");

        if (getActivePage() == this)
            super.writePixels(region, buffer);
        else {
            if (TypeHelper.IsInstance(getActivePage(), RasterImage2.class))
                ((RasterImage2) getActivePage()).fill(region, buffer);
        }
    }

    /**
     * Gives subclasses the inherited writePixels path directly, bypassing the active-page routing
     * above.
     */
    protected void savePixelsBase(Rectangle2 region, int[] buffer) {
        super.writePixels(region, buffer);
    }

    @Override
    public void loadData() {
        synchronized (syncRoot) {
            try {
                beginOperation();
                // A self-active, self-renderable container loads like a single image and returns
                // early; the finally block still ends the operation.
                if (getActivePage() == this && isSelfRenderable()) {
                    super.loadData();
                    return;
                }

                for (Image2 page : getPages()) {
                    // Pages whose bounds equal an empty rectangle are skipped, so only pages with
                    // a real size load their data.
                    if (!Rectangle2.areNotEqual(page.getBounds(), Rectangle2.createEmpty()))
                        continue;
                    page.loadData();
                }
            } finally {
                endOperation();
            }
        }
    }

    /**
     * Subclasses return false to keep resizeCore and loadData from treating the container as its
     * own page.
     */
    protected boolean isSelfRenderable() {
        return true;
    }

    protected List<Image2> getPageList() {
        return Arrays.asList(getPages());
    }

    @Override
    public void setTag(Object value) {
        // The tag is set on the container first, then copied to every non-null page.
        super.setTag(value);
        if (getPages() != null) {
            for (Image2 i : getPages()) {
                if (i != null)
                    i.setTag(value);
            }
        }
    }

    public final void notifyPageAdded(int index, Image2 newValue) {
        PageListener iNotifyPageChanged = getSettings();
        if (iNotifyPageChanged != null)
            iNotifyPageChanged.onPageChanged(index, newValue);
    }

    public final void notifyPageRemoved(int index, Image2 oldValue) {
        // The removed page is disposed only while a listener is set; otherwise it is left
        // undisposed here.
        if (getSettings() != null)
            oldValue.dispose();
    }
}
