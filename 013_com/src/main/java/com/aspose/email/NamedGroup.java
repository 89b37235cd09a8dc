/*
 * A parsed node with a name, a list of named entries and a list of child nodes. GroupBuilder fills
 * the children, and it returns a group as is when the resolved flag is set.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class NamedGroup extends Node2 {
    private final NamedEntryList entries;
    private final NodeList2 children;
    private final String name;

    public NamedGroup(int startLevel, int endLevel, String name) {
        super(startLevel, endLevel);
        this.name = name;
        this.entries = new NamedEntryList();
        this.children = new NodeList2();
    }

    public final NamedEntryList getEntries() {
        return entries;
    }

    /**
     * Returns the value of the first entry whose name matches ignoring case. Returns null when
     * none matches, which includes an empty entry list.
     */
    public final Expression findValue(String name) {
        for (NamedEntry entry : entries) {
            if (StringHelper.compare(entry.getName(), name, true) == 0) {
                return entry.getValue();
            }
        }
        return null;
    }

    public final NodeList2 getChildren() {
        return children;
    }

    public final String getName() {
        return name;
    }

    /// <summary>
    /// Whether the group is already built; <see cref="GroupBuilder"/> returns such a group as is.
    /// </summary>
    private boolean resolved;

    public final boolean isResolved() {
        return resolved;
    }

    public final void setResolved(boolean value) {
        resolved = value;
    }
}
