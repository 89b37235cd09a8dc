/*
 * A value range with a name and child ranges, forming a tree; both are fixed in the constructor,
 * and getChildren returns the array as stored.
 */
package com.aspose.email;

class NamedNode extends ValueRange {
    private final String name;

    private final ValueRange[] children;

    public NamedNode(int value, int value2, String name, ValueRange[] children) {
        super(value, value2);
        this.name = name;
        this.children = children;
    }

    public final ValueRange[] getChildren() {
        return children;
    }

    public final String getName() {
        return name;
    }
}
