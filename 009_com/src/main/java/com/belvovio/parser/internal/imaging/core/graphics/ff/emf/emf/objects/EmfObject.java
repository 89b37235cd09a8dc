/*
 * Describes a text output item: a reference point, bounds, options, the text with its character
 * codes and per-character advances, and a float text-bounds rectangle. The geometric members are
 * final and returned by reference. setText ties the text to its measurements, so callers should
 * set the text before they supply advances and count.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;

public final class EmfObject extends EmfItemBase
{
    private final Point2 position = new Point2();
    private int count;
    private int options;

    private final Rectangle2 bounds = new Rectangle2();
    private String text;
    private int[] codes;

    private int[] advances;
    /**
     * Starts as whatever RectangleF.getEmpty returns and, being final, is never replaced.
     */
    private final RectangleF textBounds = RectangleF.getEmpty();

    public Point2 getPosition()
    {
        return position;
    }

    public void copyPositionTo(Point2 dest)
    {
        dest.copyTo(position);
    }

    public int getCount()
    {
        return count;
    }

    public void setCount(int value)
    {
        count = value;
    }

    public int getOptions()
    {
        return options;
    }

    public void setOptions(int value)
    {
        options = value;
    }

    public Rectangle2 getBounds()
    {
        return bounds;
    }

    public void copyBoundsTo(Rectangle2 dest)
    {
        dest.copyTo(bounds);
    }

    public String getText()
    {
        return text;
    }

    public void setText(String value)
    {
        // a different text invalidates the advances and the count
        if (this.text != null && value != null && !StringHelper.equalsComparison(this.text, value, (short) 3))
        {
            // Runs only when both the old and the new text are non-null. A first assignment,
            // clearing to null or setting from null keeps advances and count. codes and textBounds
            // are never touched here.
            this.advances = null;
            this.count = 0;
        }
        text = value;
    }

    public final int[] getCodes()
    {
        return codes;
    }

    public final void setCodes(int[] value)
    {
        codes = value;
    }

    public int[] getAdvances()
    {
        return advances;
    }

    public void setAdvances(int[] value)
    {
        advances = value;
    }

    public final RectangleF getTextBounds()
    {
        return textBounds;
    }

    public final void copyTextBoundsTo(RectangleF dest)
    {
        dest.copyTo(textBounds);
    }
}
