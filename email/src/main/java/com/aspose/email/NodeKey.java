package com.aspose.email;

/**
 * The 32-bit ID of a node or of a heap item (a page of a heap B-tree), as the storage file holds it.
 * Two keys are equal when their values are.
 */
class NodeKey {
    private final long value;

    NodeKey(long value) {
        this.value = value;
    }

    /** The ID as it is stored. */
    final long getValue() {
        return value;
    }

    /** The ID as it is stored, under the name the node tables use. */
    final long getPacked() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NodeKey && ((NodeKey) obj).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }
}
