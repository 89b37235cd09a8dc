/*
 * Value holder for four int fields, code, length, distance and extra, with copy, clone and
 * field-by-field equality.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;

class CodeEntry extends com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase
{
    public int code;
    public int length;
    public int distance;
    public int extra;

    public CodeEntry()
    {
    }

    /**
     * The argument order is code, distance, extra, then length, which differs from the order the
     * fields are declared in.
     */
    public CodeEntry(int code, int distance, int extra, int len)
    {
        this.code = code;
        this.distance = distance;
        this.extra = extra;
        this.length = len;
    }

    public void copyTo(CodeEntry target)
    {
        target.code = this.code;
        target.length = this.length;
        target.distance = this.distance;
        target.extra = this.extra;
    }

    public CodeEntry copy()
    {
        CodeEntry entry = new CodeEntry();
        copyTo(entry);
        return entry;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(CodeEntry entry)
    {
        return ((((entry.code == this.code) && (entry.length == this.length)) && (entry.distance == this.distance)) &&
                (entry.extra == this.extra));
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        // After the two areSame checks against null and this, only another CodeEntry with all four
        // fields equal counts as equal.
        if (NumberComparer.areSame(null, obj))
        {
            return false;
        }
        if (NumberComparer.areSame(this, obj))
        {
            return true;
        }
        if (!(obj instanceof CodeEntry))
        {
            return false;
        }
        CodeEntry other = (CodeEntry) obj;
        return sameAs(other);
    }

    /**
     * value1 must not be null, since equals is called on it.
     */
    public static boolean areEqual(CodeEntry value1, CodeEntry value2)
    {
        return value1.equals(value2);
    }

    /**
     * Clone, clone and copy each produce a new entry with the same four fields; CloneTo requires a
     * CodeEntry target, or the cast throws.
     */
    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        this.copyTo((CodeEntry) target);
    }

}
