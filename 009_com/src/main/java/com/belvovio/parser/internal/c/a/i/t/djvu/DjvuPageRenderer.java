/*
 * Paints a page into a pixel sink. render hands the requested rectangle to PartialProcessing
 * together with a PaintCallback. For each sub-rectangle, the callback clips it to the request and
 * takes the page region's changed rectangles inside it. It first draws them onto a canvas from the
 * page's tile rendering, then writes them to the target. Once a request reaches the page's
 * bottom-right corner, the page is reset and its change list cleared, so later renders start from
 * a fresh state. Raw rendering and settings are not supported and throw.
 */
package com.belvovio.parser.internal.c.a.i.t.djvu;

import com.belvovio.parser.internal.graphics.ByteRowCallback;
import com.belvovio.parser.internal.graphics.FrameSettings;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RawDataSettings;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.c.a.i.format.djvu.DjvuPage;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.imaging.toolkit.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.buffer.ArrayBlock;
import com.belvovio.parser.internal.buffer.IntRectBuffer;
import com.belvovio.parser.internal.core.common.imaging.toolkit.chunks.HeaderBlock;
import com.belvovio.parser.internal.core.api.imaging.toolkit.drawing.Canvas;
import com.belvovio.parser.internal.core.api.imaging.toolkit.drawing.IntRect;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.imaging.pixels.RectangleConsumer;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

import java.util.Iterator;

public class DjvuPageRenderer implements FrameSettings {

    private final DjvuPage page;
    private final int pageIndex;

    public DjvuPageRenderer(DjvuPage page, int pageIndex) {
        this.page = page;
        this.pageIndex = pageIndex;
    }

    @Override
    public boolean isPartial() {
        return false;
    }

    @Override
    public RawDataSettings getSettings() {
        throw new NotImplementedException2();
    }

    @Override
    public void render(Rectangle2 rectangle, PixelSink targetBuffer) {
        // A new PaintCallback is built on every call, so the page's tile rendering into a canvas
        // also runs once per render request.
        PartialProcessing.processAll(rectangle, new PaintCallback(page, pageIndex, rectangle, targetBuffer), page.getDocument());

        final Rectangle2 pageBounds = page.getPageBounds();
        // Reset the page once the tile reaching its bottom-right corner is done
        if (pageBounds.getRight() == rectangle.getRight() && pageBounds.getBottom() == rectangle.getBottom() && page.getRegion().hasChanges()) {
            page.reset();
            page.getRegion().clearChanges();
        }
    }

    @Override
    public void renderRaw(Rectangle2 rectangle, RawDataSettings rawDataSettings, ByteRowCallback rawDataCallback) {
        throw new NotImplementedException2();
    }

    private static class PaintCallback implements RectangleConsumer {
        private final PixelSink target;
        private final DjvuPage page;
        private final int pageIndex;
        /**
         * Holds its own rectangle instance, filled from the request, against which every
         * sub-rectangle is clipped.
         */
        private final Rectangle2 clipRect = new Rectangle2();
        private final Canvas canvas;

        PaintCallback(DjvuPage page, int pageIndex, Rectangle2 rectangle, PixelSink targetBuffer) {
            this.page = page;
            this.pageIndex = pageIndex;
            rectangle.copyTo(this.clipRect);
            this.target = targetBuffer;
            HeaderBlock header = this.page.getPageInfo();
            // The canvas can be null, in which case accept skips the drawing pass and only writes
            // to the target.
            this.canvas = this.page.renderTile(new IntRect(0, 0, header.getLeft(), header.getTop()), this.pageIndex, null);
        }

        @Override
        public void accept(final Rectangle2 rectangle) {
            // Sub-rectangles that fall outside the requested area give an empty intersection and
            // are ignored.
            final Rectangle2 partialRect = Rectangle2.intersect(clipRect, rectangle);
            if (!partialRect.isEmpty()) {
                final IntRectBuffer rectBuffer = page.getRegion().getRectsIn(partialRect);
                try {
                    if (canvas != null) {
                        // The first pass, opened with false, draws each block's int pixels onto
                        // the canvas with the block width as the row stride.
                        Iterator iterator = rectBuffer.openAll(false).getEnumerator();
                        try {
                            while (iterator.hasNext()) {
                                ArrayBlock item = (ArrayBlock) iterator.next();
                                canvas.drawPixels(item.region.getX(), item.region.getY(),
                                        item.region.getWidth(), item.region.getHeight(), item.asIntArray(), 0, item.region.getWidth());
                            }
                        } finally {
                            // The enumerator is disposed in finally only when it implements
                            // Disposable, so an exception while drawing still releases it.
                            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                                ((Disposable) iterator).dispose();
                            }
                        }
                    }

                    // The second pass, opened with true, sends every block to the sink even when
                    // no canvas exists.
                    Iterator iterator = rectBuffer.openAll(true).getEnumerator();
                    try {
                        while (iterator.hasNext()) {
                            ArrayBlock item = (ArrayBlock) iterator.next();
                            // Passes a copy of the block region, its pixels, its top-left point
                            // and its right/bottom point as the end corner.
                            target.write(item.region.copy(), item.asIntArray(), item.region.getLocation(),
                                    new Point2(item.region.getRight(), item.region.getBottom()));
                        }
                    } finally {
                        if (TypeHelper.isInstance(iterator, Disposable.class)) {
                            ((Disposable) iterator).dispose();
                        }
                    }
                } finally {
                    // The rectangle buffer is released after both passes, including when either
                    // pass throws.
                    rectBuffer.dispose();
                }
            }
        }
    }
}
