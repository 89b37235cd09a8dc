/*
 * A named collection of ListEntry items with an optional group label. addEntry builds an entry
 * from name, value and type and stores what its copy method returns. getEntries hands back the
 * live list, which the private constructor creates for every instance.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class EntryGroup {
    private String name;
    private String group;
    private final List<ListEntry> entries;

    private EntryGroup() {
        this.entries = new List<ListEntry>();
    }

    EntryGroup(final String name) {
        this();
        this.name = name;
    }

    void setGroup(final String group) {
        this.group = group;
    }

    public String getName() {
        return this.name;
    }

    void addEntry(final String name, final String value, final String type) {
        final ListEntry entry = new ListEntry();
        entry.name = name;
        entry.value = value;
        entry.type = type;
        this.entries.addItem(entry.copy());
    }

    List<ListEntry> getEntries() {
        return this.entries;
    }
}
