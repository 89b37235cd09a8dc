/*
 * Value-style bundle of processing settings, with copying, equality and hashing over all five
 * fields.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.c.a.s.internal.runtime.StructBase;
import com.belvovio.parser.internal.c.a.s.ms.System.ObjectUtil;

import java.util.Arrays;
import java.util.Objects;

public class ProcessingOptions extends StructBase {
    public byte[] rawData;
    public int mode;
    public int transparentColor;
    public String name;
    public int flags;

    public void copyTo(ProcessingOptions another) {
        // Fields are assigned directly, so rawData ends up as the same array object in both
        // instances, not a copy of its bytes.
        ProcessingOptions clone = another == null ? new ProcessingOptions() : another;
        clone.rawData = rawData;
        clone.mode = mode;
        clone.transparentColor = transparentColor;
        clone.name = name;
        clone.flags = flags;
    }

    public ProcessingOptions copy() {
        ProcessingOptions options = new ProcessingOptions();
        this.copyTo(options);
        return options;
    }

    /**
     * clone and Clone both return copy(), so either one gives a new instance with the same field
     * values.
     */
    @Override
    public Object clone() {
        return copy();
    }

    private boolean valuesEqual(ProcessingOptions otherStruct) {
        return ObjectUtil.areEqual(otherStruct.rawData, rawData) &&
                otherStruct.mode == mode &&
                otherStruct.transparentColor == transparentColor &&
                ObjectUtil.areEqual(otherStruct.name, name) &&
                otherStruct.flags == flags;
    }

    @Override
    public boolean equals(Object obj) {
        // Null is rejected before the reference check. A subclass instance passes the instanceof
        // test and is compared field by field.
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof ProcessingOptions)) {
            return false;
        }
        return valuesEqual((ProcessingOptions) obj);
    }

    @Override
    public int hashCode() {
        // Starts from the contents of rawData, then folds in each field with the usual
        // multiply-by-31 step, in the same order that valuesEqual compares them.
        int result = Arrays.hashCode(rawData);
        result = 31 * result + mode;
        result = 31 * result + transparentColor;
        result = 31 * result + Objects.hashCode(name);
        result = 31 * result + flags;
        return result;
    }

    /**
     * Creates a copy of the current object.
     */
    @Override
    public Object Clone() {
        return copy();
    }
}
