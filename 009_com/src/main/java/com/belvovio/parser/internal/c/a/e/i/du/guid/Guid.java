/*
 * Holds a 128-bit identifier as one int, two shorts and one long, with a setter for each part,
 * equality over all four parts, and a hexadecimal text form. The long carries the last two text
 * groups: its top 16 bits and its low 48 bits. clone and Clone both return createCopy, which
 * builds a new Guid and passes it to copyInto, while CloneTo hands a caller-supplied target to
 * copyInto.
 */
package com.belvovio.parser.internal.c.a.e.i.du.guid;

import com.belvovio.parser.internal.conversion.IntFormatter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.imaging.metafile.engine.impl.conversion.LongFormatter;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.imaging.metafile.engine.impl.conversion.ShortFormatter;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

public class Guid extends CloneableBase
{
    private int data1;

    public final int getData1()
    {
        return data1;
    }

    public final void setData1(int value)
    {
        data1 = value;
    }

    private short data2;

    public final short getData2()
    {
        return data2;
    }

    public final void setData2(short value)
    {
        data2 = value;
    }

    private short data3;

    public final short getData3()
    {
        return data3;
    }

    public final void setData3(short value)
    {
        data3 = value;
    }

    private long data4;

    public final long getData4()
    {
        return data4;
    }

    public final void setData4(long value)
    {
        data4 = value;
    }

    public Guid()
    {
        super();
    }

    public Guid(int data1, short data2, short data3, long data4)
    {
        this();
        setData1(data1);
        setData2(data2);
        setData3(data3);
        setData4(data4);
    }

    @Override
    public String toString()
    {
        // Splits data4 into the last two groups: the shift plus short cast keeps its top 16 bits
        // and the mask keeps its low 48 bits. For data4 0x0123456789ABCDEF, data4a is 0x0123 and
        // data4b is 0x456789ABCDEF. The X8, X4 and X12 codes match the 8-4-4-4-12 group widths.
        short data4a = (short)(getData4() >> 48);
        long data4b = getData4() & 0xFFFFFFFFFFFFL;
        return InternalStrings.format("{{{0}-{1}-{2}-{3}-{4}}}", new Object[]{IntFormatter.format(getData1(), "X8"), ShortFormatter.format(getData2(), "X4"), ShortFormatter.format(getData3(), "X4"), ShortFormatter.format(data4a, "X4"), LongFormatter.format(data4b, "X12")});
    }

    public void copyInto(Guid target)
    {
    }

    public Guid createCopy()
    {
        Guid copy = new Guid();
        copyInto(copy);
        return copy;
    }

    @Override
    public Object clone()
    {
        return this.createCopy();
    }

    private boolean isEqualTo(Guid other)
    {
        // two Guid instances are equal when all data fields match
        return data1 == other.data1 && data2 == other.data2 && data3 == other.data3 && data4 == other.data4;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Null is unequal and the same instance is equal before any field is read. Any Guid
        // instance, subclasses included, passes the instanceof check and is compared on the four
        // fields alone.
        if (ObjectHelper.isSameReference(null, obj))
        {
            return false;
        }
        if (ObjectHelper.isSameReference(this, obj))
        {
            return true;
        }
        if (!(obj instanceof Guid))
        {
            return false;
        }
        return isEqualTo((Guid) obj);
    }

    @Override
    public Object Clone()
    {
        return this.createCopy();
    }

    /**
     * parent must be a Guid, or the cast throws ClassCastException; a null parent passes the cast
     * and reaches copyInto as null.
     */
    @Override
    public void CloneTo(Object parent)
    {
        this.copyInto((Guid)parent);
    }
}
