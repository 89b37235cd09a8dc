package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.system.io.Stream;

/// The helper class to convert pixels in different formats.
public class PixelConverter {
    /// Converts RGB pixels to CMYK, four bytes per pixel.
    ///
    /// @param src Pixels as 32-bit RGB values.
    /// @param offset Index of the first pixel to convert.
    /// @param width Number of pixels to convert.
    /// @return CMYK pixel data as an array of bytes.
    public static byte[] convertToBgra(int[] src, int offset, int width) {
        // offset + width is clipped to the array end. A negative count makes the allocation throw.
        int endOffset = MathHelper.min(offset + width, src.length);

        byte[] buffer = new byte[(endOffset - offset) * 4];
        int j = 0;

        for (int i = offset; i < endOffset; i++) {
            int blue = src[i] & 0xFF;
            int green = (src[i] >> 8) & 0xFF;
            int red = (src[i] >> 16) & 0xFF;
            // This holds 255 minus the largest channel.
            int alpha = MathHelper.min(MathHelper.min(255 - blue, 255 - green), 255 - red);

            // For any non-black pixel, alpha now holds the largest channel and the outputs are
            // scaled against it. RGB 255,128,0 gives 0, 127, 255, 0, and pure black gives 0, 0, 0,
            // 255. The top byte of each source int is ignored.
            if (alpha < 255) {
                alpha = 255 - alpha;
                buffer[j++] = (byte) ((255 * (alpha - red)) / alpha);
                buffer[j++] = (byte) ((255 * (alpha - green)) / alpha);
                buffer[j++] = (byte) ((255 * (alpha - blue)) / alpha);
                buffer[j++] = (byte) (255 - alpha);
            } else {
                buffer[j++] = 0;
                buffer[j++] = 0;
                buffer[j++] = 0;
                buffer[j++] = (byte) alpha;
            }
        }

        return buffer;
    }

    /// Converts RGB pixels through the given color profiles, four bytes per pixel.
    ///
    /// @param src Pixels as 32-bit RGB values.
    /// @param offset Index of the first pixel to convert.
    /// @param width Number of pixels to convert.
    /// @param srcProfile The source color profile.
    /// @param destProfile The destination color profile.
    /// @return Converted pixel data as an array of bytes.
    public static byte[] convertWithProfile(int[] src, int offset, int width,
                                            Stream srcProfile, Stream destProfile) {
        // A new ProfileConverter is built on every call.
        com.aspose.email.internal.color2.ColorTransform profileTransform = new com.aspose.email.internal.color2.ColorTransform(srcProfile, destProfile);
        double[] iPix = new double[3];
        double[] oPix = new double[4];
        int endOffset = MathHelper.min(offset + width, src.length);

        byte[] buffer = new byte[(endOffset - offset) * 4];
        int j = 0;

        for (int i = offset; i < endOffset; i++) {
            // Channels go in as R, G, B scaled to 0..1. The four output channels are scaled back
            // to 0..255.
            iPix[0] = (double) ((src[i] >> 16) & 0xFF) / 255;
            iPix[1] = (double) ((src[i] >> 8) & 0xFF) / 255;
            iPix[2] = (double) (src[i] & 0xFF) / 255;
            profileTransform.transformDouble(iPix, oPix);
            buffer[j++] = Operators.toByte(oPix[0] * 255, 14);
            buffer[j++] = Operators.toByte(oPix[1] * 255, 14);
            buffer[j++] = Operators.toByte(oPix[2] * 255, 14);
            buffer[j++] = Operators.toByte(oPix[3] * 255, 14);
        }

        return buffer;
    }
}
