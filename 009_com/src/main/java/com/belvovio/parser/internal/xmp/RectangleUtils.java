/*
 * Returns the smallest rectangle covering both inputs. For (0,0,10,10) and (5,5,10,10), left and
 * top are 0, and width and height are each max(10,15) - 0 = 15.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public final class RectangleUtils
{
    public static RectangleF intersect(RectangleF rect1, RectangleF rect2)
    {
        float commonLeft = MathHelper.min(rect1.getX(), rect2.getX());
        float commonTop = MathHelper.min(rect1.getY(), rect2.getY());
        float commonWidth = MathHelper.max(rect1.getRight(), rect2.getRight()) - commonLeft;
        float commonHeight = MathHelper.max(rect1.getBottom(), rect2.getBottom()) - commonTop;

        return new RectangleF(commonLeft, commonTop, commonWidth, commonHeight);
    }
}
