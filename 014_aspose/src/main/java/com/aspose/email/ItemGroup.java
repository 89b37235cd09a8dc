/*
 * Holds a title, a name and an array of item descriptors; title and name can only be set here, and
 * items is stored and returned as the same array reference.
 */
package com.aspose.email;

class ItemGroup {
    private String title;
    private String name;
    private ItemDescriptor[] items;

    final void setTitle(String value) {
        title = value;
    }

    final void setName(String value) {
        name = value;
    }

    final ItemDescriptor[] getItems() {
        return items;
    }

    final void setItems(ItemDescriptor[] value) {
        items = value;
    }
}
