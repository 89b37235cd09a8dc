package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.encoding2.PathDataBuilder;
import com.belvovio.parser.internal.c.a.s.internal.gl.PointData;
import com.belvovio.parser.internal.c.a.s.internal.x2.ArrayHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.SingleParser;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

/**
 * Draws a series of cardinal spline curve segments that are defined by a series
 * of points represents the EMF+ Curve record.
 */
public class CurveRecord extends AbstractShapeRecord {
    
    /*
     * Valid values: MUST be set to a 2-byte double word offset of a PathPointType byte in the Points array.
     */
	private int offset8;
	
    /*
     * An optional 16-bit unsigned integer number of segments to draw. If zero is specified for this field, the curve is drawn through the last point in the points array. The segment count MUST be greater than zero.
     */
	private int numSegments;
	
    /*
     * A 32-bit floating-point value that specifies how winding the curve is.
     * Valid values: MUST be in the range 0 through 1.
     */
	private float tension;
	
    /**
     * A 32-bit signed integer that specifies the number of PointF or PointR objects
     * in the Points array.
     */
	private int count;
	
	/**
	 * May be null, which toString, hashCode and computeDataSize treat as no points. It is kept
	 * apart from count, and the two are never checked against each other.
	 */
	private PointData[] pointData;
	
    /**
     * Initializes a new instance of the {@link CurveRecord} class.
     */
    public CurveRecord()
    {
        setType((short) 16408);
    }

    /**
     * Initializes a new instance of the {@link CurveRecord} class with previous
     * record
     *
     * @param previousRecord The previous record.
     */
    public CurveRecord(EmfPlusRecord previousRecord) {
        super(previousRecord);
    }

    /**
     * Gets a Boolean that indicates whether data points are compressed using 
     * EmfPlusPointRRecord Object.
     * 
     * If this field is 1, and the type is EmfPlusRecordTypePointPath, the points
     * are compressed using the EmfPlusPointRRecord Object. Otherwise, they stored
     * as PointF Objects.
     * @return A Boolean that indicates whether data points are compressed using 
     * EmfPlusPointRRecord Object.
     * 
     * If this field is 1, and the type is EmfPlusRecordTypePointPath, the points
     * are compressed using the EmfPlusPointRRecord Object. Otherwise, they stored
     * as PointF Objects.
     */
    public final boolean isCompressed()
    {
        // Reads flag index 14, the same index ArcRecord reads as its integer-format flag.
        return isFlagSet(14);
    }

    /**
     * Has no storage of its own; it returns the byte from getFlagsByte, so anything that changes
     * that byte changes this value.
     */
    public final byte getTypeByte() {
        return getFlagsByte();
    }

	/**
     * A 32-bit floating-point value that specifies how winding the curve is.
     * Valid values: MUST be in the range 0 through 1.
     * @return A 32-bit floating-point value that specifies how winding the curve
     * is.
     * Valid values: MUST be in the range 0 through 1.
     */
    public final float getTension()
    {
        return tension;
    }

	/**
     * A 32-bit floating-point value that specifies how winding the curve is.
     * Valid values: MUST be in the range 0 through 1.
     * @param value A 32-bit floating-point value that specifies how winding the
     * curve is.
     * Valid values: MUST be in the range 0 through 1.
     */
    public final void setTension(float value)
    {
        // No range check; values outside 0 through 1 are stored as given.
        tension = value;
    }
	
	/**
     * This field MUST be set to a 2-byte double word offset of a PathPointType byte in the Points array.
     * Valid values: MUST be a 2-byte double word offset of a PathPointType byte in
     * the Points array.
     * @return This field MUST be set to a 2-byte double word offset of a
     * PathPointType byte in the Points array.
     * Valid values: MUST be a 2-byte double word offset of a PathPointType byte in
     * the Points array.
     */
    public final int getOffset()
    {
        return offset8;
    }

	/**
     * This field MUST be set to a 2-byte double word offset of a PathPointType byte in the Points array.
     * Valid values: MUST be a 2-byte double word offset of a PathPointType byte in
     * the Points array.
     * @param value This field MUST be set to a 2-byte double word offset of a
     * PathPointType byte in the Points array.
     * Valid values: MUST be a 2-byte double word offset of a PathPointType byte in
     * the Points array.
     */
    public final void setOffset(int value)
    {
        // Stored as given; it is not checked against the point array.
        offset8 = value;
    }
	
	/**
     * An optional 16-bit unsigned integer number of segments to draw.
     * If zero is specified for this field, the curve is drawn through the last
     * point in the points array.
     * The segment count MUST be greater than zero.
     * @return An optional 16-bit unsigned integer number of segments to draw.
     * If zero is specified for this field, the curve is drawn through the last
     * point in the points array.
     * The segment count MUST be greater than zero.
     */
    public final int getNumSegments()
    {
        return numSegments;
    }

