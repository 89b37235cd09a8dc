/*
 * Turns a path into a one-bit-per-pixel coverage mask over its bounding box. fromPath gets the
 * bounds, widens them so that x and width are multiples of 8, and rejects boxes that need too
 * large a buffer. It then rebuilds the path relative to the box origin, fills it in white onto a
 * bitmap, and packs the bitmap's pixels into the mask. isPathValid runs the same point, bounds and
 * size checks but does not render anything.
 */
package com.aspose.slides.internal.system.drawing;

import com.aspose.slides.internal.awt.geom.path.impl.PathIteratorBase;
import com.aspose.slides.internal.core.Holder;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.geometry.PathGeometry;

class RasterImage {
    /**
     * The limit actually enforced is maxBufferSize << 5, which is 8,388,608 bytes. At 4 bytes per
     * pixel that allows 2,097,152 pixels, for example 2048 x 1024.
     */
    private static int maxBufferSize = 256 * 1024;

    public RasterImage(Region geometry) {
        this.geometry = geometry;
        mask = null;
    }

    /**
     * The mask is stored as given and is not checked against width * height / 8.
     */
    public RasterImage(int x, int y, int width, int height, byte[] mask) {
        this(new Region(new RectangleF(x, y, width, height)));
        setMask(mask);
    }

    final Region geometry;

    public int getX() {
        return (int) Math.round(geometry.getBounds().getX());
    }

    public int getY() {
        return (int) Math.round(geometry.getBounds().getY());
    }

    public int getWidth() {
        return (int) Math.round(geometry.getBounds().getWidth());
    }

    public int getHeight() {
        return (int) Math.round(geometry.getBounds().getHeight());
    }

    private byte[] mask;

    public byte[] getMask() {
        return mask;
    }

    public void setMask(byte[] mask) {
        this.mask = mask;
    }

