/*
 * A record made of a subtable's format, offset and length. copy, clone, Clone and CloneTo all go
 * through copyFieldsTo, and equality compares all three fields.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

class SubtableRecord extends ChartObjectBase
{
    public byte format;
    public int offset;
    public int length;

    public SubtableRecord()
    {
    }

    public void copyFieldsTo(SubtableRecord other)
    {
        other.format = this.format;
        other.offset = this.offset;
        other.length = this.length;
    }

    public SubtableRecord copy()
    {
        SubtableRecord result = new SubtableRecord();
        this.copyFieldsTo(result);
        return result;
    }

    /** clones current object. */
    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean sameFields(SubtableRecord other)
    {
        return other.format == this.format && other.offset == this.offset && other.length == this.length;
    }

    @Override
    public boolean equals(Object o)
    {
        // The assert only fires when assertions are enabled; otherwise a null argument returns
        // false at the next check.
        assert o != null;
        if (NumberComparer.referenceEquals(null, o))
            return false;

        if (NumberComparer.referenceEquals(this, o))
            return true;

        if (!(o instanceof SubtableRecord))
            return false;

        return this.sameFields((SubtableRecord)o);
    }

    /**
     * This calls first.equals, so first must not be null.
     */
    public static boolean equalRecords(SubtableRecord first, SubtableRecord second)
    {
        return first.equals(second);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object output)
    {
        // The output is cast to SubtableRecord, so an object of any other type throws a
        // ClassCastException.
        this.copyFieldsTo((SubtableRecord)output);
    }
}
