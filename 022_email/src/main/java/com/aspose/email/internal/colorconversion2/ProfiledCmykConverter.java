/*
 * Converts RGB pixels to four CMYK bytes per pixel. It uses a ColorTransform built from two
 * profile streams, or the formula K = 1 - max(r, g, b) when either stream is null. transform and
 * encode choose the path by whether profileTransform was built. Every channel is stored as 255*(1
 * - value), so full ink becomes 0 and no ink becomes 255.
 */
package com.aspose.email.internal.colorconversion2;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.color2.ColorTransform;
import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.errors.ProfileOverflowException;
import com.aspose.email.internal.typeconversion.TypeCaster;
import com.aspose.email.system.io.Stream;

/**
 * This is a concrete implementation of the abstract ColorConverter.
 */
public class ProfiledCmykConverter extends ColorConverter {
    /**
     * Stays null unless both streams were given, and that null is what sends transform and encode
     * to the formula-based methods.
     */
    private ColorTransform profileTransform;
    public ProfiledCmykConverter(RecordCallback output, Stream lumaTable, Stream chromaTable) {
        this.output = output;
        this.pixelFormat = PixelFormat.getCmyk32Format();

        if (lumaTable != null && chromaTable != null) {
            profileTransform = new ColorTransform();
            try {
                // The luma stream is added first and the chroma stream second. A stream that
                // raises InvalidTagException is replaced by the same built-in profile that
                // applyDefaultStreams picks for that slot, embedded for luma and default for
                // chroma, so construction still finishes.
                profileTransform.addProfile(lumaTable);
            } catch (InvalidTagException e) {
                profileTransform.addProfile(DefaultColorProfiles.loadEmbeddedProfile().getStream());
            }
            try {
                profileTransform.addProfile(chromaTable);
            } catch (InvalidTagException e) {
                profileTransform.addProfile(DefaultColorProfiles.loadDefaultProfile().getStream());
            }
        }
    }
    @Override
    protected void transform(byte[] input, byte[] output) {
        if (profileTransform != null) {
            transformWithProfile(input, output, profileTransform);
        } else {
            transformWithoutProfile(input, output);
        }
    }

    @Override
    protected byte[] encode(int[] pixels) {
        if (profileTransform != null) {
            return encodeWithProfile(pixels, profileTransform);
        } else {
            return encodeWithoutProfile(pixels);
        }
    }

