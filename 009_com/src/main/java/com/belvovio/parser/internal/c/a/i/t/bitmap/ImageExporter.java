/*
 * Drives an export: exportImage checks its arguments and works out the canvas rectangle. It then
 * calls initialize, one writing method and finish, with finish in a finally block so it runs even
 * when writing throws. canExportFrames sends the image to writeFrames; otherwise a
 * ChartTransformMatrix goes page by page through writePages, and any other image goes once to
 * writeImage. ExportState carries page counts and indices, and PageOptionsScope swaps each page's
 * render settings into the shared options.
 */
package com.belvovio.parser.internal.c.a.i.t.bitmap;

import com.belvovio.parser.internal.lib.core.imaging.ChartTransformMatrix;
import com.belvovio.parser.internal.graphics.DpiScaledImage;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageInfo;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.Saver;
import com.belvovio.parser.internal.lib.core.imaging.impl.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.lib.core.imaging.impl.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.lib.core.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.lib.core.imaging.impl.collections.ColorSet;
import com.belvovio.parser.internal.imaging.pixels.IMarker;
import com.belvovio.parser.internal.imaging.pixels.PageTree;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.ImageEncodingInfo;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TimeStamps;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.io2.Stream;

import java.io.OutputStream;

public abstract class ImageExporter implements Saver {
    /**
     * Set at the start of exportImage and exposed to subclasses through the getters.
     */
    private Image2 image;
    private Rectangle2 bounds = new Rectangle2();

    /**
     * Returning false makes exportImage reject paged images that carry settings.
     */
    protected boolean supportsBatch() {
        return true;
    }

    protected abstract boolean canExportFrames(Image2 image, ImageOptionsBase options);

    protected abstract boolean isSinglePageOnly();

    protected void initialize(Image2 image, Stream stream, ImageOptionsBase options, ExportState state, Rectangle2 canvas, boolean multiframe) {
    }

    protected abstract void writeFrames(Image2 image, Stream stream, ImageOptionsBase options, Rectangle2 canvas);

    protected void finish(boolean multiframe, ExportState state) {
    }

    protected abstract String getFormatName();

    protected final Image2 getImage() {
        return this.image;
    }

    protected final Rectangle2 getBounds() {
        return this.bounds;
    }

    protected abstract void writeImage(ExportState state, Image2 image, Stream stream, ImageOptionsBase options, Rectangle2 canvas, Rectangle2 area);

    @Override
    public void save(Image2 image, OutputStream stream, ImageOptionsBase optionsBase, Rectangle2 rectangle2) {
        this.exportImage(image, Stream.wrap(stream), optionsBase, rectangle2);
    }

