/*
 * Adapts row blocks for a sub-area of an image before passing them to the next ByteRowCallback.
 * Each incoming area is shifted by the offset between the image bounds and the requested area.
 * With interlaced handling on, blocks must arrive top-down with one fixed width; gaps become zero
 * rows, narrower blocks are widened to the full bounds width, and flush pads the rows below the
 * last block. Callers feed accept, then flush, then dispose.
 */
package com.belvovio.parser.internal.imaging.pixels;

public class InterlacedBufferProcessor extends com.belvovio.parser.internal.graphics.DisposableObject implements com.belvovio.parser.internal.graphics.ByteRowCallback {
    private final com.belvovio.parser.internal.graphics.Rectangle2 bounds = new com.belvovio.parser.internal.graphics.Rectangle2();

    private final com.belvovio.parser.internal.graphics.Point2 offset;
    private final boolean interlaced;
    private com.belvovio.parser.internal.graphics.ByteRowCallback next;
    /**
     * Derived on each interlaced accept from the block size; it stays 0 until then, so
     * emitEmptyRows before any accept sends empty arrays.
     */
    private int bytesPerPixel = 0;
    /**
     * Rows already sent downstream, counted from the top of bounds; the next block must start
     * exactly here.
     */
    private int rowsDone = 0;
    /**
     * Width of the first interlaced block, which later blocks must match; -1 means no block has
     * been seen.
     */
    private int rowWidth = -1;

    public InterlacedBufferProcessor(com.belvovio.parser.internal.graphics.RasterImage2 image, com.belvovio.parser.internal.graphics.RawDataSettings settings, com.belvovio.parser.internal.graphics.Rectangle2 area, com.belvovio.parser.internal.graphics.ByteRowCallback callback, boolean interlace) {
        com.belvovio.parser.internal.graphics.Rectangle2 source = image.getBounds();

        int dx = source.getX() - area.getX();
        int dy = source.getY() - area.getY();
        this.offset = new com.belvovio.parser.internal.graphics.Point2(dx, dy);
        area.copyTo(bounds);

        // Interlaced handling is skipped when the requested area equals the image bounds, whatever
        // the flag says.
        this.interlaced = !source.equals(area) && interlace;

        initNext(image, area, callback, settings);
    }

    public InterlacedBufferProcessor(com.belvovio.parser.internal.graphics.RasterImage2 image, com.belvovio.parser.internal.graphics.RawDataSettings settings, com.belvovio.parser.internal.graphics.Rectangle2 area, com.belvovio.parser.internal.graphics.ByteRowCallback callback) {
        this(image, settings, area, callback, false);
    }

    @Override
    public void accept(com.belvovio.parser.internal.graphics.Rectangle2 area, byte[] bytes, com.belvovio.parser.internal.graphics.Point2 size, com.belvovio.parser.internal.graphics.Point2 origin) {
        // The caller's rectangle is changed in place, so both branches see the shifted position.
        area.setX(area.getX() + offset.getX());
        area.setY(area.getY() + offset.getY());

        if (interlaced) {
            // For example, 300 bytes over a 10 by 10 area gives 3 bytes per pixel.
            this.bytesPerPixel = bytes.length / (area.getWidth() * area.getHeight());
            flushBefore(area);
            processRows(area, bytes, size, origin);
        } else {
            next.accept(area, bytes, size, origin);
        }
    }

    @Override
    public void accept(com.belvovio.parser.internal.graphics.Rectangle2 area, byte[] bytes, com.belvovio.parser.internal.graphics.Point2 size, com.belvovio.parser.internal.graphics.Point2 origin, com.belvovio.parser.internal.graphics.RenderState state) {
        throw new com.belvovio.parser.internal.graphics.core.Exceptions.NotImplementedException2();
    }

    public void flush() {
        // Pads from rowsDone down to the bounds height with zero rows, so downstream gets every
        // row even when the blocks stopped short.
        if (interlaced && rowsDone < bounds.getHeight()) {
            emitEmptyRows(new com.belvovio.parser.internal.graphics.Rectangle2(0, rowsDone, bounds.getWidth(), bounds.getHeight() - rowsDone));
        }
    }

