/*
 * Holds an EMF+ curve record drawn through a point array with a tension value, with brush handling
 * inherited from FillBrushRecord. Header flag bits mark compressed, relative and closed data.
 * computeDataSize sizes the payload from the actual points. Equality combines the base comparison
 * with tension, count and points, and hashing combines the brush id with the same three fields.
 */
package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.core.drawing.shared.internal.geometry.ImagesProduct;
import com.belvovio.parser.internal.core.drawing.shared.internal.objects.ArrayComparer;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.SingleParser;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.StringHelper;

public class DrawCurveRecord extends FillBrushRecord {

    private float tension;
    /**
     * Stored separately from points and never checked against points.length; computeDataSize
     * ignores it.
     */
    private int count;
    private ImagesProduct[] points;

    public DrawCurveRecord() {
        setType((short) 16406);
    }

    public DrawCurveRecord(EmfPlusRecord other) {
        super(other);
    }

    public final boolean isCompressed() {
        return isFlagSet(14);
    }

    /**
     * Flag bit 13 (0x2000); bits 14 and 11 give the compressed and closed tests.
     */
    public final boolean isRelative() {
        return isFlagSet(13);
    }

    public final boolean isClosed() {
        return isFlagSet(11);
    }

    public final float getTension() {
        return this.tension;
    }

    public final void setTension(float value) {
        this.tension = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int value) {
        this.count = value;
    }

    public final ImagesProduct[] getPoints() {
        return this.points;
    }

    public final void setPoints(ImagesProduct[] value) {
        this.points = value;
    }

    @Override
    public String toString() {
        PathDataBuilder pointsData = new PathDataBuilder();
        pointsData.append("[");
        // Each point is followed by a comma and space, including the last, so two points print as
        // [p1, p2, ].
        for (ImagesProduct point : getPoints()) {
            pointsData.appendValue(point);
            pointsData.append(", ");
        }

        pointsData.append("]");

        return StringHelper.format(
                "{0}, Tension: {1}, Count: {2}, PointData: {3}",
                super.toString(),
                tension,
                count,
                pointsData);
    }

    protected final boolean isEqualTo(DrawCurveRecord other) {
        // Leaves the inherited fields to FillBrushRecord's comparison, then checks tension, count
        // and the points arrays.
        return (super.isEqualTo(other)
                && SingleParser.areEqual(tension, other.tension) && count == other.count && ArrayComparer.areEqual(points, other.points));
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (ObjectUtil.getType(obj) != ObjectUtil.getType(this)) {
            return false;
        }
        return this.isEqualTo((DrawCurveRecord) obj);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Seeds the hash with the brush id, so records that differ only in brush hash differently.
        result = (result * 397) ^ getBrushId();
        result = (result * 397) ^ SingleParser.getHashCode(tension);
        result = (result * 397) ^ count;
        result = (result * 397) ^ (points != null ? ArrayWrapper.wrap(points).hashCode() : 0);
        return result;
    }

    @Override
    public int computeDataSize() {
        int dataSize = 12; // fillBrushId + tension + count
        // A null points array leaves the size at 12. Otherwise each point adds its own size, so
        // three 8-byte points give 36. getRecordSize pads the total only if it is not a multiple
        // of 4.
        if (getPoints() != null) {
            for (ImagesProduct point : getPoints()) {
                dataSize += point.computeDataSize();
            }
        }

        return dataSize;
    }
}
