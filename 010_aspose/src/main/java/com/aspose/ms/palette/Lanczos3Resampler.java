/*
 * Resizes with a 7x7 Lanczos-3 kernel whose weights are scaled by the transform's scale factors.
 * When process receives the whole source image at the origin, it wraps the pixels in an
 * IntArrayResampleBuffer and resamples every row in one pass. Otherwise it pushes incoming rows
 * into a ring buffer kept across calls. Each destination slice is made once the three rows below
 * it have arrived. processSlice maps one source row into destination rows, fills blocks by
 * sampling the buffer and passes each block to the target sink. onDispose releases the ring
 * buffer.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

import java.awt.Color;

class Lanczos3Resampler extends ResizeTransform {
    private static final int KERNEL_RADIUS = 3;
    /**
     * Source image width, copied from the first constructor argument.
     */
    private final int width2;
    private final int height2;
    /**
     * Built once in the constructor and shared by every buffer this instance creates.
     */
    private final double weights[][];
    /**
     * Created on the first partial rectangle and reused by later calls.
     */
    private ResampleBuffer buffer;

    public Lanczos3Resampler(int width, int height, int w, int h, PixelSink processor) {
        super(width, height, w, h, processor);
        this.width2 = width;
        this.height2 = height;
        this.weights = buildLanczosKernel(getScaleX(), getScaleY());
    }

    @Override
    public void process(Rectangle2 rect, int pixels[], Point2 left, Point2 right) {
        // Any rectangle that is not the full image at the origin takes the streaming path.
        if (rect.getWidth() != width2 || rect.getHeight() != height2 || (rect.getLeft() != 0 | rect.getTop() != 0)) {
            if (buffer == null) {
                // ring buffer holding the rows covered by the kernel
                int bufferSize = (KERNEL_RADIUS * 2 + 1) * width2;
                buffer = new IntArrayResampleBuffer(width2, height2, weights);
                boolean success = false;
                try {
                    // If the array cannot be allocated, the OutOfMemoryError is caught and
                    // stream-backed storage of the same size is used instead.
                    buffer.allocate(bufferSize);
                    success = true;
                } catch (OutOfMemoryError x) {
                }
                if (!success) {
                    buffer = new StreamResampleBuffer(width2, height2, weights);
                    buffer.allocate(bufferSize);
                }
            }
            for (int i = 0; i < rect.getHeight(); i++) {
                buffer.pushRows(pixels, i * rect.getWidth(), rect.getWidth(), rect.getTop() + i);
                // Slices are only produced when the rectangle ends at the end of a source row, so
                // the row just pushed is complete.
                if (rect.getRight() % width2 == 0) {
                    // At the image's last row no later rows will arrive, so the remaining slices
                    // are flushed. For example, with a height of 10, row 9 triggers slices 6, 7, 8
                    // and 9.
                    if (rect.getBottom() == height2 && i == rect.getHeight() - 1) {
                        for (int j = 0; j <= KERNEL_RADIUS; j++)
                            processSlice(buffer, rect.getTop() + i + j - KERNEL_RADIUS);
                    } else {
                        // Produces the row three above the newest one, which is the first row
                        // whose lower kernel neighbours are all buffered. Negative rows are
                        // skipped in processSlice.
                        processSlice(buffer, rect.getTop() + i - KERNEL_RADIUS);
                    }
                }
            }
        } else {
            // This local buffer shadows the field. It lives only for this call and is not disposed
            // here.
            IntArrayResampleBuffer buffer = new IntArrayResampleBuffer(width2, height2, weights);
            buffer.setSource(pixels);
            for (int i = 0; i < rect.getHeight(); i++) {
                processSlice(buffer, i);
            }
        }

    }

    @Override
    protected void onDispose() {
        if (buffer != null) {
            buffer.dispose();
        }
        super.onDispose();
    }

    /**
     * d and d2 scale the x and y offsets before the Lanczos-3 formula is applied. For example, at
     * a scale of 0.5 an offset of 1 becomes 0.5, giving 3·sin(π/2)·sin(π/6)/(π²·0.25) ≈ 0.608.
     */
    private static double[][] buildLanczosKernel(double d, double d2) {
        double[][] weights = new double[KERNEL_RADIUS * 2 + 1][KERNEL_RADIUS * 2 + 1];

        for (int j = 0 - KERNEL_RADIUS; j <= KERNEL_RADIUS; j++) {
            double tmp = j * d2;
            double y = (KERNEL_RADIUS * MathHelper.sin(3.141592653589793 * tmp) * MathHelper.sin(3.141592653589793 * tmp / (double) KERNEL_RADIUS)) / (9.869604401089358 * tmp * tmp);
            // the centre sample gives 0/0
            if (DoubleUtils.isNaN(y)) {
                y = 1;
            }
            for (int i = 0 - KERNEL_RADIUS; i <= KERNEL_RADIUS; i++) {
                tmp = i * d;
                double x = (KERNEL_RADIUS * MathHelper.sin(3.141592653589793 * tmp) * MathHelper.sin(3.141592653589793 * tmp / (double) KERNEL_RADIUS)) / (9.869604401089358 * tmp * tmp);
                // The zero offset gives 0/0 on the x axis too, so it is replaced by 1.
                if (DoubleUtils.isNaN(x)) {
                    x = 1;
                }
                // Stored as [x][y] to match the buffer lookup kernel[x - px + 3][y - py + 3].
                weights[i + KERNEL_RADIUS][j + KERNEL_RADIUS] = x * y;
            }
        }
        return weights;
    }

    /**
     * Rows above the image come from early calls and are ignored.
     */
    private void processSlice(final ResampleBuffer buffer, int y0) {
        if (y0 < 0) {
            return;
        }
        // map the source row into the destination image
        Rectangle2 rect = mapRectangle(new Rectangle2(0, y0, width2, 1)).copy();

        // A source row can map to no destination row, for example when shrinking, and then nothing
        // is emitted.
        if (rect.getWidth() <= 0 || rect.getHeight() <= 0) {
            return;
        }

        int x0 = rect.getLeft();
        int y = rect.getTop();

        // The colour table's size sets the largest block. Its width is the stride for writing
        // indexes.
        PaletteBinding b = ColorUtils.allocatePixels(rect.copy());
        int stride = b.getColorTable().getWidth();
        int index = 0;
        int total = rect.getWidth() * rect.getHeight();
        int x = 0, ry = 0;
        int blockWidth = b.getColorTable().getWidth();
        // take blocks that are as large as possible
        int blockHeight = b.getColorTable().getHeight();

        double d0 = getInverseScaleX();
        double d1 = getInverseScaleY();

        PixelSink target = this.getTarget();

        // Each pass trims the block at the right and bottom edges, fills it, sends it and
        // advances. Blocks taller than one row advance downwards. Single-row blocks advance along
        // x and wrap to the next row, where the full block width is restored.
        while (index < total) {
            if (x0 + x + blockWidth > rect.getRight()) {
                blockWidth -= (x0 + x + blockWidth - rect.getRight());
            }

            if (y + ry + blockHeight > rect.getBottom()) {
                blockHeight -= (y + ry + blockHeight - rect.getBottom());
            }

            for (int xx = 0; xx < blockHeight; xx++) {
                for (int yy = 0; yy < blockWidth; yy++) {
                    // Destination coordinates plus 0.5 are mapped back to source space with the
                    // inverse scale.
                    Color color = buffer.sampleColor((int) (d0 * (yy + x0 + x + 0.5)), (int) (d1 * (xx + y + ry + 0.5)));
                    b.getColorIndexes()[yy + xx * stride] = ColorUtils.toArgb(color);
                }
            }

            // Evaluate the new rectangle
            Rectangle2 copyRect = new Rectangle2(x0 + x, y + ry, blockWidth, blockHeight);
            // Pass the block on to the target.
            target.process(copyRect.copy(), b.getColorIndexes(), copyRect.getLocation().copy(), new Point2(copyRect.getRight(), copyRect.getBottom()));
            index += blockWidth * blockHeight;

            if (blockHeight > 1) {
                ry += blockHeight;
            } else {
                x += blockWidth;
                if (x >= rect.getWidth()) {
                    x = 0;
                    ry += 1;
                    blockWidth = b.getColorTable().getWidth();
                }
            }

        }

    }
}
