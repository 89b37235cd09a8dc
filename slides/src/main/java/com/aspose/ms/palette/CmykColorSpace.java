/*
 * Implements a four-component CMYK ColorSpace that converts to and from sRGB by formula. toRGB and
 * fromRGB apply the sRGB transfer curve themselves, and the CIEXYZ methods chain them with the
 * platform sRGB space. getShared hands out one lazily created instance.
 */
package com.aspose.ms.palette;

import java.awt.color.ColorSpace;

/**
 * Implements color space for {@code ColorSpace.TYPE_CMYK}.
 */
public final class CmykColorSpace extends ColorSpace
{

    private static ColorSpace sharedInstance = null;

    private ColorSpace rgbSpace = ColorSpace.getInstance(ColorSpace.CS_sRGB);

    /**
     * Reciprocal of the sRGB exponent 2.4, used to encode linear values.
     */
    private static final double INVERSE_GAMMA = 0.4166666666666667;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    static final public synchronized ColorSpace getShared()
    {
        if (sharedInstance == null)
        {
            sharedInstance = new CmykColorSpace();
        }

        return sharedInstance;
    }

    private CmykColorSpace()
    {
        super(
                TYPE_CMYK,
                4);
    }

    @Override
    public boolean equals(Object obj)
    {
        // Any two CmykColorSpace objects are equal; instanceof already rejects null.
        return obj != null && obj instanceof CmykColorSpace;
    }

    @Override
    public float[] toRGB(float[] colorvalue)
    {
        float c = colorvalue[0];
        float m = colorvalue[1];
        float y = colorvalue[2];
        // Holds 1 minus the black component. An all-zero input therefore gives white (1,1,1).
        float k = 1.0f - colorvalue[3];
        final float rgb[] = {
                k * (1.0f - c),
                k * (1.0f - m),
                k * (1.0f - y)};

        // sRGB gamma correction
        for (int i = 0; i < 3; i++)
        {
            float channel = rgb[i];
            // Clamps linear values to 0..1; below the sRGB threshold 0.0031308 the curve is the
            // linear segment 12.92*x.
            if (channel < 0)
            {
                channel = 0;
            }

            if (channel < 0.0031308f)
            {
                rgb[i] = 12.92f * channel;
            }
            else
            {
                if (channel > 1.0f)
                {
                    channel = 1.0f;
                }
                
                rgb[i] = (float) (1.055 * Math.pow(channel, INVERSE_GAMMA) - 0.055);
            }
        }

        return rgb;
    }

    @Override
    public float[] fromRGB(float[] rgbvalue)
    {
        // reverse sRGB gamma correction
        for (int i = 0; i < 3; i++)
        {
            // Decodes to linear light in place, which overwrites the first three entries of the
            // caller's array.
            if (rgbvalue[i] < 0.040449936f)
            {
                rgbvalue[i] = rgbvalue[i] / 12.92f;
            }
            else
            {
                rgbvalue[i] = (float) Math.pow((rgbvalue[i] + 0.055) / 1.055, 2.4);
            }
        }

        final float rgb_1_r = 1.0f - rgbvalue[0];
        final float rgb_1_g = 1.0f - rgbvalue[1];
        final float rgb_1_b = 1.0f - rgbvalue[2];
        final float k;
        float c = 0.0f;
        float m = 0.0f;
        float y = 0.0f;

        // Black is the smallest inverted channel. sRGB red (1,0,0) gives k=0, c=0, m=1 and y=1.
        k = Math.min(rgb_1_r, Math.min(rgb_1_g, rgb_1_b));

        // For pure black (k=1) the divider would be zero, so c, m and y stay 0.
        if (k != 1.0f)
        {
            final float divider = 1.0f - k;
            c = (rgb_1_r - k) / divider;
            m = (rgb_1_g - k) / divider;
            y = (rgb_1_b - k) / divider;
        }

        final float cmyk[] = {
                c,
                m,
                y,
                k};

        return cmyk;
    }

    @Override
    public float[] toCIEXYZ(float[] colorvalue)
    {
        return rgbSpace.toCIEXYZ(this.toRGB(colorvalue));
    }

    @Override
    public float[] fromCIEXYZ(float[] colorvalue)
    {
        return this.fromRGB(rgbSpace.fromCIEXYZ(colorvalue));
    }
}