    @Override
    protected void onDisposed() {
        // Only a BufferedRasterProcessor created in initNext is released; a plain callback is left
        // to whoever supplied it.
        if (next instanceof BufferedRasterProcessor) {
            ((BufferedRasterProcessor) next).release();
            next = null;
        }

        super.onDisposed();
    }

    private void flushBefore(com.belvovio.parser.internal.graphics.Rectangle2 area) {
        if (this.rowWidth < 0) {
            this.rowWidth = area.getWidth();
        } else if (this.rowWidth != area.getWidth()) {
            throw new com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2("Support only interlaced processing.");
        }

        // Rows skipped since the last block are first sent as one zero-filled full-width block,
        // which moves rowsDone up to area.getY() as processRows requires.
        if (rowsDone < area.getY()) {
            emitEmptyRows(new com.belvovio.parser.internal.graphics.Rectangle2(0, rowsDone, bounds.getWidth(), area.getY() - rowsDone));
        }
    }

    private void processRows(com.belvovio.parser.internal.graphics.Rectangle2 area, byte[] bytes, com.belvovio.parser.internal.graphics.Point2 size, com.belvovio.parser.internal.graphics.Point2 origin) {
        // flushBefore has already filled any gap, so a mismatch here means the block starts above
        // rows already sent.
        if (this.rowsDone != area.getY()) {
            throw new com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2("Incorrect current bottom.");
        }

        final int height = area.getHeight();
        if (area.getWidth() < bounds.getWidth()) {
            // Widen the rows to the full bounds width, placing the data at its x position.
            com.belvovio.parser.internal.graphics.Rectangle2 areaNew = new com.belvovio.parser.internal.graphics.Rectangle2(0, this.rowsDone, bounds.getWidth(), height);
            byte[] bytesNew = new byte[areaNew.getWidth() * areaNew.getHeight() * bytesPerPixel];
            int offsetNew = 0;
            int offset = 0;
            int dX = area.getX() * bytesPerPixel;
            int rowWidth = area.getWidth() * bytesPerPixel;
            // Padding bytes after each copied row; the local rowWidth is a byte count, not the
            // field. Taking right as x plus width, with bounds at x 0 and width 10, a block at x 2
            // of width 5, 3 bytes per pixel and zero offset gives 6 pad, 15 data and 9 pad bytes,
            // 30 in all.
            int rowWidthDelta = (bounds.getRight() - (area.getRight() - this.offset.getX())) * bytesPerPixel;
            for (int index = 0; index < height; index++) {
                offsetNew += dX;
                System.arraycopy(bytes, offset, bytesNew, offsetNew, rowWidth);
                offsetNew += rowWidth + rowWidthDelta;
                offset += rowWidth;
            }

            // The two points passed are the new rectangle's top-left and its right-bottom corner,
            // the same form emitEmptyRows uses.
            this.next.accept(areaNew, bytesNew, areaNew.getLocation(), new com.belvovio.parser.internal.graphics.Point2(areaNew.getRight(), areaNew.getBottom()));
        } else {
            next.accept(area, bytes, size, origin);
        }

        this.rowsDone += height;
    }

    private void emitEmptyRows(com.belvovio.parser.internal.graphics.Rectangle2 area) {
        byte[] bytes = new byte[area.getWidth() * area.getHeight() * bytesPerPixel];
        this.next.accept(area.copy(), bytes, area.getLocation(), new com.belvovio.parser.internal.graphics.Point2(area.getRight(), area.getBottom()));
        this.rowsDone += area.getHeight();
    }

    private void initNext(com.belvovio.parser.internal.graphics.RasterImage2 image, com.belvovio.parser.internal.graphics.Rectangle2 area, com.belvovio.parser.internal.graphics.ByteRowCallback callback, com.belvovio.parser.internal.graphics.RawDataSettings settings) {
        // When EvaluationHelper.isEvaluation(image) holds, a BufferedRasterProcessor is placed
        // between this stage and the callback; otherwise blocks go straight to the callback.
        if (EvaluationHelper.isEvaluation(image)) {
            this.next = new BufferedRasterProcessor(image, area, callback, settings);
        } else {
            this.next = callback;
        }
    }
}
