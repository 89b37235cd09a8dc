/*
 * Three-component float vector with exact component comparison, copying, cloning and a bracketed
 * text form.
 */
package com.belvovio.parser.internal.imaging.common.core.support.icc;

class Vector3 extends com.belvovio.parser.internal.c.a.e.system.CloneableBase
{
    public float x = 0;
    public float y = 0;
    public float z = 0;

    public Vector3()
    {
    }

    /**
     * Components are compared with float ==, so NaN never matches and 0.0 matches -0.0. A null
     * argument throws NullPointerException.
     */
    public static boolean isEqual(Vector3 left, Vector3 right)
    {
        return (left.x == right.x) &&
            (left.y == right.y) && (left.z == right.z);
    }

    public static boolean isNotEqual(Vector3 left, Vector3 right)
    {
        return !isEqual(left, right);
    }

    /**
     * Any object that is not a Vector3 gives false; otherwise the components decide as in isEqual.
     */
    @Override
    public boolean equals(Object obj)
    {
        return com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.isInstance(obj, Vector3.class)
            ? isEqual(com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.cast(obj, Vector3.class), this)
            : false;
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    /**
     * Each component is written with the F4 format inside square brackets.
     */
    @Override
    public String toString()
    {
        final com.belvovio.parser.internal.encoding.unicode.TextBuffer b = new com.belvovio.parser.internal.encoding.unicode.TextBuffer();
        b.appendFormat("[X={0:F4};", com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.boxFloat(x));
        b.appendFormat(" Y={0:F4};", com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.boxFloat(y));
        b.appendFormat(" Z={0:F4}]", com.belvovio.parser.internal.ported.framework.imaging.impl.operators.NumericConverter.boxFloat(z));
        return b.toString();
    }

    /**
     * Overwrites target's components; copy, clone, Clone and CloneTo all go through it.
     */
    public void copyTo(Vector3 target)
    {
        target.x = this.x;
        target.y = this.y;
        target.z = this.z;
    }

    public Vector3 copy()
    {
        final Vector3 v = new Vector3();
        copyTo(v);
        return v;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    /**
     * target must be a Vector3, or the cast throws ClassCastException.
     */
    @Override
    public void CloneTo(Object target)
    {
        copyTo((Vector3)target);
    }
}
