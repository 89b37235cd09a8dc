/*
 * Immutable pairing of a name with an index; the no-argument constructor leaves them null and
 * zero.
 */
package com.aspose.email;

class NameIndexPair {
    private String name;
    private int index;

    public NameIndexPair() {
    }

    NameIndexPair(String name, int index) {
        this.name = name;
        this.index = index;
    }

    final String getName() {
        return this.name;
    }

    final int getIndex() {
        return this.index;
    }
}
