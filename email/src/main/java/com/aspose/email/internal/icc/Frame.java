/*
 * Frame is a mutable value holder for six integer edge and size fields (left, top, right, bottom,
 * width, height). Its clone and copy methods all go through copyTo, so a copy is always a separate
 * Frame with every field duplicated. Equality compares the six fields one by one, and toString
 * formats them in the same order.
 */
package com.aspose.email.internal.icc;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ObjectEquality;
import com.aspose.email.system.Struct;

class Frame extends Struct
{
    /**
     * No code here keeps width equal to right minus left, or height equal to bottom minus top;
     * each of the six fields is set and copied on its own.
     */
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int width;
    public int height;

    public Frame()
    {
    }

    @Override
    public String toString()
    {
        // Six formatted pieces are appended in field order, each with a format string from
        // Resources.getString and one boxed int argument.
        TextBuilder textbuilder = new TextBuilder();
        textbuilder.appendFormat(Resources.getString(""), new Object[]{left});
        textbuilder.appendFormat(Resources.getString(""), new Object[]{top});
        textbuilder.appendFormat(Resources.getString(""), new Object[]{right});
        textbuilder.appendFormat(Resources.getString(""), new Object[]{bottom});
        textbuilder.appendFormat(Resources.getString(""), new Object[]{width});
        textbuilder.appendFormat(Resources.getString(""), new Object[]{height});
        return textbuilder.toString();
    }

    public void copyTo(
        Frame target
    )
    {
        // All six fields of target are overwritten; a null target throws NullPointerException.
        target.left = left;
        target.top = top;
        target.right = right;
        target.bottom = bottom;
        target.width = width;
        target.height = height;
    }

    public Frame copy()
    {
        Frame result = new Frame();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean fieldsEqual(
        Frame other
    )
    {
        return other.left == left && other.top == top && other.right == right && other.bottom == bottom && other.width == width && other.height == height;
    }

    @Override
    public boolean equals(
        Object obj
    )
    {
        // With assertions enabled, a null argument fails here with AssertionError; with them
        // disabled, the null check below returns false instead.
        assert obj != null;
        if (ObjectEquality.referenceEquals(null, obj))
        {
            return false;
        }
        if (ObjectEquality.referenceEquals(this, obj))
        {
            return true;
        }
        // A non-Frame argument is rejected before the cast; otherwise the result rests on all six
        // ints matching.
        if (!(obj instanceof Frame))
        {
            return false;
        } else
        {
            return fieldsEqual((Frame)obj);
        }
    }

    @Override
    public Object Clone()
    {
        // Clone and clone both return a new Frame from copy(), never this.
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        // The cast throws ClassCastException when obj is not a Frame.
        copyTo((Frame)obj);
    }
}
