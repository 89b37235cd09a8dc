/*
 * Opens an OpenDocument graphics file as a multi-page image whose pages are GraphicsPageCache
 * objects. The base class loads the document through the shared reader, and this constructor then
 * makes one page object per page. fromArgs turns a colour, width and height into PNG sub-filter
 * options with a page background. Batch export is refused, and the listener is always null.
 */
package com.belvovio.parser.internal.c.a.i.formats.opendocument;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.PageListener;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngSubFilterOptions;
import com.belvovio.parser.internal.imaging.engine.core.shared.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.GraphicsPageCache;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class OdgImage extends OpenDocumentImage {
    private final GraphicsPageCache[] pages;

    /**
     * The base constructor has already loaded the reader and the page count, so the pages can be
     * built here from the reader.
     */
    public OdgImage(OffsetStream stream) {
        super(stream);

        pages = new GraphicsPageCache[getPageCount()];
        for (int i = 0; i < getPageCount(); ++i) {
            pages[i] = new GraphicsPageCache(reader, i, this);
        }
    }

    @Override
    public long getMemoryUsage() {
        // A fixed 128 KiB budget, read by the base constructor when loading; it returns a constant
        // because it runs before this class's fields are set.
        return 128 * 1024;
    }

    @Override
    public PageListener getPageListener() {
        return null;
    }

    @Override
    public void setPageListener(PageListener pageListener) {
        throw new NotSupportedException2("OdgImage does not support batch export mode.");
    }

    @Override
    public Image2[] getPages() {
        return pages;
    }

    @Override
    public ImageOptionsBase fromArgs(Object[]
                                             args) {
        // Only a call with exactly three arguments, a colour, a width and a height, is handled
        // here; any other count, or a failed cast or conversion, goes to the base implementation.
        if (args.length != 3) {
            return super.fromArgs(args);
        }

        final Color2 color = new Color2();
        try {
            TypeHelper.cast(args[0], Color2.class).copyTo(color);
        } catch (RuntimeException e) {
            return super.fromArgs(args);
        }

        int width;
        try {
            width = ValueConverter.toInt32(args[1]);
        } catch (RuntimeException e) {
            return super.fromArgs(args);
        }

        int height;
        try {
            height = ValueConverter.toInt32(args[2]);
        } catch (RuntimeException e) {
            return super.fromArgs(args);
        }

        final PngSubFilterOptions options = new PngSubFilterOptions();
        // The options get a copy of the colour, so they share no object with the caller's
        // argument.
        options.setBackgroundColor(color.copy());
        options.setPageWidth(width);
        options.setPageHeight(height);
        return options;
    }

    @Override
    public void resize(int width, int height, int resizeType) {
        super.resize(width, height, resizeType);
    }

    @Override
    public void setBitsPerPixel(int bitsPerPixel) {
        super.setBitsPerPixel(bitsPerPixel);
    }
}
