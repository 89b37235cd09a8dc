/*
 * Vector3 is a mutable three-float value holder. Equality goes through the static valuesEqual, and
 * every copy or clone path goes through copyTo into a fresh instance. toString formats x, y and z
 * in that order.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Struct;

class Vector3 extends Struct
{
    public float x;
    public float y;
    public float z;

    public Vector3()
    {
    }

    public static boolean valuesEqual(
        Vector3 first,
        Vector3 second
    )
    {
        // The fields are compared with float ==, so a component that is NaN makes the vectors
        // unequal, even to themselves, and 0.0f equals -0.0f. A null argument throws
        // NullPointerException.
        return first.x == second.x && (first.y == second.y) && (first.z == second.z);
    }

    public static boolean valuesNotEqual(
        Vector3 first,
        Vector3 second
    )
    {
        return !valuesEqual(first, second);
    }

    @Override
    public boolean equals(
        Object obj
    )
    {
        // The instanceof check turns null and other types into false before valuesEqual would
        // dereference them.
        if (obj instanceof Vector3)
        {
            return valuesEqual((Vector3) obj, this);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        return super.hashCode();
    }

    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();
        // Each component is appended with its own format string from ErrorMessages.getString.
        builder.appendFormat(ErrorMessages.getString(""), new Object[]{x});
        builder.appendFormat(ErrorMessages.getString(""), new Object[]{y});
        builder.appendFormat(ErrorMessages.getString(""), new Object[]{z});
        return builder.toString();
    }

    public void copyTo(
        Vector3 target
    )
    {
        target.x = x;
        target.y = y;
        target.z = z;
    }

    public Vector3 copy()
    {
        Vector3 result = new Vector3();
        copyTo(result);
        return result;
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

    @Override
    public void CloneTo(
        Object obj
    )
    {
        // The cast throws ClassCastException when obj is not a Vector3.
        copyTo((Vector3) obj);
    }
}
