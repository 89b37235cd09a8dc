/*
 * Builds a table of size colours running from one colour toward another, choosing a method by the
 * two alphas. When both are opaque, each channel steps linearly. When either is fully transparent,
 * the alpha fades while the RGB of the visible colour is kept. Otherwise, ColorMixer performs
 * alpha-weighted mixing at each step.
 */
package com.aspose.email.internal.palette;

import com.aspose.email.internal.drawing.Color2;

public class LinearColorRamp
{

    private final int size;

    public LinearColorRamp(int size)
    {
        this.size = size;
    }

    public Color2[] createRamp(Color2 color1, Color2 color2)
    {
        boolean isOpaque1 = (color1.getAlpha() & 0xff) == 255;
        boolean isOpaque2 = (color2.getAlpha() & 0xff) == 255;

        if (isOpaque1 && isOpaque2)
        {
            return createLinearRamp(color1, color2);
        }
        else
        {
            return createMixedRamp(color1, color2);
        }
    }

    private Color2[] createLinearRamp(Color2 c1, Color2 c2)
    {
        Color2[] ramp = new Color2[size];
        // The step is 1/size, so the last entry sits at (size-1)/size of the way and does not
        // reach c2 exactly. For size 256 and red going from 0 to 255, the last red is
        // (int)(255*255/256 + 0.5) = 254.
        float step = 1f / ramp.length;

        int a1 = c1.getAlpha() & 0xff;
        int r1 = c1.getRed() & 0xff;
        int g1 = c1.getGreen() & 0xff;
        int b1 = c1.getBlue() & 0xff;

        int da = (c2.getAlpha() & 0xff) - a1;
        int dr = (c2.getRed() & 0xff) - r1;
        int dg = (c2.getGreen() & 0xff) - g1;
        int db = (c2.getBlue() & 0xff) - b1;

        for (int i = 0; i < ramp.length; i++)
        {
            // Adding 0.5 before the int cast rounds to nearest, since every interpolated value
            // lies between the two endpoint channels and so is never negative.
            ramp[i] = Color2.fromArgb(
                    (int) (a1 + (i * da) * step + 0.5),
                    (int) (r1 + (i * dr) * step + 0.5),
                    (int) (g1 + (i * dg) * step + 0.5),
                    (int) (b1 + (i * db) * step + 0.5)
            );
        }
        return ramp;
    }

    /**
     * Reached only when at least one colour is not fully opaque; a zero alpha on either side
     * selects the fade path.
     */
    private Color2[] createMixedRamp(Color2 c1, Color2 c2)
    {
        int a1 = c1.getAlpha() & 0xff;
        int a2 = c2.getAlpha() & 0xff;

        if (a1 != 0 && a2 != 0)
        {
            return createBlendedRamp(c1, c2);
        }
        else
        {
            return createFadeRamp(a1, a2, c1, c2);
        }
    }

    /**
     * Unlike the other paths, both endpoints are stored exactly, and the interior alpha runs from
     * a1 to a2 over lastIndex steps. With a1 = 0, a2 = 200 and size 256, entry 51 gets alpha
     * (int)(200*51/255) = 40, using c2's RGB.
     */
    private Color2[] createFadeRamp(int a1, int a2, Color2 c1, Color2 c2)
    {
        int lastIndex = size - 1;
        Color2[] ramp = new Color2[lastIndex + 1];
        float da = a2 - a1;

        // When both colours are invisible, every entry is ARGB 0, whatever RGB the inputs carried.
        if (a1 == 0 && a2 == 0)
        {
            for (int i = 0; i < ramp.length; i++)
            {
                ramp[i] = Color2.fromArgb(0);
            }
        }
        else if (a1 == 0)
        {
            ramp[0] = c1;
            ramp[lastIndex] = c2;
            for (int i = 1; i < ramp.length - 1; i++)
            {
                ramp[i] = Color2.withAlpha((int) (a1 + da * ((float) i / lastIndex)) & 0xff, c2);
            }
        }
        else if (a2 == 0)
        {
            ramp[0] = c1;
            ramp[lastIndex] = c2;
            for (int i = 1; i < ramp.length - 1; i++)
            {
                ramp[i] = Color2.withAlpha((int) (a1 + da * ((float) i / lastIndex)) & 0xff, c1);
            }
        }
        return ramp;
    }

    /**
     * t = i/size never reaches 1, so the last entry stops one step short of c2. The mixer weights
     * RGB by alpha, so a low-alpha end adds little tint to the partly transparent entries.
     */
    private Color2[] createBlendedRamp(Color2 c1, Color2 c2)
    {
        Color2[] ramp = new Color2[size];

        int a1 = c1.getAlpha() & 0xff;
        int r1 = c1.getRed() & 0xff;
        int g1 = c1.getGreen() & 0xff;
        int b1 = c1.getBlue() & 0xff;

        int a2 = c2.getAlpha() & 0xff;
        int r2 = c2.getRed() & 0xff;
        int g2 = c2.getGreen() & 0xff;
        int b2 = c2.getBlue() & 0xff;

        for (int i = 0; i < ramp.length; i++)
        {
            float t = (float) i / ramp.length;
            ramp[i] = ColorMixer.interpolate(a1, r1, g1, b1, a2, r2, g2, b2, 1f - t, t);
        }
        return ramp;
    }
}
