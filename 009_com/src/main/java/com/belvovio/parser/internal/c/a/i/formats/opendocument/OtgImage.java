/*
 * Opens an OpenDocument graphics template as a multi-page image whose pages are DrawingPageCache
 * objects built from the loaded reader. fromArgs turns a colour, width and height into PNG
 * up-filter options with a page background. Batch export is refused, and the listener is always
 * null.
 */
package com.belvovio.parser.internal.c.a.i.formats.opendocument;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.PageListener;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.graphics.Color2;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PngUpFilterOptions;
import com.belvovio.parser.internal.imaging.engine.core.shared.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.DrawingPageCache;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class OtgImage extends OpenDocumentImage {
    private final DrawingPageCache[] pages;

    /**
     * One page cache per page, built after the base constructor has loaded the reader and page
     * count.
     */
    public OtgImage(OffsetStream stream) {
        super(stream);

        pages = new DrawingPageCache[getPageCount()];
        for (int i = 0; i < getPageCount(); ++i) {
            pages[i] = new DrawingPageCache(reader, i, this);
        }
    }

    @Override
    public long getMemoryUsage() {
        // A fixed 2 MiB budget, read during base construction as the reader's memory budget.
        return 2048 * 1024;
    }

    @Override
    public PageListener getPageListener() {
        return null;
    }

    @Override
    public void setPageListener(PageListener pageListener) {
        throw new NotSupportedException2("OtgImage does not support batch export mode.");
    }

    @Override
    public Image2[] getPages() {
        return pages;
    }

    @Override
    public ImageOptionsBase fromArgs(Object[]
                                             args) {
        if (args.length != 3) {
            return super.fromArgs(args);
        }

        final Color2 color = new Color2();
        // A first argument that is not a Color2 does not cause a fallback; the colour stays a
        // default new Color2.
        if (args[0] instanceof Color2) {
            TypeHelper.cast(args[0], Color2.class).copyTo(color);
        }

        int width;
        try {
            width = ValueConverter.toInt32(args[1]);
        } catch (RuntimeException e) {
            // A width or height that cannot be turned into an int gives the base implementation's
            // result instead.
            return super.fromArgs(args);
        }

        int height;
        try {
            height = ValueConverter.toInt32(args[2]);
        } catch (RuntimeException e) {
            return super.fromArgs(args);
        }

        final PngUpFilterOptions options = new PngUpFilterOptions();
        // The options keep this local Color2 object itself, with no further copy.
        options.setBackgroundColor(color);
        options.setPageWidth(width);
        options.setPageHeight(height);
        return options;
    }
}
