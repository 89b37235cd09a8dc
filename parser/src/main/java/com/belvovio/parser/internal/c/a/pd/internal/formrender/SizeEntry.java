/*
 * Bundles an index with a name and a description, all set by the constructor and exposed only
 * through getters, with no checks on the values passed in.
 */
package com.belvovio.parser.internal.c.a.pd.internal.formrender;

public class SizeEntry {
    private int index;
    private String name;
    private String description;

    public SizeEntry(int index, String name, String description) {
        this.index = index;
        this.name = name;
        this.description = description;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
