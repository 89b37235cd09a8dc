package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

/**
 * Abstract writer for repeating items, supporting different types of repeatable item generation.
 */
abstract class RepeatWriter {
    protected int offset = 0;

    public final void setOffset(int value) {
        offset = value;
    }

    /**
     * Gets count of repeatable elements.
     */
    protected int count;

    public final void setCount(int value) {
        count = value;
    }

    /**
     * Gets the separator.
     */
    protected String separator;

    public final void setSeparator(String value) {
        separator = value;
    }

    /**
     * When true, one more item is written.
     */
    protected boolean trailing;

    public final void setTrailing(boolean value) {
        trailing = value;
    }

    /**
     * Computes next item (next to last item returned from this method).
     *
     * @return Newly computed item.
     */
    protected abstract String nextItem();

    /**
     * Transforms input string based on the writer algorithm.
     *
     * @return Transformed string.
     */
    public abstract String transform(String value);

    /**
     * Writes result data into the provided builder.
     *
     * @param builder The builder to append the items to.
     */
    protected final void emitTo(TextBuilder builder) {
        int cnt = this.trailing ? this.count + 1 : this.count;
        for (int i = 0; i < cnt; i++) {
            builder.append(this.nextItem());
        }
    }
}
