package com.belvovio.parser.internal.c.a.pd.internal.options;

/**
 Holds a name, a count and three flags.
 */
public class LoadOptions2 {
    /**
     * Plain holder with no validation. Any count, including a negative one, and a null name are
     * stored as given. Fields start as null, 0 and false until set, and the three flags are
     * independent of each other.
     */
    private String name;
    private int count;
    private boolean sorted;
    private boolean reversed;
    private boolean cached;

    /**
     Gets the name.
     */
    public final String getName() {
        return name;
    }

    /**
     Sets the name.
     */
    public final void setName(String value) {
        name = value;
    }

    /**
     Gets the count.
     */
    public final int getCount() {
        return count;
    }

    /**
     Sets the count.
     */
    public final void setCount(int value) {
        count = value;
    }

    /**
     Gets a value indicating whether this instance is sorted.
     */
    public final boolean isSorted() {
        return sorted;
    }

    /**
     Sets a value indicating whether this instance is sorted.
     */
    public final void setSorted(boolean value) {
        sorted = value;
    }

    /**
     Gets a value indicating whether this instance is reversed.
     */
    public final boolean isReversed() {
        return reversed;
    }

    /**
     Sets a value indicating whether this instance is reversed.
     */
    public final void setReversed(boolean value) {
        reversed = value;
    }

    /**
     Gets a value indicating whether this instance is cached.
     */
    public final boolean isCached() {
        return cached;
    }

    /**
     Sets a value indicating whether this instance is cached.
     */
    public final void setCached(boolean value) {
        cached = value;
    }
}
