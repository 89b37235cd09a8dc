package com.aspose.email;

/**
 * The size of an archive's entry tree, as its header records it.
 */
class TreeSize {
    private final long value;

    TreeSize(long value) {
        this.value = value;
    }

    public final long getValue() {
        return value;
    }
}
