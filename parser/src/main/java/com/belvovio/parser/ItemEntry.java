/*
 * Mutable holder pairing a FolderEntry item with a Long id; both stay null until set.
 */
package com.belvovio.parser;

class ItemEntry {
    private FolderEntry item;

    private Long id;

    ItemEntry() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public FolderEntry getItem() {
        return this.item;
    }

    public void setItem(FolderEntry item) {
        this.item = item;
    }
}
