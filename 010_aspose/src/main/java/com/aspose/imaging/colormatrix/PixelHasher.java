/*
 * Maps linear pixel indices to bitmap coordinates to read or write single pixels, and turns a
 * color into an int by parsing its joined hex channel strings; hashAll walks the bitmap and
 * applies both.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.CultureUtil;
import com.aspose.slides.p6a2feef8.convert.DecimalNumber;
import com.aspose.slides.p6a2feef8.convert.IntConverter;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;

public class PixelHasher
{
	/**
     * Gets the pixel at a linear index.
     * @param bmp<Bitmap>
     * @param i<long>
     * @return Color.
     */
    public static ColorValue pixelAt(Bitmap bmp, long i)
    {
        int x;
        // y is i / width rounded to a whole number and x is width minus y; for width 10 and i 23,
        // 2.3 gives y 2 and x 8, and pairs failing the check return ColorValue.empty().
        x = bmp.getWidth2() - (CultureUtil.toInt(MathHelper.round(DecimalNumber.divide( DecimalNumber.fromLong(i),  DecimalNumber.fromInt(bmp.getWidth2())).unwrap(), 0).unwrap()));
        int y = CultureUtil.toInt(MathHelper.round(DecimalNumber.divide( DecimalNumber.fromLong(i),  DecimalNumber.fromInt(bmp.getWidth2())).unwrap(), 0).unwrap());
        if ((y < bmp.getWidth2()) && (x < bmp.getHeight2()))
        {
            return bmp.getPixel(x, y);
        }
        return ColorValue.empty();
    }
    /**
     * Sets the pixel at a linear index.
     * @param bmp<Bitmap[]>
     * @param i<long>
     * @param c<Color>
     */
    public static  void setPixelAt(Bitmap[] bmp, long i, ColorValue c)
    {
        int x;
        // Same index mapping as pixelAt, but the write happens only when x is below the width and
        // y below the height.
        x = bmp[0].getWidth2() - (CultureUtil.toInt(MathHelper.round(DecimalNumber.divide( DecimalNumber.fromLong(i),  DecimalNumber.fromInt(bmp[0].getWidth2())).unwrap(), 0).unwrap()));
        int y = CultureUtil.toInt(MathHelper.round(DecimalNumber.divide( DecimalNumber.fromLong(i),  DecimalNumber.fromInt(bmp[0].getWidth2())).unwrap(), 0).unwrap());
        if ((x < bmp[0].getWidth2()) && (y < bmp[0].getHeight2()))
        {
            bmp[0].setPixel(x, y, c.copy());
        }
    }
    /**
     * Hashes the color by parsing its hex RGB digits.
     * @param color<Color>
     * @return int.
     */
    public static int hashColor(ColorValue color)
    {
        // Each channel is formatted with {0:x}, and the three strings are joined and then parsed
        // with style 515.
        return IntConverter.parse(StringHelper.concat(StringHelper.format("{0:x}", (  color.getR())),StringHelper.format("{0:x}", (  color.getG())),StringHelper.format("{0:x}", (  color.getB()))), 515);
    }
    /**
     * Hashes all pixels.
     * @param bmp<Bitmap>
     * @return int[].
     */
    public static int[] hashAll(Bitmap bmp)
    {
        int[] data = new int[bmp.getWidth2() * bmp.getHeight2()];
        for (int y = 0; y < bmp.getHeight2(); y++)
        {
            for (int x = 0; x < bmp.getWidth2(); x++)
            {
                // Indices run in row-major order, y * width + x, giving one entry per pixel.
                long i = (y * bmp.getWidth2()) + x;
                data[ (int)i] = hashColor(pixelAt(bmp, i).copy());
            }
        }
        return data;
    }

}
