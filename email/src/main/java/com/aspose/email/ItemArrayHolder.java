package com.aspose.email;

/**
 * Represents items holder in contents
 */
class ItemArrayHolder {
    private MapiNamedProperty[] Items; //items

    /**
     * Returns the stored array itself, so changes to it are visible through this holder.
     */
    MapiNamedProperty[] getItems() {
        return Items;
    }

    void setItems(MapiNamedProperty[] value) {
        Items = value;
    }
}
