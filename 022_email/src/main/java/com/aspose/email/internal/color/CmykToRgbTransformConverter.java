/*
 * Turns four-channel inverted CMYK pixels into three RGB bytes per pixel, from either interleaved
 * or planar source data. Both paths invert each source byte and scale it to 0..1, then pass the
 * four values to the inherited convert. They write its three results multiplied by 255, in
 * reversed order when destModel's channel order is 1. The interleaved path steps by the channel
 * counts of sourceModel and destModel and by sourceLineSize per row; the planar path reads one
 * byte per plane at rowStart + x.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.drawing.Rectangle2;

public class CmykToRgbTransformConverter extends CachedColorConverter {
    @Override
    protected void convertData(byte[] src, int srcOffset, int sourceLineStride, int xOffset, int yOffset, byte[] dest, int destOffset, int destLineSize) {
        // Scratch arrays shared by all pixels of the call and overwritten each time.
        double[] cmyk = new double[4];
        double[] rgb = new double[3];
        // Source and destination pixels advance by their models' channel counts. Any dest channels
        // beyond the three written, such as a fourth, are left untouched.
        int srcStep = this.sourceModel.getChannelCount();
        int destStep = this.destModel.getChannelCount();
        int rowStart = srcOffset;
        int destRowStart = destOffset;
        boolean reversedOrder = this.destModel.getChannelOrder() == 1;

        // yOffset serves as the row count and xOffset as the number of pixels per row.
        for (int row = 0; row < yOffset; ++row) {
            int srcIndex = rowStart;
            int destIndex = destRowStart;

            for (int col = 0; col < xOffset; ++col) {
                // A stored byte of 0 gives 1.0 and 255 gives 0.0, so the data is inverted before
                // convert sees it.
                cmyk[0] = (double) (255 - (src[srcIndex] & 255)) / 255.0D;
                cmyk[1] = (double) (255 - (src[srcIndex + 1] & 255)) / 255.0D;
                cmyk[2] = (double) (255 - (src[srcIndex + 2] & 255)) / 255.0D;
                cmyk[3] = (double) (255 - (src[srcIndex + 3] & 255)) / 255.0D;
                this.convert(cmyk, rgb);
                if (reversedOrder) {
                    dest[destIndex] = TypeCaster.toByte(Double.valueOf(rgb[2] * 255.0D), 14);
                    dest[destIndex + 1] = TypeCaster.toByte(Double.valueOf(rgb[1] * 255.0D), 14);
                    dest[destIndex + 2] = TypeCaster.toByte(Double.valueOf(rgb[0] * 255.0D), 14);
                } else {
                    dest[destIndex] = TypeCaster.toByte(Double.valueOf(rgb[0] * 255.0D), 14);
                    dest[destIndex + 1] = TypeCaster.toByte(Double.valueOf(rgb[1] * 255.0D), 14);
                    dest[destIndex + 2] = TypeCaster.toByte(Double.valueOf(rgb[2] * 255.0D), 14);
                }

                srcIndex += srcStep;
                destIndex += destStep;
            }

            // Source rows advance by the inherited sourceLineSize, and dest rows by destLineSize.
            rowStart += this.sourceLineSize;
            destRowStart += destLineSize;
        }

    }

    @Override
    protected void convertPlanar(Rectangle2 area, byte[][] src, int srcOffset, int sourceLineStride, int sourcePixelOffset, int rows, byte[] dest, int destOffset, int destLineSize, int destPixelSize) {
        int inputComponents = 4;
        int outputComponents = 3;
        double[] cmyk = new double[inputComponents];
        double[] rgb = new double[outputComponents];
        int rowStart = srcOffset;
        int destRowStart = destOffset;
        boolean reversedOrder = this.destModel.getChannelOrder() == 1;

        for (int row = 0; row < rows; ++row) {
            int destIndex = destRowStart;

            // x takes the absolute column numbers of area, which are added straight to rowStart.
            for (int x = area.getLeft(); x < area.getRight(); ++x) {
                int srcIndex = rowStart + x;
                cmyk[0] = (double) (255 - (src[0][srcIndex] & 255)) / 255.0D;
                cmyk[1] = (double) (255 - (src[1][srcIndex] & 255)) / 255.0D;
                cmyk[2] = (double) (255 - (src[2][srcIndex] & 255)) / 255.0D;
                cmyk[3] = (double) (255 - (src[3][srcIndex] & 255)) / 255.0D;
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

            // Each planar source row starts destPixelSize bytes after the previous one, while dest
            // rows are destLineSize apart.
            rowStart += destPixelSize;
            destRowStart += destLineSize;
        }

    }
}
