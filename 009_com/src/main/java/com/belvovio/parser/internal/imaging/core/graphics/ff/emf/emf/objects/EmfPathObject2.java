/*
 * Pairs an EmfPathHeader with an array of rectangles. prepareHeader must run after both have been
 * set.
 */
package com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects;

import com.belvovio.parser.internal.graphics.Rectangle2;

public final class EmfPathObject2 extends EmfItemBase
{
    private EmfPathHeader header;
    private Rectangle2[] rects;

    public EmfPathHeader getHeader()
    {
        return header;
    }

    public void setHeader(EmfPathHeader value)
    {
        header = value;
    }

    public Rectangle2[] getRects()
    {
        return rects;
    }

    public void setRects(Rectangle2[] value)
    {
        rects = value;
    }

    public void prepareHeader()
    {
        // For example, 3 rects with non-empty bounds give count 3 and dataSize 48. Empty bounds
        // give count 0 while dataSize is still 48. Null rects give count 0 and leave dataSize at
        // its old value.
        int entrySize = 16;
        header.setCount(rects != null ? ((!header.getBounds().isEmpty() ? rects.length : 0)) : 0);
        // 32 and 1 are the only values the header setters accept, so these calls do not throw, but
        // the header must be non-null.
        header.setSize(32);
        if (rects != null)
        {
            header.setDataSize(rects.length * entrySize);
        }
        header.setType(0x00000001);
    }
}
