/*
 * Holder for a tag, a title and an array of EntryRecord items, set and read through package-level
 * accessors.
 */
package com.aspose.email;

class TaggedItemSet {

    ///#region Fields

    private String tag;

    private String title;

    private EntryRecord[] items;

    ///#endregion


    ///#region Properties

    final void setTag(String value) {
        tag = value; 
    }

    final void setTitle(String value) {
        title = value; 
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    final EntryRecord[] getItems() {
        return items; 
    }

    final void setItems(EntryRecord[] value) {
        items = value; 
    }

    ///#endregion
}
