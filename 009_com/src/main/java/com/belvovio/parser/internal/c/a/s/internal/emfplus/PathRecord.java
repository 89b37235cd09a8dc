package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.core.drawing.shared.internal.objects.ArrayComparer;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ObjectUtil;

/**
 * Object record that holds path points. Its object id and compression flag are read from the
 * flags.
 */
public class PathRecord extends com.belvovio.parser.internal.c.a.s.internal.emfplus.AbstractRecord2 {

    public PathRecord(EmfPlusRecord other) {
        super(other);
    }

    public final boolean isCompressed() {
        // Tests bit 7 (mask 0x80) of flags.
        return (getFlags() & 0x80) > 0;
    }

    public final short getObjectId() {
        // Keeps the low 8 bits of flags, so flags 0x8003 gives id 3.
        return (short) (getFlags() & 0xFF);
    }

    public final ImageSource[] getPoints() {
        return points;
    }

    public final void setPoints(ImageSource[] value) {
        points = value;
    }

    private ImageSource[] points;

    /// <summary>
    /// Determines if object is equal to another object of the same type.
    /// </summary>
    /// <param name="other">Another object to compare.</param>
    /// <returns>A value indicating whether object is equal to another object of the same type.</returns>
    protected final boolean isEqualTo(PathRecord other) {
        // Adds an element-wise comparison of the point arrays to the base check. Two null arrays
        // are passed to ArrayComparer as they are.
        return (super.isEqualTo(other) && ArrayComparer.areEqual(getPoints(), other.getPoints()));
    }

    /// <summary>
    /// Determines whether the specified object is equal to this instance.
    /// </summary>
    /// <param name="obj">The object to compare with this instance.</param>
    /// <returns>
    /// <c>true</c> if the specified object is equal to this instance; otherwise, <c>false</c>.
    /// </returns>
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
        return this.isEqualTo((PathRecord) obj);
    }

    /// <summary>
    /// Returns a hash code for this instance.
    /// </summary>
    /// <returns>
    /// A 32-bit signed integer that is the hash code for this instance.
    /// </returns>
    @Override
    public int hashCode() {
        int result = 0;
        result = (result * 397) ^ (super.hashCode());
        // Null points contribute 0. Otherwise the wrapper hashes the array contents rather than
        // its identity.
        result = (result * 397) ^ (getPoints() != null ? ArrayWrapper.wrap(getPoints()).hashCode() : 0);
        return result;
    }
}