    private void transformWithProfile(byte[] input, byte[] output, ColorTransform profileTransform) {
        int index = 0;

        if (input.length % 3 != 0 && output.length % 4 != 0) {
            throw new ProfileOverflowException();
        }

        // Both buffers are allocated once per call and reused for every pixel. The reads below
        // take outBuffer slots 0 to 3 as C, M, Y and K.
        double[] inBuffer = new double[3];
        double[] outBuffer = new double[4];

        // Steps three input bytes per pixel and writes four output bytes, so output needs four
        // bytes for every three that are read.
        for (int i = 0; i < input.length; i += 3) {
            // Masking with 0xff turns the signed byte into 0..255 before it is scaled into 0..1.
            inBuffer[0] = ((int) input[i] & 0xff) / 255d;
            inBuffer[1] = ((int) input[i + 1] & 0xff) / 255d;
            inBuffer[2] = ((int) input[i + 2] & 0xff) / 255d;

            profileTransform.transformDouble(inBuffer, outBuffer);

            double c = outBuffer[0];
            double m = outBuffer[1];
            double y = outBuffer[2];
            double k = outBuffer[3];

            // Values are stored inverted and clamped to 0..255, so a profile result slightly
            // outside 0..1 cannot wrap. A value of c = 1 stores 0, and c = 0 stores 255.
            output[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - c), 0, 255d)), 14);
            output[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - m), 0, 255d)), 14);
            output[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - y), 0, 255d)), 14);
            output[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - k), 0, 255d)), 14);
        }
    }

    private byte[] encodeWithProfile(int[] pixels, ColorTransform profileTransform) {
        int index = 0;
        // Four output bytes per int pixel, in C, M, Y, K order.
        byte[] bytes = new byte[4 * pixels.length];

        double[] inBuffer = new double[3];
        double[] outBuffer = new double[4];

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];

            // Bits 16..23, 8..15 and 0..7 give red, green and blue. The alpha bits are dropped.
            inBuffer[0] = ((int) ((byte) ((pixel >> 16) & 0xFF)) & 0xff) / 255d;
            inBuffer[1] = ((int) ((byte) ((pixel >> 8) & 0xFF)) & 0xff) / 255d;
            inBuffer[2] = ((int) ((byte) (pixel & 0xFF)) & 0xff) / 255d;

            profileTransform.transformDouble(inBuffer, outBuffer);

            double c = outBuffer[0];
            double m = outBuffer[1];
            double y = outBuffer[2];
            double k = outBuffer[3];

            bytes[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - c), 0, 255d)), 14);
            bytes[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - m), 0, 255d)), 14);
            bytes[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - y), 0, 255d)), 14);
            bytes[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - k), 0, 255d)), 14);
        }

        return bytes;
    }

    private void transformWithoutProfile(byte[] input, byte[] output) {
        for (int i = 0, j = 0; i < input.length; i += 3) {
            double r = ((int) input[i] & 0xff) / 255d;
            double g = ((int) input[i + 1] & 0xff) / 255d;
            double b = ((int) input[i + 2] & 0xff) / 255d;

            // K is one minus the brightest channel. Pure red (1, 0, 0) gives K = 0, C = 0, M = 1
            // and Y = 1, which are stored as the bytes 255, 0, 0, 255.
            double K = 1.0d - MathHelper.max(b, MathHelper.max(r, g));
            double C = 0d;
            double M = 0d;
            double Y = 0d;

            // Near-black pixels skip the division, because 1 - K would be about zero there. Black
            // (0, 0, 0) is stored as 255, 255, 255, 0.
            if (MathHelper.abs(K - 1d) < .001) {
                C = 0d;
                M = 0d;
                Y = 0d;
            } else {
                C = (1d - r - K) / (1d - K);
                M = (1d - g - K) / (1d - K);
                Y = (1d - b - K) / (1d - K);
            }

            output[j++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - C), 0, 255d)), 14);
            output[j++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - M), 0, 255d)), 14);
            output[j++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - Y), 0, 255d)), 14);
            output[j++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - K), 0, 255d)), 14);
        }
    }

    private byte[] encodeWithoutProfile(int[] pixels) {
        int index = 0;
        byte[] bytes = new byte[4 * pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];

            double r = ((int) ((byte) ((pixel >> 16) & 0xFF)) & 0xff) / 255d;
            double g = ((int) ((byte) ((pixel >> 8) & 0xFF)) & 0xff) / 255d;
            double b = ((int) ((byte) (pixel & 0xFF)) & 0xff) / 255d;

            // Same formula as transformWithoutProfile, but fed from packed int pixels instead of
            // byte triples.
            double k = 1.0d - MathHelper.max(b, MathHelper.max(r, g));
            double c = 0d;
            double m = 0d;
            double y = 0d;

            if (MathHelper.abs(k - 1d) < .001) {
                c = 0d;
                m = 0d;
                y = 0d;
            } else {
                c = (1d - r - k) / (1d - k);
                m = (1d - g - k) / (1d - k);
                y = (1d - b - k) / (1d - k);
            }

            bytes[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - c), 0, 255d)), 14);
            bytes[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - m), 0, 255d)), 14);
            bytes[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - y), 0, 255d)), 14);
            bytes[index++] = TypeCaster.toByte(Double.valueOf(clamp(255d * (1.0d - k), 0, 255d)), 14);
        }
        return bytes;
    }

    /**
     * Bounds value to [min, max]. NaN compares false both ways and is returned unchanged.
     */
    private static double clamp(double value, double min, double max)
    {
        return value < min ? min : (value > max ? max : value);
    }
}
