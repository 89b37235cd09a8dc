/*
 * Holds a slice of a byte array with a label and flags as a mutable value type. Copying shares the
 * same array and copies the other fields, and equality compares all five fields.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.common.ObjectHelper;
import com.aspose.email.system.Struct;

public class DataBlock extends Struct {
    public byte[] data;
    public int offset;
    public int length;
    public String label;
    public int flags;

    /**
     * Assigns each field into the given block, so afterwards both blocks refer to one byte array.
     */
    public void copyTo(DataBlock dataBlock) {
        if (dataBlock == null) {
            dataBlock = new DataBlock();
        }
        dataBlock.data = this.data;
        dataBlock.offset = this.offset;
        dataBlock.length = this.length;
        dataBlock.label = this.label;
        dataBlock.flags = this.flags;
    }

    public DataBlock copy() {
        DataBlock dataBlock = new DataBlock();
        copyTo(dataBlock);
        return dataBlock;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valueEquals(DataBlock dataBlock) {
        return ((ObjectHelper.areEqual(dataBlock.data, this.data)) && dataBlock.offset == this.offset && (dataBlock.length == this.length) && (ObjectHelper.areEqual(dataBlock.label, this.label)) && dataBlock.flags == this.flags);
    }

    /**
     * A null or non-DataBlock argument gives false and the same reference gives true; otherwise
     * valueEquals decides field by field.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof DataBlock)) {
            return false;
        }
        return valueEquals((DataBlock) obj);
    }

    /**
     * Clone and clone both return a new DataBlock built by copy.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object Obj) {
        copyTo((DataBlock) Obj);
    }
}
