/*
 * Holds a StringTriple2 array; the getter returns the stored array itself, not a copy.
 */
package com.aspose.email;

class ItemHolder {
    final StringTriple2[] getItems() {
        return this.items;
    }

    final void setItems(StringTriple2[] value) {
        this.items = value;
    }
    private StringTriple2[] items;
}
