/*
 * Shape record holding a Guid name, a count, a raw byte array and a style object. Its flags may
 * only be set to zero, and any new name is validated before it is copied.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.i.du.guid.Guid;
import com.belvovio.parser.internal.objects.GuidObject;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.validation.GuidFormat;

public class TextRecord extends ShapeBase {
    private Guid name = new Guid();
    private int count;
    private byte[] data;
    private GuidObject style;

    public TextRecord(Record record) {
        super(record);
    }

    @Override
    public short getFlags() {
        return super.getFlags();
    }

    @Override
    public void setFlags(short value) {
        // Only zero passes this check; flags copied in by the constructor bypass it.
        if (value != 0) {
            throw new ArgumentOutOfRangeException2("value");
        }

        super.setFlags(value);
    }

    public final Guid getName() {
        return name;
    }

    public final void setName(Guid value) {
        // A null value fails here with a NullPointerException from toString.
        if (!GuidFormat.isValid(value.toString())) {
            throw new ArgumentOutOfRangeException2("value");
        }

        // The name field keeps its own Guid instance; the argument's copyInto receives it rather
        // than the argument being stored.
        value.copyInto(name);
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    public final void setStyle(GuidObject value) {
        style = value;
    }
}