	/**
     * An optional 16-bit unsigned integer number of segments to draw.
     * If zero is specified for this field, the curve is drawn through the last
     * point in the points array.
     * The segment count MUST be greater than zero.
     * @param value An optional 16-bit unsigned integer number of segments to draw.
     * If zero is specified for this field, the curve is drawn through the last
     * point in the points array.
     * The segment count MUST be greater than zero.
     */
    public final void setNumSegments(int value)
    {
        // Stored as given; zero and out-of-range values are accepted.
        numSegments = value;
    }
	
	/**
     * A 32-bit signed integer that specifies the number of PointF or PointR objects
     * in the Points array.
     * @return A 32-bit signed integer that specifies the number of PointF or
     * PointR objects in the Points array.
     */
    public final int getCount()
    {
        return count;
    }

	/**
     * A 32-bit signed integer that specifies the number of PointF or PointR objects
     * in the Points array.
     * @param value A 32-bit signed integer that specifies the number of PointF or
     * PointR objects in the Points array.
     */
    public final void setCount(int value)
    {
        // Setting count does not resize or check pointData, and setting pointData does not update
        // count.
        count = value;
    }

	/**
     * An array of 8-byte PointF or 4-byte PointR objects that define the points of the curve. Each of these objects represents a set of coordinates (x, y) in the logical coordinate space.
     * If the field Count is 1 and the IsCompressed is 1, the use of PointR results in no line segments being drawn. A maximum of one pair of axes is used when the IsCompressed field is 1.
     * @return An array of 8-byte PointF or 4-byte PointR objects that define the
     * points of the curve. Each of these objects represents a set of coordinates
     * (x, y) in the logical coordinate space.
     * If the field Count is 1 and the IsCompressed is 1, the use of PointR results
     * in no line segments being drawn. A maximum of one pair of axes is used when
     * the IsCompressed field is 1.
     */
    public final PointData[] getPointData()
    {
        return pointData;
    }

	/**
     * An array of 8-byte PointF or 4-byte PointR objects that define the points of the curve. Each of these objects represents a set of coordinates (x, y) in the logical coordinate space.
     * If the field Count is 1 and the IsCompressed is 1, the use of PointR results in no line segments being drawn. A maximum of one pair of axes is used when the IsCompressed field is 1.
     * @param value An array of 8-byte PointF or 4-byte PointR objects that define
     * the points of the curve. Each of these objects represents a set of
     * coordinates (x, y) in the logical coordinate space.
     * If the field Count is 1 and the IsCompressed is 1, the use of PointR results
     * in no line segments being drawn. A maximum of one pair of axes is used when
     * the IsCompressed field is 1.
     */
    public final void setPointData(PointData[] value)
    {
        // Stores the caller's array reference, so later changes to that array show up in this
        // record.
        pointData = value;
    }
	
    @Override
    public String toString() {
        // Builds a list such as "[p1, p2, ]", with a separator after every point. A null array and
        // an empty array both print "[]".
        PathDataBuilder stb = new PathDataBuilder();
        stb.append("[");
        if (pointData != null) {
            for (PointData point : pointData) {
                stb.appendPoint(point);
                stb.append(", ");
            }
        }
        stb.append("]");

        return StringHelper.format("{0}, Offset: {1}, NumSegments: {2}, Tension: {3}, Count: {4}, PointData: {5}",
                super.toString(), offset8, numSegments, tension, count, stb);
    }

    /**
     * Compares all five fields, but not the flags or type. Tension goes through
     * SingleParser.equalsFloat rather than ==, and the points are compared with
     * ArrayHelper.equalsArray.
     */
    protected final boolean isEqualTo(CurveRecord other) {
        return offset8 == other.offset8 && numSegments == other.numSegments
                && SingleParser.equalsFloat(tension, other.tension) && count == other.count
                && ArrayHelper.equalsArray(pointData, other.pointData);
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
        return isEqualTo((CurveRecord) obj);
    }

    @Override
    public int hashCode() {
        // In Java, * binds tighter than ^, so each step is (hash * 397) ^ field, and overflow
        // wraps. For example, offset 2 and numSegments 3 give 2 * 397 = 794, then 794 ^ 3 = 793.
        // Changing the order of fields changes every hash.
        int hashCode = offset8;
        hashCode = hashCode * 397 ^ numSegments;
        hashCode = hashCode * 397 ^ SingleParser.floatHashCode(tension);
        hashCode = hashCode * 397 ^ count;
        // A null point array contributes 0, matching how equals treats it.
        hashCode = hashCode * 397 ^ (pointData != null ? ArrayWrapper.wrap(pointData).hashCode() : 0);

        return hashCode;
    }

    @Override
    public int computeDataSize() {
        // Starts from a fixed 16 bytes and adds each point's own size. If each point reports 8,
        // three points give 16 + 24 = 40.
        int dataSize = 16;

        if (pointData != null) {
            for (PointData data : getPointData()) {
                dataSize += data.computeDataSize();
            }
        }

        return dataSize;
    }
    
}
