/*
 * Converts RGB pixels to four-byte YCCK through a ColorTransform built from two profile streams.
 * The profile result is read as CMYK, and the C, M and Y channels become r, g and b as 255 minus
 * each. Those values feed the YCbCr equations, and all four results are stored as 255 minus the
 * clamped value. Unlike the CMYK converter there is no profile-free path, so the constructor
 * always builds the transform.
 */
package com.aspose.email.internal.colorconversion2;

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
public class ProfiledYcckConverter extends ColorConverter {
    private final ColorTransform profileTransform;
    public ProfiledYcckConverter(RecordCallback output, Stream lumaTable, Stream chromaTable) {
        this.output = output;
        this.pixelFormat = PixelFormat.getYccKFormat();
        profileTransform = new ColorTransform();
        try {
            // The luma stream is added first and the chroma stream second. On InvalidTagException
            // the matching built-in profile takes that stream's place, so construction continues
            // with defaults.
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

    @Override
    protected void transform(byte[] input, byte[] output) {
        int index = 0;

        if (input.length % 3 != 0 && output.length % 4 != 0) {
            //Invariant
            throw new ProfileOverflowException();
        }

        // Allocated once per call and reused for every pixel.
        double[] inBuffer = new double[3];
        double[] outBuffer = new double[4];

        // Reads three input bytes per pixel and writes four output bytes, with index advancing by
        // 4 at the end of each iteration.
        for (int i = 0; i < input.length; i += 3) {
            inBuffer[0] = ((int) input[i] & 0xff) / 255d;
            inBuffer[1] = ((int) input[i + 1] & 0xff) / 255d;
            inBuffer[2] = ((int) input[i + 2] & 0xff) / 255d;

            profileTransform.transformDouble(inBuffer, outBuffer);

            // Profile output slots 0..3 are read as C, M, Y and K in 0..1, then scaled to 0..255
            // before clamping.
            double c = outBuffer[0] * 255d;
            double m = outBuffer[1] * 255d;
            double y = outBuffer[2] * 255d;
            double k = outBuffer[3] * 255d;

            double r = 255.0d - clamp(c, 0, 255d);
            double g = 255.0d - clamp(m, 0, 255d);
            double b = 255.0d - clamp(y, 0, 255d);

            // For example, if the profile returns all zeros, then r = g = b = 255, Y = 255 and Cb
            // = Cr = 128. The stored bytes are then 0, 127, 127 and 255.
            double Y =  r * 0.29900d + g * 0.58700d + b * 0.11400d;
            double Cb = 128d - 0.16874d * r - 0.33126d * g + 0.50000d * b;
            double Cr = 128d + 0.50000d * r - 0.41869d * g - 0.08131d * b;


            // Each component is clamped before inversion, so the stored byte always comes from a
            // value in 0..255.
            output[index + 0] = TypeCaster.toByte(Double.valueOf(255.0d - clamp(Y, 0, 255d)), 14);
            output[index + 1] = TypeCaster.toByte(Double.valueOf(255.0d - clamp(Cb, 0, 255d)), 14);
            output[index + 2] = TypeCaster.toByte(Double.valueOf(255.0d - clamp(Cr, 0, 255d)), 14);
            output[index + 3] = TypeCaster.toByte(Double.valueOf(255.0d - clamp(k, 0, 255d)), 14);

            index += 4;
        }
    }

    @Override
    protected byte[] encode(int[] pixels) {
        int index = 0;
        byte[] bytes = new byte[4 * pixels.length];

        double[] buffer = new double[4];

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];

            // Unlike transform, a fresh input array is created for each pixel; only the output
            // buffer is shared.
            double[] inBuffer = new double[]
                    {
                            ((int) ((byte) ((pixel >> 16) & 0xFF)) & 0xff) / 255d,
                            ((int) ((byte) ((pixel >> 8) & 0xFF)) & 0xff) / 255d,
                            ((int) ((byte) (pixel & 0xFF)) & 0xff) / 255d
                    };

            profileTransform.transformDouble(inBuffer, buffer);

            double c = buffer[0] * 255d;
            double m = buffer[1] * 255d;
            double y = buffer[2] * 255d;
            double k = buffer[3] * 255d;

            double r = 255.0d - clamp(c, 0, 255d);
            double g = 255.0d - clamp(m, 0, 255d);
            double b = 255.0d - clamp(y, 0, 255d);

            double Y =  r * 0.29900d + g * 0.58700d + b * 0.11400d;
            double Cb = 128d - 0.16874d * r - 0.33126d * g + 0.50000d * b;
            double Cr = 128d + 0.50000d * r - 0.41869d * g - 0.08131d * b;

            bytes[index + 0] = TypeCaster.toByte(Double.valueOf(255.0d - clamp(Y, 0, 255d)), 14);
            bytes[index + 1] = TypeCaster.toByte(Double.valueOf(255.0d - clamp(Cb, 0, 255d)), 14);
            bytes[index + 2] = TypeCaster.toByte(Double.valueOf(255.0d - clamp(Cr, 0, 255d)), 14);
            bytes[index + 3] = TypeCaster.toByte(Double.valueOf(255.0d - clamp(k, 0, 255d)), 14);

            index += 4;
        }
        return bytes;
    }

    private static double clamp(double value, double min, double max)
    {
        return value < min ? min : (value > max ? max : value);
    }
}
