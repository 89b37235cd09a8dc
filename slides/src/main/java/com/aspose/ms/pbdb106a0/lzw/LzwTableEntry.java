/*
 * One node of the decoder's string table, handled by value: the decoder copies entries in and out
 * with copy and copyTo rather than sharing references. Equality compares all four fields, and each
 * clone method returns or fills a field-by-field copy.
 */
package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

public class LzwTableEntry extends ChartObjectBase
{
    /**
     * First byte of the whole string, the same for every entry in one prefix chain.
     */
    public byte firstChar;
    public byte suffix;
    /**
     * Step back from this entry's table index to its prefix's; a result below zero means the
     * prefix is a literal byte.
     */
    public int prefixOffset;
    /**
     * Bytes before the suffix, one less than the string's length.
     */
    public int length;

    /// <summary>
    /// Copies content of the entry to another
    /// </summary>
    /// <param name="dest">Entry to receive the content.</param>
    public void copyTo(LzwTableEntry dest)
    {
        dest.firstChar = this.firstChar;
        dest.suffix = this.suffix;
        dest.prefixOffset = this.prefixOffset;
        dest.length = this.length;
    }

    /// <summary>
    /// Creates a copy of the entry. Same as copyTo but creates a new object.
    /// </summary>
    /// <returns>Copy of the entry.</returns>
    public LzwTableEntry copy()
    {
        LzwTableEntry entry = new LzwTableEntry();
        copyTo(entry);
        return entry;
    }

    @Override
    public Object clone()
    {
        return this.copy();
    }

    private boolean matches(LzwTableEntry obj)
    {
        return (obj.firstChar == this.firstChar && obj.suffix == this.suffix && obj.prefixOffset == this.prefixOffset
                && obj.length == this.length);
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions disabled, a null argument reaches the reference check and gives false.
        assert obj != null;
        if (NumberComparer.referenceEquals(null, obj))
            return false;
        if (NumberComparer.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof LzwTableEntry))
        {
            return false;
        }
        return matches((LzwTableEntry)obj);
    }

    public static boolean areEqual(LzwTableEntry obj1, LzwTableEntry obj2)
    {
        return obj1.equals(obj2);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object dest)
    {
        this.copyTo((LzwTableEntry)dest);
    }
}
