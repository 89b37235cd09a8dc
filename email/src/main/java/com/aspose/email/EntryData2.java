/*
 * Holds a value, content items, an owner and a title. In this class only value and items can be
 * read back; title and owner are write-only.
 */
package com.aspose.email;

class EntryData2 {
    private String value;
    private ContentInfo[] items;
    private String owner;
    private String title;

    final void setTitle(String value) {
        title = value;
    }

    final String getValue() {
        return value;
    }

    final void setValue(String value) {
        this.value = value;
    }

    final ContentInfo[] getItems() {
        return items;
    }

    final void setItems(ContentInfo[] value) {
        items = value;
    }

    final void setOwner(String value) {
        owner = value;
    }
}
