/*
 * A chart point keeps its color as a Color2 and its position and color in a PointData store that
 * the base class attaches on demand. Each constructor that takes a position builds the color first
 * and hands that same object to a new PointData. The parent-only constructor leaves the store to
 * be made later through createPointData. Position reads and writes go through the store and fall
 * back to zero or a bare change notification when none exists, and copyFrom mirrors another
 * point's store state into this one.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper;

public final class ChartPoint extends DataLabelFormatBase implements PointBase {
    private Color2 format;

    ChartPoint(ChartDocument parent) {
        super(parent);
    }

    ChartPoint(ChartDocument parent, float position, Rgb format) {
        super(parent);

        // ensureInitialized runs before the color is assigned, and the Color2 built next is the
        // same instance passed to the new PointData, so the point and its store share one color
        // object.
        ensureInitialized();
        this.format = new Color2(this, format.toArgb());

        setStore(new PointData(parent, position, this.format));
    }

    ChartPoint(ChartDocument parent, float position, int xlColor_Automatic) {
        super(parent);

        ensureInitialized();
        this.format = new Color2(this, xlColor_Automatic);

        setStore(new PointData(parent, position, this.format));
    }

    ChartPoint(ChartDocument parent, float position, int xlColor_Automatic, boolean invertColor) {
        super(parent);

        ensureInitialized();
        this.format = new Color2(this, xlColor_Automatic, invertColor);

        setStore(new PointData(parent, position, this.format));
    }

    @Override
    void initFormat() {
        this.format = new Color2(this);
    }

    @Override
    Object createPointData() {
        return new PointData(getParent(), format);
    }

    final PointData getPointData() {
        return (PointData) getStore();
    }

    //region PointBase
    @Override
    public final float getPosition() {
        if (hasStore()) {
            return getPointData().getPosition();
        }
        // Without a store no position has been recorded, so zero is reported.
        return 0f;
    }

    @Override
    public final void setPosition(float value) {
        // The change is announced even when no store exists, and in that case the value itself is
        // not kept.
        onValueChanged(0, value);

        if (hasStore()) {
            getPointData().setPosition(value);
        }
    }

    @Override
    public final PointFormat getFormat() {
        ensureInitialized();
        return format;
    }
    //endregion

    final void appendPoint(ItemEntry entry) {
        ensureStore();
        getPointData().appendPoint(entry);
    }

    final void copyFrom(PointBase point) {
        // Nothing is copied when neither side holds data; the cast expects every PointBase passed
        // in to derive from DataLabelFormatBase.
        if (!hasStore() && !((DataLabelFormatBase) point).hasStore()) {
            return;
        }

        ensureStore();

        ChartPoint chartPoint = TypeHelper.asType(point, ChartPoint.class);
        if (chartPoint != null) {
            if (chartPoint.hasStore()) {
                getPointData().copyFrom(chartPoint.getPointData());
            } else {
                // A source point with no store makes this point drop its own, including the one
                // ensureStore just created, so both end up without a store.
                setStore(null);
            }
        } else if (TypeHelper.isType(point, PointData.class)) {
            // A plain PointData source is copied directly into this point's store.
            getPointData().copyFrom(point);
        }
    }
}
