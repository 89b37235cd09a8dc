/*
 * Holds a GUID as four numeric parts (a 32-bit int, two 16-bit shorts and one 64-bit long), prints
 * them as braced, hyphenated hex groups, and compares instances field by field. The long packs
 * both trailing groups, and toString splits it apart before formatting. copy, clone and Clone each
 * create a new default Guid and pass it to copyTo, and CloneTo sends its argument to the same
 * copyTo after a cast.
 */
package com.belvovio.parser.internal.common.drawing.imaging.core.guids;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.IntConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.LongParser;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.common.drawing.imaging.core.util2.ShortConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/**
 * Represents a globally unique identifier (GUID).
 */
public class Guid extends ValueHolder {
    private int data1;
    private short data2;
    private short data3;
    /**
     * Packs the last eight bytes: toString reads bits 63 to 48 as the fourth group and bits 47 to
     * 0 as the fifth.
     */
    private long data4;

    public final int getData1() {
        return this.data1;
    }

    public final void setData1(int value) {
        this.data1 = value;
    }

    public final short getData2() {
        return this.data2;
    }

    public final void setData2(short value) {
        this.data2 = value;
    }

    public final short getData3() {
        return this.data3;
    }

    public final void setData3(short value) {
        this.data3 = value;
    }

    public final long getData4() {
        return this.data4;
    }

    public final void setData4(long value) {
        this.data4 = value;
    }

    /**
     * Initializes a new instance of the Guid structure.
     */
    public Guid() {
    }

    /**
     * Initializes a new instance of the Guid structure.
     */
    public Guid(int data1, short data2, short data3, long data4) {
        this();
        setData1(data1);
        setData2(data2);
        setData3(data3);
        setData4(data4);
    }

    @Override
    public String toString() {
        // Data4 holds the fourth group in its top 16 bits and the fifth group in its low 48 bits
        short d4High = (short) (getData4() >> 48);
        // For example, if data4 is 0x0123456789ABCDEF, the shift gives 0x0123 and the 48-bit mask
        // keeps 0x456789ABCDEF.
        long d4Low = getData4() & 0xFFFFFFFFFFFFL;
        // The X8, X4, X4, X4 and X12 specifiers give the usual 8-4-4-4-12 hex digit widths of the
        // five groups.
        return StringHelper.formatWithArgs("{{{0}-{1}-{2}-{3}-{4}}}", new Object[]{
                IntConverter.toFormattedString(getData1(), "X8"),
                ShortConverter.toFormattedString(getData2(), "X4"),
                ShortConverter.toFormattedString(getData3(), "X4"),
                ShortConverter.toFormattedString(d4High, "X4"),
                LongParser.toFormattedString(d4Low, "X12")});
    }

    /**
     * Returns a copy of this {@link Guid}.
     */
    public Guid copy() {
        Guid output = new Guid();
        this.copyTo(output);
        return output;
    }

    public void copyTo(Guid output) {
    }

    @Override
    public Object clone() {
        return copy();
    }

    // Two instances are equal when all data fields match.
    private boolean equalsGuid(Guid value) {
        // Compares the raw field values, so separate instances with equal parts count as equal.
        return this.data1 == value.data1 && this.data2 == value.data2
                && this.data3 == value.data3 && this.data4 == value.data4;
    }

    @Override
    public boolean equals(Object obj) {
        // Null is rejected first, and identity then short-circuits before the type test.
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // instanceof also accepts subclasses of Guid.
        if (!(obj instanceof Guid)) return false;
        return this.equalsGuid((Guid) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object output)
    {
        // An output that is not a Guid makes the cast throw ClassCastException.
        this.copyTo((Guid) output);
    }
}
