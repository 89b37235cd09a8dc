/*
 * Represents an inclusive box of RGB values between two colors, given directly or grown around a
 * center color by a fixed limit, and tests colors against it channel by channel. Both bounds are
 * fixed once constructed.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.drawing.color.Color2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class ColorRange
{
    private final Color2 lowColor;

    public Color2 getLowColor()
    {
        return lowColor;
    }

    private final Color2 highColor;


    public Color2 getHighColor()
    {
        return highColor;
    }



    /**
     * Each channel bound is the center value minus or plus limit, clamped to 0..255; for center
     * (10, 128, 250) and limit 20 the low color is (0, 108, 230) and the high color is (30, 148,
     * 255).
     */
    public ColorRange(Color2 center, int limit)
    {
        if (center == null || center.isEmpty())
            throw new ArgumentNullException3("center");

        int from = 0;
        int to = 255;

        int lowR = MathHelper.max(center.getRed() - limit, from);
        int lowG = MathHelper.max(center.getGreen() - limit, from);
        int lowB = MathHelper.max(center.getBlue() - limit, from);


        int highR = MathHelper.min(center.getRed() + limit, to);
        int highG = MathHelper.min(center.getGreen() + limit, to);
        int highB = MathHelper.min(center.getBlue() + limit, to);

        lowColor = new Color2(lowR, lowG, lowB);
        highColor = new Color2(highR, highG, highB);
    }

    public ColorRange(Color2 lowColor, Color2 highColor)
    {
        if (lowColor == null || lowColor.isEmpty())
            throw new ArgumentNullException3("lowColor");
        if (highColor == null || highColor.isEmpty())
            throw new ArgumentNullException3("highColor");
        this.lowColor = lowColor;
        this.highColor = highColor;
    }


    /**
     * Only red, green and blue are compared, each inclusively against both bounds; a null
     * candidate throws.
     */
    public boolean contains(Color2 candidate)
    {
        return candidate.getRed() >= getLowColor().getRed()
                && candidate.getRed() <= getHighColor().getRed()

                && candidate.getGreen() >= getLowColor().getGreen()
                && candidate.getGreen() <= getHighColor().getGreen()

                && candidate.getBlue() >= getLowColor().getBlue()
                && candidate.getBlue() <= getHighColor().getBlue();
    }

    @Override
    public int hashCode()
    {
        // Multiplication binds tighter than XOR, so this is (low * 397) ^ high.
        return lowColor.hashCode() * 397 ^ highColor.hashCode();
    }

}
