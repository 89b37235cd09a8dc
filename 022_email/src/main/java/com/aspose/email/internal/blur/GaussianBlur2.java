/*
 * Builds a normalized square Gaussian weight matrix and convolves a bitmap's four-byte pixels with
 * such a matrix into a new bitmap of the same size. gaussianKernel fills the matrix from the
 * two-dimensional Gaussian formula and scales it to sum to one. blur hands it to applyKernel with
 * neutral settings: alpha 1, contrast 1, brightness 0. applyKernel copies the source pixels into a
 * local byte array, writes weighted sums into a second array, and copies that array into a freshly
 * created bitmap.
 */
package com.aspose.email.internal.blur;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.drawing.Bitmap;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imaging4.BitmapData;
import com.aspose.email.internal.marshal.ArrayCopier;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.Array;

public class GaussianBlur2 {
    /**
     * length must be odd, because offsets run from -length/2 to +length/2 and must map onto
     * indices 0..length-1; an even length such as 4 gives offsets -2..2, and index 4 is out of
     * bounds. The constant v cancels out in the normalization below, so only the exponential term
     * shapes the result. For length 3 and weight 1 the raw centre, edge and corner values are
     * proportional to 1, exp(-0.5) and exp(-1).
     */
    public static double[][] gaussianKernel(int length, double weight) {
        double[][] kernel = new double[length][length];
        double kernelSum = 0;
        int widthR = length / 2;
        double mod = 0;

        double distance = 0.0D;
        double v = 1 / (2 * Math.PI * MathHelper.pow(weight, 2));
        for (int filterX = -widthR; filterX <= widthR; filterX++) {
            for (int filterY = -widthR; filterY <= widthR; filterY++) {
                distance = ((filterX * filterX) + (filterY * filterY));
                kernel[filterX + widthR][filterY + widthR] = v * MathHelper.exp(-(distance) / (2 * (weight * weight)));
                kernelSum += kernel[filterX + widthR][filterY + widthR];
            }
        }
        // Normalize so that the kernel sums to one
        for (int x = 0; x < length; x++) {
            for (int y = 0; y < length; y++) {
                kernel[y][x] = kernel[y][x] * (1.0D / kernelSum);
            }
        }
        return kernel;
    }

    public static Bitmap blur(Bitmap image, double[][] kernel) {
        return applyKernel(image, kernel, 1, 1, 0);
    }

    /**
     * Only pixels at least radiusXY away from every edge are computed. Border pixels keep the zero
     * bytes of the new resultBuffer, so they come out as transparent black.
     */
    public static Bitmap applyKernel(Bitmap image, double[][] kernel, float alpha, double contrast, int brightness) {
        // Copy the source pixels into a byte buffer
        BitmapData imageData = image.lockBits(new Rectangle2(0, 0, image.getWidth(), image.getHeight()),
                1, 2498570);
        // rowLength is the byte length of one row of four-byte pixels, since pixel offsets are
        // row * that value + column * 4.
        int rowLength = image.getWidth() * 4;
        // A separate output array makes each sum read only original pixels, never ones that were
        // already blurred in the same pass.
        byte[] buffer = new byte[rowLength * imageData.getHeight()];
        byte[] resultBuffer = new byte[rowLength * imageData.getHeight()];
        // The pixels are copied out before unlockBits, so the convolution reads only the local
        // array.
        ArrayCopier.readBytes(imageData.getBuffer(), buffer, 0, buffer.length);
        image.unlockBits(imageData);
        double blue = 0;
        double green = 0;
        double red = 0;
        double alphaChannel = 0;
        // The number of the xy values nearby
        int radiusXY = ((Array.boxing(kernel, 2)).getLength(1) - 1) / 2;
        Array.boxing(kernel, 2).getLength(0);
        int calcOffset;
        int byteOffset;
        int i = 0;
        int j = 0;
        // These bounds keep every neighbour offset inside the buffer; a 10x10 image with radius 2
        // processes rows and columns 2 through 7.
        for (i = radiusXY; i < image.getHeight() - radiusXY; i++) {
            for (j = radiusXY; j < image.getWidth() - radiusXY; j++) {
                blue = 0;
                green = 0;
                red = 0;
                alphaChannel = 0;
                byteOffset = i * rowLength + (j) * 4;
                for (int filterY = -radiusXY; filterY <= radiusXY; filterY++) {
                    for (int filterX = -radiusXY; filterX <= radiusXY; filterX++) {
                        calcOffset = byteOffset + (filterX * 4) + (filterY * rowLength);
                        // Masking with 0xff turns the signed Java byte into its unsigned value
                        // 0..255 before it is weighted.
                        blue += (buffer[calcOffset] & 0xff) * kernel[filterY + radiusXY][filterX + radiusXY];
                        green += (buffer[calcOffset + 1] & 0xff) * kernel[filterY + radiusXY][filterX + radiusXY];
                        red += (buffer[calcOffset + 2] & 0xff) * kernel[filterY + radiusXY][filterX + radiusXY];
                        alphaChannel += (buffer[calcOffset + 3] & 0xff) * kernel[filterY + radiusXY][filterX + radiusXY];
                    }
                }
                // Contrast scales each weighted sum and brightness shifts it; with blur's values 1
                // and 0 the sums pass through unchanged.
                blue = (contrast) * blue + brightness;
                green = (contrast) * green + brightness;
                red = (contrast) * red + brightness;
                alphaChannel = (contrast) * alphaChannel + brightness;
                // Each channel is clamped to 0..255 so that the byte conversion below gets a value
                // within a byte's unsigned range.
                if (blue > 255) {
                    blue = 255;
                } else if (blue < 0) {
                    blue = 0;
                }
                if (green > 255) {
                    green = 255;
                } else if (green < 0) {
                    green = 0;
                }
                if (red > 255) {
                    red = 255;
                } else if (red < 0) {
                    red = 0;
                }
                if (alphaChannel > 255) {
                    alphaChannel = 255;
                } else if (alphaChannel < 0) {
                    alphaChannel = 0;
                }
                resultBuffer[byteOffset] = TypeCaster.castToByte(Double.valueOf(blue), 14);
                resultBuffer[byteOffset + 1] = TypeCaster.castToByte(Double.valueOf(green), 14);
                resultBuffer[byteOffset + 2] = TypeCaster.castToByte(Double.valueOf(red), 14);
                // The alpha multiplier is applied to the output alpha only after clamping, so it
                // scales the already bounded value.
                resultBuffer[byteOffset + 3] = TypeCaster.castToByte(Double.valueOf(alphaChannel * (double) alpha), 14);

            }
        }
        Bitmap result = new Bitmap(image.getWidth(), image.getHeight());
        BitmapData imageResultData = result.lockBits(new Rectangle2(0, 0, result.getWidth(), result.getHeight()), 2, 2498570);
        ArrayCopier.writeBytes(resultBuffer, 0, imageResultData.getBuffer(), resultBuffer.length);
        result.unlockBits(imageResultData);
        return result;
    }
}