    public final void exportImage(Image2 image, Stream stream, ImageOptionsBase options, Rectangle2 area) {
        if (image == null) {
            throw new ArgumentNullException2("image");
        }
        if (stream == null) {
            throw new ArgumentNullException2("stream");
        }
        if (options == null) {
            throw new ArgumentNullException2("optionsBase");
        }
        // Only rasters, page trees and DPI-scaled images pass; others fail before any field is
        // set.
        if (!(TypeHelper.isInstance(image, RasterImage2.class) || TypeHelper.isInstance(image, PageTree.class) || TypeHelper.isInstance(image, DpiScaledImage.class))) {
            throw new ArgumentException2("The type of exported image is not supported.");
        }
        Rectangle2 rectangle22 = area.copy();
        this.image = image;
        this.bounds = image.getBounds();
        // An empty area means the whole image bounds.
        if (rectangle22.isEmpty()) {
            rectangle22 = this.bounds;
        }
        // DPI-scaled images always use their own bounds, whatever area was requested.
        if (TypeHelper.isInstance(image, DpiScaledImage.class)) {
            rectangle22 = image.getBounds().copy();
        }
        // A render size overrides width and height, adding each margin twice and rounding
        // half-even: width 100 with left margin 5.25 gives 110.5, rounded to 110.
        if (image instanceof DpiScaledImage && options.getRenderSettings() != null && !options.getRenderSettings().getSize().isEmpty()) {
            rectangle22 = new Rectangle2(rectangle22.getLeft(), rectangle22.getTop(), TypeHelper.toFloatHelper(MathHelper.roundHalfEven(options.getRenderSettings().getSize().getWidth() + options.getRenderSettings().getLeft() * 2.0f)), TypeHelper.toFloatHelper(MathHelper.roundHalfEven(options.getRenderSettings().getSize().getHeight() + options.getRenderSettings().getTop() * 2.0f)));
        }
        ImageEncodingInfo ieInfo = options.getClip();
        // A non-empty clip rectangle takes precedence over every earlier choice.
        if (ieInfo != null && !ieInfo.getTransparency().isEmpty()) {
            rectangle22 = ieInfo.getTransparency();
        }
        if (this.canExportFrames(image, options)) {
            // Each call on this path gets its own fresh default state, so nothing set in one is
            // seen by the others.
            this.initialize(image, stream, options, ExportState.createDefault(), rectangle22, true);
            try {
                this.writeFrames(image, stream, options, rectangle22);
            }
            finally {
                this.finish(true, ExportState.createDefault());
            }
        } else {
            if (image instanceof ChartTransformMatrix) {
                ChartTransformMatrix matrix = (ChartTransformMatrix) image;
                // Paged images with settings are rejected before initialize when batch export is
                // unsupported.
                if (matrix.getSettings() != null && !this.supportsBatch()) {
                    throw new NotSupportedException2(StringHelper.formatWithArgs("{0} image exporter does not support batch export mode. Please make sure that PageExportingAction property of the exported image has null value.", new Object[]{this.getFormatName()}));
                }
                ExportState sink = new ExportState();
                // Left holds the total page count and top the number selected; this one state is
                // shared by initialize, writePages and finish.
                sink.setLeft(matrix.getPageCount());
                sink.setTop(ImageExporter.getPageCount(matrix, options));
                this.initialize(image, stream, options, sink, rectangle22, false);
                try {
                    this.writePages(sink, matrix, stream, options, rectangle22, area);
                }
                finally {
                    this.finish(false, sink);
                }
            } else {
                this.initialize(image, stream, options, ExportState.createDefault(), rectangle22, false);
                try {
                    this.writeImage(ExportState.createDefault(), image, stream, options, rectangle22, area);
                }
                finally {
                    this.finish(false, ExportState.createDefault());
                }
            }
        }
    }

    /**
     * Counts selected pages: the listed numbers for clip modes 0 and 2, the time-range selection
     * for mode 3, otherwise every page.
     */
    private static int getPageCount(ChartTransformMatrix mp, ImageOptionsBase options) {
        if (options.getClip() != null) {
            if (options.getClip().getMode() == 0 || options.getClip().getMode() == 2) {
                return options.getClip().getPalette().length;
            }
            if (options.getClip().getMode() == 3 && options.getClip().getHeader() != null) {
                return ImageExporter.selectPages(mp.getPages(), options.getClip().getHeader()).length;
            }
        }
        return mp.getPageCount();
    }

    /**
     * A page is chosen when the running total of earlier pages' getWidth3 values lies within the
     * created and modified ticks inclusive; values 100, 200, 300 with range 100 to 300 choose
     * pages 1 and 2.
     */
    private static int[] selectPages(Image2[] pages, TimeStamps timeStamps) {
        int accumHeight = 0;
        ColorSet colorSet = new ColorSet(pages.length);
        for (int i = 0; i < pages.length; ++i) {
            if (timeStamps.getCreatedTicks() <= accumHeight && accumHeight <= timeStamps.getModifiedTicks()) {
                colorSet.add(i);
            }
            ImageInfo ii = TypeHelper.castTo(pages[i], ImageInfo.class);
            // Pages without ImageInfo add nothing to the total but can still be chosen.
            if (ii == null) continue;
            accumHeight += ii.getWidth3();
        }
        return colorSet.toArray();
    }

