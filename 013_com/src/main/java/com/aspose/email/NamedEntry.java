/*
 * Holds a fixed name and expression pair, which NamedGroup.findValue searches by name while
 * ignoring case.
 */
package com.aspose.email;

class NamedEntry {
    public NamedEntry(String name, Expression value) {
        this.name = name;
        this.value = value;
    }

    private final String name;

    public final Expression getValue() {
        return value;
    }

    private final Expression value;

    public final String getName() {
        return name;
    }
}
