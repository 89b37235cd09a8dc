/*
 * Resizes by copying, for each destination pixel, the source pixel under its centre. It handles
 * any source rectangle as it arrives and keeps no state between calls. process maps the incoming
 * area to destination coordinates and fills blocks by reading the incoming array relative to the
 * area's origin and row length. Each block is then sent to the target sink.
 */
package com.aspose.ms.palette;

class NearestResampler extends ResizeTransform {

    public NearestResampler(int i, int i1, int w, int h, PixelSink processor) {
        super(i, i1, w, h, processor);
    }

    @Override
    public void process(Rectangle2 area, int[] pixels, Point2 left, Point2 right) {

        Rectangle2 rect = mapRectangle(area.copy()).copy();

        // An area that maps to no destination pixels produces nothing.
        if (rect.getWidth() <= 0 || rect.getHeight() <= 0) {
            return;
        }

        double d0 = getInverseScaleX();
        double d1 = getInverseScaleY();

        int x0 = rect.getLeft();
        int y = rect.getTop();

        PaletteBinding b = ColorUtils.allocatePixels(rect.copy());

        int index = 0;
        int total = rect.getWidth() * rect.getHeight();
        int x = 0, ry = 0;
        // Row length of the incoming pixel array, used as its stride.
        int pl = area.getWidth();

        int blockWidth = b.getColorTable().getWidth();

        // take blocks that are as large as possible
        int blockHeight = b.getColorTable().getHeight();

        PixelSink target = this.getTarget();
        int ctWidth = getWidth();

        // Blocks are trimmed at the right and bottom edges. Multi-row blocks advance downwards,
        // and single-row blocks move along x and wrap to the next row.
        while (index < total) {
            if (x0 + x + blockWidth > rect.getRight()) {
                blockWidth -= (x0 + x + blockWidth - rect.getRight());
            }

            if (y + ry + blockHeight > rect.getBottom()) {
                blockHeight -= (y + ry + blockHeight - rect.getBottom());
            }

            for (int yy = 0; yy < blockHeight; yy++) {
                for (int xx = 0; xx < blockWidth; xx++) {
                    // Source coordinates are made relative to the area's top left. For example,
                    // with an inverse scale of 2 and an area left of 10, destination x=6 maps to
                    // (int)13.0 = 13, which is offset 3.
                    b.getColorIndexes()[xx + yy * blockWidth] = pixels[(int) (d0 * (xx + x0 + x + 0.5)) - area.getLeft() + ((int) (d1 * (yy + y + ry + 0.5)) - area.getTop()) * pl];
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
