/*
 * Holds an EMF+ polygon record as a point array with a separate count, plus header flag bits for
 * compressed and continuous data. computeDataSize sizes the payload from the actual points.
 * Equality and hashing depend only on the count and the points.
 */
package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.core.drawing.shared.internal.geometry.ImagesProduct;
import com.belvovio.parser.internal.core.drawing.shared.internal.objects.ArrayComparer;
import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.StringHelper;

public class DrawPolygonRecord extends AbstractShapeRecord {

    private int count;
    private ImagesProduct[] points;

    public DrawPolygonRecord() {
        setType((short) 16409);
    }

    public DrawPolygonRecord(EmfPlusRecord other) {
        super(other);
    }

    public final boolean isCompressed() {
        return isFlagSet(14);
    }

    /**
     * Flag bit 11 (0x0800); isCompressed uses bit 14 (0x4000).
     */
    public final boolean isContinuous() {
        return isFlagSet(11);
    }

    /**
     * Returns the low byte of the flags, so 0x4805 gives 0x05.
     */
    public final byte getFlags5() {
        return getFlagsByte();
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final ImagesProduct[] getPoints() {
        return points;
    }

    public final void setPoints(ImagesProduct[] value) {
        points = value;
    }

    @Override
    public String toString() {
        PathDataBuilder pointsData = new PathDataBuilder();
        pointsData.append("[");

        // Walks the field directly and appends a comma and space after every point, including the
        // last.
        for (ImagesProduct point : points) {
            pointsData.appendValue(point);
            pointsData.append(", ");
        }

        pointsData.append("]");
        return StringHelper.format(
                "{0}, Count: {1}, PointData: {2}",
                super.toString(),
                count,
                pointsData);
    }

    protected final boolean isEqualTo(DrawPolygonRecord other) {
        // Header fields are not compared, so two polygons with the same points but different flags
        // are equal.
        return (count == other.count && ArrayComparer.areEqual(points, other.points));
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
        return this.isEqualTo((DrawPolygonRecord) obj);
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = (result * 397) ^ count;
        result = (result * 397) ^ (points != null ? ArrayWrapper.wrap(points).hashCode() : 0);
        return result;
    }

    @Override
    public int computeDataSize() {
        // Four bytes for the count, then each point's own size. A null array gives 4. Two 8-byte
        // points give 20, which getRecordSize leaves unpadded and turns into 32.
        int dataSize = 4; // count
        if (points != null) {
            for (ImagesProduct point : getPoints()) {
                dataSize += point.computeDataSize();
            }
        }

        return dataSize;
    }
}
