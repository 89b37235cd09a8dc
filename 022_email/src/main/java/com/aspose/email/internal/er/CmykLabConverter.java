/*
 * Converts packed RGB pixels into four bytes each of inverted luma, Cb, Cr and K, by way of a
 * color transform built from two profiles. The constructor adds the two profile streams to one
 * ColorTransform. If a stream raises InvalidTagException, a profile from DefaultColorProfiles is
 * added in its place. convertToBytes, the PixelWriter override, maps each pixel to CMYK through
 * that transform. It then turns the inverted C, M and Y into luma and chroma, inverts those again,
 * and appends the inverted K.
 */
package com.aspose.email.internal.er;

import com.aspose.email.internal.imagedata.DefaultColorProfiles;
import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.color2.ColorTransform;
import com.aspose.email.internal.jpeg2.PixelWriter;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.io.Stream;

public class CmykLabConverter extends PixelWriter
{
    /**
     * The two profiles are added in constructor order, and every pixel in convertToBytes runs
     * through this one transform.
     */
    private final ColorTransform profile;

    public CmykLabConverter(RecordCallback sink, Stream profileStream, Stream profileStream2)
    {
        this.sink = sink;
        this.format = PixelFormat.getYccKFormat();
        this.profile = new ColorTransform();

        try
        {
            this.profile.addProfile(profileStream);
        }
        catch (InvalidTagException ex)
        {
            // A stream the transform rejects is replaced by the embedded profile, so construction
            // still ends with two profiles.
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

    @Override
    protected byte[] convertToBytes(int[] src)
    {
        // Four output bytes per input pixel, in the order luma, Cb, Cr, K.
        byte[] dst = new byte[src.length * 4];
        double[] rgb = new double[3];
        double[] cmyk = new double[4];
        int srcIndex = 0;

        for (int dstIndex = 0; srcIndex < src.length; ++srcIndex)
        {
            int pixel = src[srcIndex];
            // Masking, casting to byte and masking again leaves the channel as 0..255, and
            // dividing gives 0.0..1.0.
            rgb[0] = ((byte) (pixel >> 16 & 255) & 255) / 255.0D;
            rgb[1] = ((byte) (pixel >> 8 & 255) & 255) / 255.0D;
            rgb[2] = ((byte) (pixel & 255) & 255) / 255.0D;
            this.profile.transformDouble(rgb, cmyk);
            double c = cmyk[0] * 255.0D;
            double m = cmyk[1] * 255.0D;
            double y = cmyk[2] * 255.0D;
            double k = cmyk[3] * 255.0D;
            // Scaled values are clamped to 0..255 and then inverted, so a transform result of 0.2
            // becomes 51 and then 204.
            c = 255.0D - clamp(c, 0.0D, 255.0D);
            m = 255.0D - clamp(m, 0.0D, 255.0D);
            y = 255.0D - clamp(y, 0.0D, 255.0D);
            // The luma and chroma weights are applied to the inverted C, M and Y as though they
            // were R, G and B. For example, c = m = y = 255 gives lum 255 and cb = cr = 128.
            double lum = c * 0.299D + m * 0.587D + y * 0.114D;
            double cb = 128.0D - 0.16874D * c - 0.33126D * m + 0.5D * y;
            double cr = 128.0D + 0.5D * c - 0.41869D * m - 0.08131D * y;
            // Second inversion: the example above ends as lum 0, cb 127, cr 127.
            lum = 255.0D - clamp(lum, 0.0D, 255.0D);
            cb = 255.0D - clamp(cb, 0.0D, 255.0D);
            cr = 255.0D - clamp(cr, 0.0D, 255.0D);
            dst[dstIndex + 0] = TypeCaster.castToByte(lum, 14);
            dst[dstIndex + 1] = TypeCaster.castToByte(cb, 14);
            dst[dstIndex + 2] = TypeCaster.castToByte(cr, 14);
            dst[dstIndex + 3] = TypeCaster.castToByte(255.0D - clamp(k, 0.0D, 255.0D), 14);
            dstIndex += 4;
        }

        return dst;
    }

    private static double clamp(double value, double min, double max)
    {
        return value < min ? min : (value > max ? max : value);
    }
}
