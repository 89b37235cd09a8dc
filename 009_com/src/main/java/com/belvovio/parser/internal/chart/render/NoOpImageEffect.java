/*
 * Image effect that leaves the bitmap untouched. Its instances are interchangeable: any two
 * compare equal, all share one class-based hash code, and each reports the shared no-op defaults
 * singleton as its owner.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.internal.conversion.TypeHelper;

public class NoOpImageEffect
        extends
        ImageEffect
        implements
        NoOpEffect,
        Visitable {

    NoOpImageEffect(ChartDocument document) {
        super(document);
    }

    public final NoOpHolder getNoOpHolder() {
        return NoOpDefaults.INSTANCE;
    }

    @Override
    Bitmap applyEffect(Bitmap image, Shape3 shape) {
        return image;
    }

    @Override
    public boolean equals(Object obj) {
        NoOpImageEffect other = TypeHelper.cast(obj, NoOpImageEffect.class);
        if (other == null)
            return false;
        else
            return true;
    }

    @Override
    public int hashCode() {
        // A constant per class, consistent with every instance being equal to every other.
        return NoOpImageEffect.class.hashCode();
    }

    @Override
    public ChartObject getOwner() {
        return getNoOpHolder();
    }
}
