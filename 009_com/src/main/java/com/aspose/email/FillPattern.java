package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;

/**
 * Base for patterns that write a repeated unit; subclasses supply the unit
 * and the formatting of a value.
 */
abstract class FillPattern {
    protected int count = 0;

    /**
     * Number of units written by {@link #writeTo}.
     */
    protected int width;

    protected String prefix;

    /**
     * Whether one extra unit is written.
     */
    protected boolean trailing;

    public final void setCount(int value) {
        count = value;
    }

    public final void setWidth(int value) {
        width = value;
    }

    public final void setPrefix(String value) {
        prefix = value;
    }

    public final void setTrailing(boolean value) {
        trailing = value;
    }

    public abstract String format(String p);

    protected abstract String nextUnit();

    /**
     * Appends {@code width} units, one more when {@code trailing} is set.
     */
    protected final void writeTo(t source) {
        int in = (trailing) ? (width) + (1) : width;
        for (int index = 0; index < in; index++) {
            source.jv(nextUnit());
        }
    }
}
