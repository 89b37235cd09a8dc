/*
 * A single entry pairs a position with a ColorSlot that wraps its color; the entry can apply that
 * color to a shape and report it back as an Rgb. Two entries are equal when both their positions
 * and their slots are equal, while the hash uses only the slot.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.Rgb;
import com.belvovio.parser.internal.chart.render.core.internal.util.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.internal.workbook.Equality;
import com.belvovio.parser.internal.chart.render.core.ms.System.ObjectUtil;

public class PointEntry implements ItemEntry, ChartListener {
    private float position;
    ColorSlot data;

    PointEntry(float position, Color2 format) {
        this.position = position;
        this.data = new ColorSlot(format);
    }

    PointEntry(PointEntry source) {
        this.position = source.position;
        // The copy gets its own ColorSlot built from the source's slot, so it does not hold the
        // source's slot object.
        this.data = new ColorSlot(source.data);
    }

    final void applyTo(Shape3 shape, RenderOptions renderOptions) {
        data.applyTo(shape, renderOptions);
    }

    //region ItemEntry
    @Override
    public final float getPosition() {
        return position;
    }

    Rgb getFormat() {
        return data.getFormat();
    }
    //endregion

    //region Equality
    @Override
    public boolean equals(Object obj) {
        // Objects that are not PointEntry instances, null included, are unequal before the
        // reference check is reached.
        PointEntry entry = TypeHelper.asType(obj, PointEntry.class);
        if (entry == null) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }

        return Equality.floatsEqual(position, entry.position)
                && Equality.objectsEqual(data, entry.data);
    }
    //endregion

    //region Object class implementation
    @Override
    public int hashCode() {
        // Position is left out of the hash, so entries that differ only in position share a hash
        // value.
        return data.hashCode();
    }
    //endregion
}
