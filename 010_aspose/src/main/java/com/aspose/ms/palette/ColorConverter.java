/*
 * Converts between packed ARGB integers and CmykColor values using integer channel arithmetic on a
 * 0 to 255 scale, either one color at a time or element by element over arrays. Going to CMYK,
 * black is the smallest inverted channel, and cyan, magenta and yellow are scaled by the range
 * that black leaves. Alpha is dropped going to CMYK, and colors coming back from CMYK are opaque.
 */
package com.aspose.ms.palette;

import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class ColorConverter
{
    public static CmykColor[] toCmykArray(int[] argb)
    {
        // The result array has one slot per input color, and each slot is filled by copyTo from a
        // freshly built color.
        CmykColor[] cmyk = (CmykColor[])ArrayUtil2.unwrap(ArrayUtil2.createInstance(ValueConverter.getTypeInfo(CmykColor.class), argb.length));

        for (int i = 0; i < argb.length; i++)
        {
            // black is the smallest of the inverted channels
            int k = MathHelper.min(MathHelper.min(255 - (ColorUtils.fromArgb(argb[i]).getBlue() & 0xff),
                255 - (ColorUtils.fromArgb(argb[i]).getGreen() & 0xff)), 255 - (ColorUtils.fromArgb(argb[i]).getRed() & 0xff));

            // When k is 255 the color is pure black and 255 - k would be zero, so that case writes
            // 0 for C, M and Y. Example: red 200, green 100, blue 50 inverts to 55, 155 and 205,
            // so k = 55. Cyan is 255*0/200 = 0, magenta is 255*100/200 = 127, and yellow is
            // 255*150/200 = 191.
            if (k < 255)
            {
                CmykColor.fromCmyk(255 * (255 - (ColorUtils.fromArgb(argb[i]).getRed() & 0xff) - k) / (255 - k),
                    255 * (255 - (ColorUtils.fromArgb(argb[i]).getGreen() & 0xff) - k) / (255 - k),
                    255 * (255 - (ColorUtils.fromArgb(argb[i]).getBlue() & 0xff) - k) / (255 - k), k).copyTo(cmyk[i]);
            }
            else
            {
                CmykColor.fromCmyk(0, 0, 0, k).copyTo(cmyk[i]);
            }

        }

        return cmyk;
    }


    /**
     * Applies the same formula and the same k = 255 guard as the loop in toCmykArray, to a single
     * color.
     */
    public static CmykColor toCmyk(int argb)
    {

        // black is the smallest of the inverted channels
        int k = MathHelper.min(MathHelper.min(255 - (ColorUtils.fromArgb(argb).getBlue() & 0xff),
            255 - (ColorUtils.fromArgb(argb).getGreen() & 0xff)), 255 - (ColorUtils.fromArgb(argb).getRed() & 0xff));

        if (k < 255)
        {
            return CmykColor.fromCmyk(255 * (255 - (ColorUtils.fromArgb(argb).getRed() & 0xff) - k) / (255 - k)
                , 255 * (255 - (ColorUtils.fromArgb(argb).getGreen() & 0xff) - k) / (255 - k)
                , 255 * (255 - (ColorUtils.fromArgb(argb).getBlue() & 0xff) - k) / (255 - k)
                , k);
        }
        else
        {
            return CmykColor.fromCmyk(0, 0, 0, k);
        }

    }

    public static int[] toArgbArray(CmykColor[] cmyk)
    {
        int[] argb = new int[cmyk.length];

        for (int i = 0; i < cmyk.length; i++)
        {
            // Each channel is (255 - ink) * (255 - black) / 255 with integer division. For
            // example, cyan 0 with black 128 gives red 255*127/255 = 127.
            argb[i] = ColorUtils.toArgb(ColorUtils.rgb((255 - (cmyk[i].getCyan() & 0xff)) * (255 - (cmyk[i].getBlack() & 0xff)) / 255,
                (255 - (cmyk[i].getMagenta() & 0xff)) * (255 - (cmyk[i].getBlack() & 0xff)) / 255,
                (255 - (cmyk[i].getYellow() & 0xff)) * (255 - (cmyk[i].getBlack() & 0xff)) / 255));
        }

        return argb;
    }

    public static int toArgb(CmykColor cmyk)
    {
        // Here ink and black are added and capped at 255, then the sum is subtracted from 255.
        // Cyan 100 with black 50 gives red 255 - 150 = 105, and any ink plus black that reaches
        // 255 gives a channel of 0.
        int r = MathHelper.min(255, (cmyk.getCyan() & 0xff) + (cmyk.getBlack() & 0xff));
        int g = MathHelper.min(255, (cmyk.getMagenta() & 0xff) + (cmyk.getBlack() & 0xff));
        int b = MathHelper.min(255, (cmyk.getYellow() & 0xff) + (cmyk.getBlack() & 0xff));

        return ColorUtils.toArgb(ColorUtils.rgb(255 - r, 255 - g, 255 - b));
    }

}
