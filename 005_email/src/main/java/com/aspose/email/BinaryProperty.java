/*
 * Sortable item fixed to LABEL_SECONDARY, built either alone or inside a given sibling list.
 */
package com.aspose.email;

class BinaryProperty extends SortableItem {
    public BinaryProperty() {
        super(LABEL_SECONDARY);
    }

    public BinaryProperty(ElementList siblings) {
        super(LABEL_SECONDARY, siblings);
    }
}
