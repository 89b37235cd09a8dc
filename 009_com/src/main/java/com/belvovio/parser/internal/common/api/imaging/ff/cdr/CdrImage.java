/*
 * Opens a multi-page image from a stream. The constructor builds a ParseContext, initializes it,
 * reads width, height and page count from its document, and then creates one CdrPage per page, all
 * sharing that one context. Page data is loaded lazily by the pages themselves; loadData and
 * isCached on the image look only at the first page. fromArgs turns a three-element argument array
 * into DefaultPageSettings and otherwise defers to the base class. Disposing the image disposes
 * the shared context.
 */
package com.belvovio.parser.internal.common.api.imaging.ff.cdr;

import com.belvovio.parser.internal.common.api.imaging.core.Exceptions.IndexOutOfRangeException2;
import com.belvovio.parser.internal.common.api.imaging.core.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.common.api.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.common.api.imaging.core.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.MultiPageImage;
import com.belvovio.parser.internal.graphics.PageListener;
import com.belvovio.parser.internal.graphics.RenderState;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Document2;
import com.belvovio.parser.internal.graphics.rendering.DefaultFontHolder;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DefaultPageSettings;
import com.belvovio.parser.internal.io2.Stream;

public class CdrImage extends MultiPageImage implements HeaderProvider {
    private final ParseContext document;
    private final Document2 header;
    private final int height;
    private final int pageCount;
    private final CdrPage firstPage;
    private final CdrPage[] pages;
    private final int width;

    public CdrImage(Stream stream, RenderState fontHolder) {
        document = new ParseContext(stream,
                TypeHelper.<DefaultFontHolder>castTo(fontHolder, DefaultFontHolder.class));
        // The context is initialized before its document is read, and the pages created below
        // share this same context.
        document.initialize();

        header = document.getDocument();
        // Height comes from the header's disposeOnce value and width from getOriginX, each
        // converted with TypeHelper.toInt.
        height = TypeHelper.toInt(header.disposeOnce());
        width = TypeHelper.toInt(header.getOriginX());
        // From version 400 on, the page count includes one extra entry
        if (header.getVersion() < 400) {
            // For example, a depth of 3 gives 3 pages before version 400 and 2 pages from version
            // 400 on.
            pageCount = header.getDepth();
        } else {
            pageCount = header.getDepth() - 1;
        }

        // A depth of 0, or a depth of 1 from version 400 on, leaves no pages and fails here, so
        // every constructed image has at least one page.
        if (pageCount <= 0) {
            throw new IndexOutOfRangeException2("This document not be contained pages");
        }

        pages = new CdrPage[pageCount];
        for (int index = 0; index < pageCount; index++) {
            pages[index] = new CdrPage(this, document, index);
        }
        // firstPage is the page that isCached and loadData consult.
        firstPage = pageCount > 0 ? pages[0] : null;
    }

    @Override
    @Deprecated
    public Image2 getPage() {
        // Returns the first page, which the constructor guarantees exists.
        return pages.length > 0 ? pages[0] : null;
    }

    @Override
    public boolean isCached() {
        // The image counts as cached once its first page has been loaded; the other pages are not
        // checked.
        return firstPage != null && firstPage.isCached();
    }

    @Override
    public int getDepth() {
        throw new NotImplementedException2();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public final int getPageCount() {
        return pageCount;
    }

    @Override
    public final Image2[] getPages() {
        // Returns the internal array itself, so changes made by a caller affect this image.
        return pages;
    }

    @Override
    public final Document2 getHeader() {
        return header;
    }

    @Override
    public long getMemoryUsage() {
        // A fixed estimate of 0x80000 bytes (524288), independent of page count or page size.
        return 0x80000;
    }

    @Override
    public PageListener getPageListener() {
        return null;
    }

    @Override
    public void setPageListener(PageListener value) {
        throw new NotSupportedException2("CdrImage does not support batch export mode.");
    }

    @Override
    public ImageOptionsBase fromArgs(Object[] parameters) {
        // Only a three-element array is handled here: a Color2 background, then X and Y as
        // integers. Any other length goes to the base class.
        if (parameters.length != 3)
            return super.fromArgs(parameters);

        Color2 bc = new Color2();
        int l, t;

        // Each conversion is tried separately; if any of them throws a RuntimeException, the whole
        // array is passed to the base class instead, so no partly filled settings are returned.
        try {
            TypeHelper.cast(parameters[0], Color2.class).copyTo(bc);
        } catch (RuntimeException ignored) {
            return super.fromArgs(parameters);
        }
        try {
            l = ValueConverter.toInt32(parameters[1]);
        } catch (RuntimeException ignored) {
            return super.fromArgs(parameters);
        }
        try {
            t = ValueConverter.toInt32(parameters[2]);
        } catch (RuntimeException ignored) {
            return super.fromArgs(parameters);
        }

        // Example: the arguments (color, 10, 20) give settings with that background color, X 10
        // and Y 20.
        DefaultPageSettings defSettings = new DefaultPageSettings();
        defSettings.setBackgroundColor(bc);
        defSettings.setX(l);
        defSettings.setY(t);
        return defSettings;
    }

    @Override
    public void loadData() {
        // Only the first page is loaded here; the other pages load when their size is read or when
        // they are rendered.
        if (firstPage != null) {
            firstPage.loadData();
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

    @Override
    protected void onDisposed() {
        // The shared context is disposed before the base class cleanup; every page holds a
        // reference to this same context.
        document.dispose();
        super.onDisposed();
    }
}
