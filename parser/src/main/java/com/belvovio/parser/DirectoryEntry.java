/*
 * Mutable holder for a name and a nullable offset, plus a list of FolderEntry children. The list
 * is created eagerly and returned directly, so callers modify it in place.
 */
package com.belvovio.parser;

import java.util.ArrayList;
import java.util.List;

class DirectoryEntry {
    private List<FolderEntry> children = new ArrayList<FolderEntry>();

    public List<FolderEntry> getChildren() {
        return children;
    }
    private String name;
    private Long offset;

    public void setName(String value) {
        name = value;
    }

    public void setOffset(Long value) {
        offset = value;
    }
}
