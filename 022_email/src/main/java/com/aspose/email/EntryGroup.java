package com.aspose.email;

class EntryGroup {
    /**
     * Sets name of the entry group
     */
    final void setName(String value) {
        name = value;
    }

    private String name;

    /**
     * Sets display name of the entry group
     */
    final void setDisplayName(String value) {
        displayName = value;
    }

    private String displayName;

    /**
     * Gets entry items of the entry group
     */
    final EntryData2[] getItems() {
        return items;
    }

    /**
     * Sets entry items of the entry group
     */
    final void setItems(EntryData2[] value) {
        items = value;
    }

    private EntryData2[] items;
}
