/*
 * Holds a named, optionally labelled list of key/value entries. addEntry builds a NamedEntry,
 * stores the namespace in its label field and appends a copy. getEntries returns the live list
 * itself.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class NamedEntryList {
    private String name;
    private final List<NamedEntry> entries = new List<NamedEntry>();
    private String label;

    private NamedEntryList() {
    }

    NamedEntryList(String name) {
        this();
        this.name = name;
    }

    final void setLabel(String label) {
        this.label = label;
    }

    public final String getName() {
        return this.name;
    }

    final void addEntry(String key, String value, String namespace) {
        NamedEntry entry = new NamedEntry();
        entry.key = key;
        entry.value = value;
        entry.label = namespace;
        this.entries.addItem(entry.copy());
    }

    final List<NamedEntry> getEntries() {
        return this.entries;
    }
}