    private void writePages(ExportState state, ChartTransformMatrix mp, Stream stream, ImageOptionsBase options, Rectangle2 rectangle2, Rectangle2 area) {
        PageOptionsScope pages = new PageOptionsScope(options);
        try {
            ImageEncodingInfo ieInfo = options.getClip();
            // An explicit list applies for modes 0 and 2, and for mode 3 when a time range is set.
            if (ieInfo != null && (ieInfo.getMode() == 0 || ieInfo.getMode() == 2 || ieInfo.getMode() == 3 && ieInfo.getHeader() != null)) {
                int[] pal = ieInfo.getMode() == 3 ? ImageExporter.selectPages(mp.getPages(), options.getClip().getHeader()) : ieInfo.getPalette();
                for (int i = 0; i < pal.length; ++i) {
                    int page = pal[i];
                    int pageCount = mp.getPageCount();
                    // A bad entry throws after earlier listed pages were already written.
                    if (page < 0 || page >= pageCount) {
                        throw new ArgumentException2(StringHelper.formatWithArgs("Page number {0} out of range [{1}-{2})", new Object[]{page, 0, pageCount}));
                    }
                    ExportState sink = new ExportState();
                    sink.setLeft(state.getLeft());
                    sink.setTop(state.getTop());
                    // Page index is the source page, frame index its position in the list: list
                    // [4, 1] writes page 4 as frame 0.
                    sink.setPageIndex(page);
                    sink.setFrameIndex(i);
                    ImageOptionsBase page2Options = pages.getPageOptions(page);
                    this.writeImage(sink, mp.getPages()[page], stream, page2Options, rectangle2, area);
                    // Single-page exporters stop after the first listed page.
                    if (!this.isSinglePageOnly()) continue;
                    break;
                }
            } else {
                Image2[] pgs;
                // Pages are written one by one unless the exporter is single-page only or the
                // image is an IMarker with no clip or an interlaced one; then the whole image is
                // written once with the original options.
                if (!(TypeHelper.isInstance(mp, IMarker.class) && (ieInfo == null || ieInfo.isInterlaced()) || this.isSinglePageOnly())) {
                    pgs = mp.getPages();
                    for (int i = 0; i < pgs.length; ++i) {
                        ExportState sink = new ExportState();
                        sink.setLeft(state.getLeft());
                        sink.setTop(state.getTop());
                        sink.setPageIndex(i);
                        sink.setFrameIndex(i);
                        ImageOptionsBase page2Options = pages.getPageOptions(i);
                        this.writeImage(sink, pgs[i], stream, page2Options, rectangle2, area);
                    }
                } else {
                    Image2 sink = (Image2) mp;
                    this.writeImage(ExportState.createDefault(), sink, stream, options, rectangle2, area);
                }
            }
        }
        finally {
            // Restores the render settings even when a page write throws.
            pages.dispose();
        }
    }

    /**
     * In the paged path left is the page count and top the number selected; createDefault sets
     * both to 1 with indices 0.
     */
    protected static class ExportState {
        private int left;
        private int top;
        private int pageIndex;
        private int frameIndex;

        public final int getLeft() {
            return this.left;
        }

        public final void setLeft(int value) {
            this.left = value;
        }

        public final int getTop() {
            return this.top;
        }

        public final void setTop(int value) {
            this.top = value;
        }

        public final int getPageIndex() {
            return this.pageIndex;
        }

        public final void setPageIndex(int value) {
            this.pageIndex = value;
        }

        public final int getFrameIndex() {
            return this.frameIndex;
        }

        public final void setFrameIndex(int value) {
            this.frameIndex = value;
        }

        public static ExportState createDefault() {
            ExportState exportState = new ExportState();
            exportState.left = 1;
            exportState.top = 1;
            exportState.pageIndex = exportState.frameIndex = 0;
            return exportState;
        }
    }

    // Applies per-page render settings to the shared options and restores the original ones on dispose
    private static class PageOptionsScope implements Disposable {
        private final ImageOptionsBase options;
        /**
         * Render settings when the scope opened, put back by dispose.
         */
        private final PageSettings savedSettings;

        public PageOptionsScope(ImageOptionsBase options) {
            this.options = options;
            this.savedSettings = options.getRenderSettings();
        }

        /**
         * With per-page chunks, the chunk at the page number replaces the render settings on the
         * shared options, which are returned; the array needs an entry for every page written.
         */
        public final ImageOptionsBase getPageOptions(int pageNumber) {
            ImageEncodingInfo ieInfo = this.options.getClip();
            if (ieInfo != null && ieInfo.getChunks() != null) {
                this.options.setRenderSettings(ieInfo.getChunks()[pageNumber]);
            }
            return this.options;
        }

        @Override
        public final void dispose() {
            this.options.setRenderSettings(this.savedSettings);
        }
    }
}