    // Sets one mask bit per pixel whose four bytes are not all zero.
    static void packAlphaMask(byte[] srcArgbPixels, int width, int height, byte[] bitmask) {
        // nMaskBitsTo counts the pixels already packed into maskByte, and nMaskByte is the next
        // output index.
        int nMaskBitsTo = 0;
        int maskByte = 0;
        int nMaskByte = 0;

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // Each pixel takes four bytes, so the pixel at x=2, y=1 in a width of 8 starts at
                // byte (1*8+2)*4 = 40.
                int nSrcPixel16 = (y * width + x) * 4;

                // The OR of all four bytes is nonzero when any channel is nonzero, so a pixel with
                // colour but zero alpha still sets its bit.
                byte nAlpha = (byte) (srcArgbPixels[nSrcPixel16] | srcArgbPixels[nSrcPixel16 + 1]
                        | srcArgbPixels[nSrcPixel16 + 2] | srcArgbPixels[nSrcPixel16 + 3]);
                // The new bit enters at 0x80 and is shifted right once for each later pixel in its
                // group. The first pixel of a group therefore ends up in bit 0 and the eighth in
                // bit 7.
                if (nAlpha != 0) maskByte |= 0x80;

                // A byte is written only after eight pixels. If width * height is not a multiple
                // of 8, the leftover bits are never written, and create avoids this by making the
                // width a multiple of 8.
                if (++nMaskBitsTo == 8) {
                    bitmask[nMaskByte++] = (byte) maskByte;
                    nMaskBitsTo = 0;
                    maskByte = 0;
                } else maskByte >>= 1;
            }
        }
    }

    private static void alignToByte(Holder<Integer> x, Holder<Integer> width) {
        // x & 7 rounds x down to a multiple of 8, and this also works for negative x: -3 & 7 = 5
        // moves x to -8. Width grows by the same amount so the right edge stays covered.
        int nMask = x.value & 7;
        if (nMask > 0) {
            x.value -= nMask;
            width.value += nMask;
        }

        // Example: x=13, width=10 first becomes x=8, width=15, and 15 is then rounded up to 16.
        // The original right edge at 23 stays inside the new span, which ends at 24.
        nMask = width.value & 7;
        if (nMask > 0) {
            nMask = 8 - nMask; // inverse
            width.value += nMask;
        }
    }

    private static RasterImage create(int x, int y, int width, int height) {
        Holder<Integer> outX = new Holder<Integer>(x);
        Holder<Integer> outWidth = new Holder<Integer>(width);
        alignToByte(outX, outWidth);
        width = outWidth.value;
        x = outX.value;

        // The width is now a multiple of 8, so width * height >> 3 gives exactly one bit per
        // pixel.
        byte[] bitmask = new byte[(width * height) >> 3];
        return new RasterImage(x, y, width, height, bitmask);
    }


    static RasterImage fromPath(PathIteratorBase path) {
        Rectangle2 boundsRect = new Rectangle2();
        int numPoints = path.getPointCount();

        // A path with no points gives an empty rectangle region with a null mask rather than null.
        if (numPoints == 0)
            return new RasterImage(new Region(new RectangleF(0.0F, 0.0F, 0.0F, 0.0F)));

        if (!path.tryGetBounds(new Holder<Rectangle2>(boundsRect), null, null))
            return null;

        Holder<Integer> outX = new Holder<Integer>(boundsRect.getX());
        Holder<Integer> outWidth = new Holder<Integer>(boundsRect.getWidth());
        // The bounds are aligned before the size check, so the limit applies to the widened box.
        alignToByte(outX, outWidth);

        boundsRect.setX(outX.value);
        boundsRect.setWidth(outWidth.value);

        // A zero-sized box returns an image with a null mask and skips rendering.
        if (boundsRect.getWidth() == 0 || boundsRect.getHeight() == 0)
            return new RasterImage(boundsRect.getX(), boundsRect.getY(), boundsRect.getWidth(), boundsRect.getHeight(),null);

        // The product is computed as a long so that large dimensions cannot overflow int. The
        // check for less than 1 also rejects a negative width or height.
        long requestedBufferSize = 4L * boundsRect.getWidth() * boundsRect.getHeight();
        if (requestedBufferSize < 1 || requestedBufferSize > maxBufferSize << 5) {
            Trace.writeLine("Path conversion requested " + requestedBufferSize + " bytes (" + boundsRect.getWidth() + " x " + boundsRect.getHeight() + "). Maximum size is " + (maxBufferSize << 5) + " bytes.");
            return null;
        }

        PathGeometry pathGeometry = new PathGeometry();
        int pts = 0;
        PointF tmpPt;
        PointF [] cp = new PointF[3];
        // Coordinates are interleaved as x,y pairs. Each point is shifted by the aligned box
        // origin so that the bitmap's pixel (0,0) matches boundsRect.getX(), getY().
        for (int pt = 0; pt < numPoints; pt++) {
            tmpPt = new PointF(path.getCoordinates()[pt * 2], path.getCoordinates()[pt * 2 + 1]);
            byte typ = path.getPointTypes()[pt];
            // Only the low three bits select the segment kind. Type 0 starts a figure, 1 adds a
            // line, and 3 collects control points. Types 2 and 4 to 7 add nothing.
            switch (typ & 7) {
                case 0:
                    pathGeometry.getPathBuilder().moveTo(tmpPt.getX() - boundsRect.getX(), tmpPt.getY() - boundsRect.getY());
                    break;
                case 1:
                    pathGeometry.getPathBuilder().lineTo(tmpPt.getX() - boundsRect.getX(), tmpPt.getY() - boundsRect.getY());
                    break;
                case 3:
                    // The control-point buffer persists across loop iterations, and a cubic is
                    // emitted only once three type-3 points have arrived in a row.
                    if (pts < 3) {
                        cp[pts] = tmpPt;
                        pts++;
                    }
                    if (pts == 3) {
                        pathGeometry.getPathBuilder().cubicTo(cp[0].getX() - boundsRect.getX(), cp[0].getY() - boundsRect.getY(),
                                cp[1].getX() - boundsRect.getX(), cp[1].getY() - boundsRect.getY(),
                                cp[2].getX() - boundsRect.getX(), cp[2].getY() - boundsRect.getY());
                        pts = 0;
                    }
                    break;
            }

            // Bit 0x80 closes the figure after this point's segment has been added.
            if ((typ & 0x80) != 0) {
                pathGeometry.getPathBuilder().closeFigure();
            }
        }


        ColorValue whiteColor = ColorValue.fromArgb(0xff, 0xff, 0xff, 0xff);

        // The same format value is passed again to lockPixels below. packAlphaMask reads four
        // bytes per pixel from that buffer.
        Bitmap bmp = new Bitmap(boundsRect.getWidth(), boundsRect.getHeight(), 2498570);
        Graphics2 g = Graphics2.fromBitmap(bmp);
        // The path is used both as the clip and as the fill area, so nothing outside it is
        // painted.
        g.getGraphics().clip(pathGeometry);
        Pen pen = new Pen(whiteColor);
        g.fillPath(pen, pathGeometry);

        // The bounds are already aligned, so running alignToByte again inside create leaves them
        // unchanged. The mask size therefore matches the bitmap's width and height.
        RasterImage img = create(boundsRect.getX(), boundsRect.getY(), boundsRect.getWidth(), boundsRect.getHeight());

        byte[] pixels = (byte[]) bmp.lockPixels(new Rectangle2(0, 0, bmp.getWidth2(), bmp.getHeight2()), 1, 2498570).getData().getBuffer().getPixels();

        packAlphaMask(pixels, boundsRect.getWidth(), boundsRect.getHeight(), img.getMask());

        return img;
    }

    /**
     * Returns true only when the path has points, its bounds can be computed and are nonzero, and
     * 4 * width * height is between 1 and maxBufferSize << 5. Unlike fromPath it measures the
     * unaligned width, so a box near the limit can pass here and still be rejected by fromPath,
     * whose width can be up to 14 pixels wider.
     */
    static boolean isPathValid(PathIteratorBase path) {
        Rectangle2 boundsRect = (Rectangle2.Empty).copy();
        byte[] bitmask = null;
        if (path.getPointCount() == 0)
            return false;

        if (!path.tryGetBounds(new Holder<Rectangle2>(boundsRect), null, null))
            return false;

        if (boundsRect.getWidth() == 0 || boundsRect.getHeight() == 0)
            return false;

        long requestedBufferSize = 4L * boundsRect.getWidth() * boundsRect.getHeight();
        if (requestedBufferSize < 1 || requestedBufferSize > maxBufferSize << 5)
        {
            return false;
        }

        bitmask = new byte[(int)(requestedBufferSize)];
        if (bitmask.length == 0) {
            return false;
        }

        return true;
    }
}
