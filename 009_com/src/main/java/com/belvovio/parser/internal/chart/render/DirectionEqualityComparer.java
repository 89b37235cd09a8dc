package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.HashCodes;

/**
 * Compares two instances of a DirectionalTransform class.
 */
class DirectionEqualityComparer extends EqualityComparerBase
{
    /**
     *  Gets the default comparer for the comparer that compares two instances of a DirectionalTransform
     * class.
     */
    public static final DirectionEqualityComparer INSTANCE = new DirectionEqualityComparer();
    
    protected boolean areEqual(DirectionalTransform x, DirectionalTransform y)
    {
        // Equal only when both direction and rotation match; computeHash uses the same two fields,
        // so equal instances hash alike.
        return x.getDirection() == y.getDirection() && x.getRotation() == y.getRotation();
    }

    /**
     *
     * @param descr The object for which a hash code is to be computed.
     * @return A hash code for the specified object.
     */
    protected int computeHash(DirectionalTransform descr)
    {
        // Int arithmetic wraps on overflow, which is harmless for a hash.
        return ((-324743029 + HashCodes.getHashCode(descr.getDirection())) * 486187739) + HashCodes.getHashCode(descr.getRotation());
    }

    @Override
    protected int computeHash(Object obj) {
        // The cast throws ClassCastException for arguments of any other type.
        return computeHash((DirectionalTransform) obj);
    }

    @Override
    protected boolean areEqual(Object x, Object y) {
        return areEqual((DirectionalTransform) x, (DirectionalTransform) y);
    }
}
