/*
 * Mutable record of a folder's name, size and nullable Long offset, plus a list of NamedEntry
 * children. Callers modify that list directly through getChildren. The name can be set but is
 * never read back here.
 */
package com.belvovio.parser;

import java.util.ArrayList;
import java.util.List;

class FolderEntry {
    private List<NamedEntry> children = new ArrayList<NamedEntry>();
    private String name;
    private long size;
    private Long offset;

    public List<NamedEntry> getChildren() {
        return children;
    }

    public void setName(String value) {
        name = value;
    }

    public Long getOffset() {
        return offset;
    }

    public void setOffset(Long value) {
        offset = value;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long value) {
        size = value;
    }
}
