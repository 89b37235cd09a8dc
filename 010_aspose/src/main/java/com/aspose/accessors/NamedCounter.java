/*
 * A named integer counter whose name is fixed at construction while its value can be set, reset,
 * incremented or offset; copies are independent instances with the same name and value.
 */
package com.aspose.accessors;

import com.aspose.slides.runtime.core.ExplicitImplementation;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable;

public final class NamedCounter implements DeepCloneable
{
    private final String name;
    private int value;

    public NamedCounter(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }

    public void reset() {
        setValue(0);
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void increment() {
        add(1);
    }

    /**
     * Plain int addition, so a total past Integer.MAX_VALUE wraps around; a negative argument
     * lowers the counter.
     */
    public void add(int value) {
        this.value += value;
    }

    @ExplicitImplementation
    public Object cloneBoxed() {
        return copy();
    }

    public NamedCounter copy() {
        return new NamedCounter(name, value);
    }

    /**
     * Both clone entry points delegate to copy, so neither shares state with the original.
     */
    @Override
    public Object deepClone() {
        return copy();
    }
}
