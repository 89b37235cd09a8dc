/*
 * Converts packed RGB pixels into four inverted CMYK bytes per pixel, using one of two methods. If
 * both profile streams are given, the constructor builds a ColorTransform and falls back to a
 * DefaultColorProfiles profile for any stream that raises InvalidTagException. Otherwise profile
 * stays null. convertToBytes checks that field on each call and sends the pixels either through
 * the transform or through the plain formula in convertWithoutProfile. Both paths write 255*(1-x)
 * for each of C, M, Y and K.
 */
package com.aspose.email.internal.er;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.color2.ColorTransform;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.jpeg2.PixelWriter;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.io.Stream;

public class CmykProfileConverter extends PixelWriter
{
    /**
     * Stays null when either constructor stream is null, and that null makes convertToBytes take
     * the formula path.
     */
    private ColorTransform profile;

    public CmykProfileConverter(RecordCallback sink, Stream profileStream, Stream profileStream2)
    {
        this.sink = sink;
        this.format = PixelFormat.getCmyk32Format();

        // A single stream is ignored: both must be non-null for any profile to be used.
        if (profileStream != null && profileStream2 != null)
        {
            this.profile = new ColorTransform();

            try
            {
                this.profile.addProfile(profileStream);
            }
            catch (InvalidTagException ex)
            {
                this.profile.addProfile(DefaultColorProfiles.loadEmbeddedProfile().getStream());
            }

            try
            {
                this.profile.addProfile(profileStream2);
            }
            catch (InvalidTagException ex)
            {
                this.profile.addProfile(DefaultColorProfiles.loadDefaultProfile().getStream());
            }
        }
    }

    @Override
    protected byte[] convertToBytes(int[] src)
    {
        return this.profile != null ? this.convertWithProfile(src, this.profile) : this.convertWithoutProfile(src);
    }

    private byte[] convertWithProfile(int[] src, ColorTransform profile)
    {
        // Four output bytes per input pixel, in C, M, Y, K order.
        byte[] dst = new byte[src.length * 4];
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        int srcIndex = 0;
        int dstIndex = 0;

        while (srcIndex < src.length)
        {
            int pixel = src[srcIndex++];
            // The byte round trip keeps each channel at 0..255, and the division maps it to
            // 0.0..1.0.
            rgb[0] = ((byte) (pixel >> 16 & 255) & 255) / 255.0D;
            rgb[1] = ((byte) (pixel >> 8 & 255) & 255) / 255.0D;
            rgb[2] = ((byte) (pixel & 255) & 255) / 255.0D;
            profile.transformDouble(rgb, cmyk);
            double c = cmyk[0];
            double m = cmyk[1];
            double y = cmyk[2];
            double k = cmyk[3];
            // The output is inverted, so coverage 0 writes 255 and coverage 1 writes 0. Clamping
            // comes before narrowing, so transform results outside 0..1 still land in 0..255.
            dst[dstIndex++] = TypeCaster.castToByte(clamp(255.0D * (1.0D - c), 0.0D, 255.0D), 14);
            dst[dstIndex++] = TypeCaster.castToByte(clamp(255.0D * (1.0D - m), 0.0D, 255.0D), 14);
            dst[dstIndex++] = TypeCaster.castToByte(clamp(255.0D * (1.0D - y), 0.0D, 255.0D), 14);
            dst[dstIndex++] = TypeCaster.castToByte(clamp(255.0D * (1.0D - k), 0.0D, 255.0D), 14);
        }

        return dst;
    }

    // Plain RGB to CMYK conversion used when no color profiles are given.
    private byte[] convertWithoutProfile(int[] src)
    {
        // Four output bytes per input pixel, filled in C, M, Y, K order below.
        byte[] dst = new byte[src.length * 4];
        int srcIndex = 0;

        for (int dstIndex = 0; srcIndex < src.length; ++srcIndex)
        {
            int pixel = src[srcIndex];
            double r = ((byte) (pixel >> 16 & 255) & 255) / 255.0D;
            double g = ((byte) (pixel >> 8 & 255) & 255) / 255.0D;
            double b = ((byte) (pixel & 255) & 255) / 255.0D;
            // K is one minus the brightest channel. For r=1, g=0.5, b=0 that gives k=0, then c=0,
            // m=0.5, y=1.
            double k = 1.0D - MathHelper.max(b, MathHelper.max(r, g));
            double c;
            double m;
            double y;
            // Channels are multiples of 1/255, so only pure black falls within 0.001 of k=1.
            // Setting c, m and y to zero there avoids dividing by 1-k = 0.
            if (MathHelper.abs(k - 1.0D) < 1.0E-3D)
            {
                c = m = y = 0.0D;
            }
            else
            {
                c = (1.0D - r - k) / (1.0D - k);
                m = (1.0D - g - k) / (1.0D - k);
                y = (1.0D - b - k) / (1.0D - k);
            }

            // Inverted as on the profile path: the example above yields 255, 127.5, 0 and 255
            // before narrowing.
            dst[dstIndex++] = TypeCaster.castToByte(clamp(255.0D * (1.0D - c), 0.0D, 255.0D), 14);
            dst[dstIndex++] = TypeCaster.castToByte(clamp(255.0D * (1.0D - m), 0.0D, 255.0D), 14);
            dst[dstIndex++] = TypeCaster.castToByte(clamp(255.0D * (1.0D - y), 0.0D, 255.0D), 14);
            dst[dstIndex++] = TypeCaster.castToByte(clamp(255.0D * (1.0D - k), 0.0D, 255.0D), 14);
        }

        return dst;
    }

    private static double clamp(double value, double min, double max)
    {
        return value < min ? min : value > max ? max : value;
    }
}
