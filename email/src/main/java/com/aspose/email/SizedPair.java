/*
 * Extends SizedItem, built from left and right arguments, with one immutable integer value.
 */
package com.aspose.email;

class SizedPair extends SizedItem {
    private final int value;

    public SizedPair(int left, int right, int value) {
        super(left, right);
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
