/*
 * Base item with an index and count that also carries one fixed integer value.
 */
package com.aspose.email;

class IntRange extends BaseItem {
    public IntRange(int idx, int count, int value) {
        super(idx, count);
        this.value = value;
    }

    private final int value;

    public final int getValue() {
        return value;
    }
}
