/*
 * Holds a raster image, an integer kind and rendering attributes, with copying and value equality
 * over all three fields.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.runtime.convert.drawing.rendering.RenderingAttributes;

public class TiffTagEntry extends ChartObjectBase
{
    private AbstractRasterImage value;

    public AbstractRasterImage getValue()
    {
        return value;
    }

    public void setValue(AbstractRasterImage value)
    {
        this.value = value;
    }

    private int kind;

    public int getKind()
    {
        return kind;
    }

    public void setKind(int value)
    {
        kind = value;
    }

    private RenderingAttributes extra;

    public RenderingAttributes getExtra()
    {
        return extra;
    }

    public void setExtra(RenderingAttributes value)
    {
        extra = value;
    }


    /**
     * The copy is shallow: value and extra references are shared with the target, not duplicated.
     */
    public void copyTo(TiffTagEntry c)
    {
        c.value = this.value;
        c.kind = this.kind;
        c.extra = this.extra;
    }

    public TiffTagEntry copy()
    {
        TiffTagEntry c = new TiffTagEntry();
        copyTo(c);
        return c;
    }

    /**
     * Both clone and Clone return a fresh shallow copy from copy.
     */
    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean sameAs(TiffTagEntry that)
    {
        // Image and attributes are compared through NumberComparer.objectsEqual, kind by plain
        // integer equality.
        if (!(NumberComparer.objectsEqual(that.value, this.value)
                && that.kind == this.kind
                && NumberComparer.objectsEqual(that.extra, this.extra)))
        {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; otherwise the next check returns
        // false.
        assert obj != null;
        if (NumberComparer.referenceEquals(null, obj))
        {
            return false;
        }
        if (NumberComparer.referenceEquals(this, obj))
        {
            return true;
        }
        return !(!(obj instanceof TiffTagEntry)) && sameAs((TiffTagEntry) obj);

    }

    public static boolean areEqual(TiffTagEntry first, TiffTagEntry second)
    {
        // A null first argument throws NullPointerException; a null second argument follows the
        // null handling in equals.
        return first.equals(second);
    }


    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        // An object that is not a TiffTagEntry throws ClassCastException.
        copyTo((TiffTagEntry) obj);
    }
}
