/*
 * Represents one page of a CdrImage. All pages of an image share one ParseContext, and a page
 * reads from it by first setting the context's page index to its own number, shifted by one from
 * version 400 on. Width and height start as the image's size. On first load they are replaced by
 * the size of the page's instance when both values are positive. Loading and rendering lock the
 * shared context, so selecting a page and reading from it happen together.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr;

import com.belvovio.parser.internal.common.api.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.common.api.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.common.api.imaging.core.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.bitmap.PositionedImageBuilder;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.graphics.DpiScaledImage;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Document2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Instance;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DefaultPageSettings;
import com.belvovio.parser.internal.io2.Stream;

public class CdrPage extends DpiScaledImage implements HeaderProvider {
    private final CdrImage image;
    private final ParseContext document;
    private final int pageNumber;
    private int width;
    private int height;
    private boolean loaded = false;

    /**
     * The size starts as the owner's size. It is replaced by the page's own size when the page is
     * first loaded.
     */
    CdrPage(CdrImage owner, ParseContext document, int pageNumber) {
        image = owner;
        this.pageNumber = pageNumber;
        this.document = document;
        // Reads the owner's width and height, which CdrImage's constructor assigns before it
        // creates any page.
        width = image.getWidth();
        height = image.getHeight();
    }

    public final CdrImage getImage3() {
        return image;
    }

    public final int getPageNumber() {
        return pageNumber;
    }

    @Override
    public boolean isCached() {
        return loaded;
    }

    @Override
    public int getDepth() {
        throw new NotImplementedException2();
    }

    @Override
    public int getWidth() {
        // A size query on an unloaded page loads it first, which also selects this page in the
        // shared context.
        if (!loaded) {
            loadData();
            updateSize();
        }
        return width;
    }

    @Override
    public int getHeight() {
        if (!loaded) {
            loadData();
            updateSize();
        }
        return height;
    }

    @Override
    public long getMemoryUsage() {
        return 0x80000;
    }

    @Override
    public PageSize render(ImageOptionsBase generator, int startX, Rectangle2 clipRect) {
        // The render settings must be DefaultPageSettings; a null result is rejected with
        // ArgumentException2.
        DefaultPageSettings options = TypeHelper.<DefaultPageSettings>castTo(generator.getRenderSettings(), DefaultPageSettings.class);
        if (options == null) {
            throw new ArgumentException2("options is not CdrRasterizationOptions");
        }

        PositionedImageBuilder builder = new PositionedImageBuilder(this, startX);
        // The page is selected and laid out under one lock on the shared context, so no other
        // page's loadData or render can change the selected index in between.
        synchronized (document) {
            loadData();
            return builder.layoutContent(options, clipRect);
        }
    }

    @Override
    public final Document2 getHeader() {
        // Returns the shared context's document, which is the same for every page of the image.
        return document.getDocument();
    }

    /**
     * Selects this page in the shared context on every call. The lock is on the shared context.
     */
    @Override
    public void loadData() {
        synchronized (document) {
            // From version 400 on, page indices are shifted by one
            if (document.getVersion() >= 400) {
                // For example, page number 0 selects index 1 from version 400 on, matching
                // CdrImage's page count, which drops one entry for those versions.
                document.setPageIndex(pageNumber + 1);
            } else {
                document.setPageIndex(pageNumber);
            }
            // The size is taken only once; later calls only select the page again.
            if (!loaded) {
                updateSize();
                loaded = true;
            }
        }
    }

    @Override
    public void resizeCore(int width, int height, int bitsPerPixel) {
        throw new NotImplementedException2();
    }

    @Override
    public void setBitsPerPixel(int value) {
        throw new NotImplementedException2();
    }

    @Override
    protected void writeBlock(Stream stream) {
        throw new NotImplementedException2();
    }

    private void updateSize() {
        // The instance is looked up with the same shifted index that loadData uses.
        Instance inst = document.getDocument().findInstance((document.getVersion() >= 400) ? pageNumber + 1 : pageNumber);
        // If no instance is found, or either dimension is zero or negative, the size inherited
        // from the image is kept; values of 600.0 and 800.0 give a width of 600 and a height of
        // 800.
        if (inst != null && inst.getPositionX() > 0.0 && inst.disposeOnce() > 0.0) {
            width = TypeHelper.toInt(inst.getPositionX());
            height = TypeHelper.toInt(inst.disposeOnce());
        }
    }
}
