/*
 * Reads four planar byte channels, inverts each, treats the first three as Y, Cb and Cr, turns
 * them into RGB, and then into CMY by subtracting each from 255. The clamped CMY values and the
 * inverted fourth channel, all scaled to 0..1, go through the inherited convert. Its three
 * results, multiplied by 255, are written three bytes per pixel into one interleaved dest buffer.
 * Each row covers the columns of area, and the channel order of destModel decides whether the
 * bytes go out as rgb[0..2] or reversed.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.drawing.Rectangle2;

public class CmykToRgbConverter extends CachedColorConverter {
    @Override
    protected void convertPlanar(Rectangle2 area, byte[][] src, int srcOffset, int sourceLineStride, int sourcePixelOffset, int rows, byte[] dest, int destOffset, int destLineSize, int destPixelSize) {
        int rowStart = srcOffset;
        int destIndex = destOffset;
        // Channel order 1 makes each pixel be written as rgb[2], rgb[1], rgb[0]; any other value
        // keeps rgb[0] first.
        boolean reversedOrder = this.destModel.getChannelOrder() == 1;
        // Allocated once and overwritten for every pixel of the call.
        double[] cmyk = new double[4];
        double[] rgb = new double[3];

        for (int row = 0; row < rows; ++row) {
            destIndex = destOffset + row * destLineSize;
            // x runs over the absolute columns of area, so srcIndex adds x itself to the row start
            // rather than x minus area.getLeft().
            for (int x = area.getLeft(); x < area.getRight(); ++x) {
                int srcIndex = rowStart + x;
                // Each plane byte is inverted first; for example, a stored 200 becomes 55 before
                // the colour maths.
                byte luma = (byte) (255 - (src[0][srcIndex] & 255));
                byte cb = (byte) (255 - (src[1][srcIndex] & 255));
                byte cr = (byte) (255 - (src[2][srcIndex] & 255));
                byte black = (byte) (255 - (src[3][srcIndex] & 255));
                // The constants fold the 128 bias into the offsets: 1.402 * 128 = 179.456, and
                // 0.34414 * 128 + 0.71414 * 128 = 135.45984. With Y = 255 and Cb = Cr = 128, red
                // comes out 255.
                double red = (double) (luma & 255) + 1.402D * (double) (cr & 255) - 179.456D;
                double green = (double) (luma & 255) - 0.34414D * (double) (cb & 255) - 0.71414D * (double) (cr & 255) + 135.45984D;
                double blue = (double) (luma & 255) + 1.7718D * (double) (cb & 255) - 226.816D;
                double cyan = 255.0D - red;
                double magenta = 255.0D - green;
                double yellow = 255.0D - blue;
                // Clamping keeps results outside the gamut inside 0..1 before convert sees them,
                // such as red above 255 giving negative cyan.
                cmyk[0] = clamp(cyan, 0.0D, 255.0D) / 255.0D;
                cmyk[1] = clamp(magenta, 0.0D, 255.0D) / 255.0D;
                cmyk[2] = clamp(yellow, 0.0D, 255.0D) / 255.0D;
                cmyk[3] = (double) (black & 255) / 255.0D;
                this.convert(cmyk, rgb);
                if (reversedOrder) {
                    dest[destIndex++] = TypeCaster.toByte(Double.valueOf(rgb[2] * 255.0D), 14);
                    dest[destIndex++] = TypeCaster.toByte(Double.valueOf(rgb[1] * 255.0D), 14);
                    dest[destIndex++] = TypeCaster.toByte(Double.valueOf(rgb[0] * 255.0D), 14);
                } else {
                    dest[destIndex++] = TypeCaster.toByte(Double.valueOf(rgb[0] * 255.0D), 14);
                    dest[destIndex++] = TypeCaster.toByte(Double.valueOf(rgb[1] * 255.0D), 14);
                    dest[destIndex++] = TypeCaster.toByte(Double.valueOf(rgb[2] * 255.0D), 14);
                }
            }

            // Source rows are destPixelSize apart. dest is written three bytes per pixel, each
            // row starting destLineSize bytes after the previous one.
            rowStart += destPixelSize;
        }

    }

    private static double clamp(double value, double min, double max) {
        return value < min ? min : (value > max ? max : value);
    }
}
