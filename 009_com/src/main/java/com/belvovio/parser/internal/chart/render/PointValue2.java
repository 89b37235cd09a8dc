/*
 * Exposes a wrapped RectValue as a point whose coordinates read as 0 when the stored value is NaN.
 * Comparing, transforming and printing all use those cleaned coordinates.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.chart.render.ms.System.ObjectUtil;
import com.belvovio.parser.internal.chart.render.ms.System.SingleParser;
import com.belvovio.parser.internal.chart.render.ms.System.StringHelper;

final class PointValue2 extends ValueWrapper<RectValue> implements Measurable, Transformable, Marker2 {
    PointValue2(final RectValue nullableProperty) {
        super(nullableProperty);
    }

    public final float getX() {
        // When floatEquals reports the stored x equal to NaN, 0 is returned instead, so callers
        // never receive NaN.
        if (!ObjectUtil.floatEquals(this.wrapped.getX(), Float.NaN)) {
            return this.wrapped.getX();
        }
        return 0.0f;
    }

    public final float getY() {
        if (!ObjectUtil.floatEquals(this.wrapped.getY(), Float.NaN)) {
            return this.wrapped.getY();
        }
        return 0.0f;
    }

    @Override
    public boolean equals(final Object obj) {
        if (ObjectUtil.objectsEqual(this, obj)) {
            return true;
        }
        final PointValue2 other = TypeHelper.<PointValue2>tryCast(obj, PointValue2.class);
        if (other == null) {
            return false;
        }
        // Compares the cleaned values, so a point stored as (NaN, 3) equals one stored as (0, 3).
        return this.getX() == other.getX() && this.getY() == other.getY();
    }

    @Override
    public final Bitmap transform(final Bitmap target) {
        // Passes y before x to RectValue.create.
        return RectValue.create(target, this.getY(), this.getX());
    }

    @Override
    public final String toText() {
        // The text is the runtime class name, then x, then y, separated by single spaces.
        return StringHelper.concatObjects(ObjectUtil.getType((Object) this).getName(), Character.valueOf(' '), SingleParser.formatFloat(this.getX()), Character.valueOf(' '), SingleParser.formatFloat(this.getY()));
    }
}
