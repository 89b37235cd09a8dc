/*
 * List of SizedItem whose array conversion returns a SizedItem[] filled in index order.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class SizedItemList extends List<SizedItem> {
    public SizedItemList() {
    }

    public SizedItem[] toItemArray() {
        // An empty list yields a zero-length array.
        SizedItem[] itemArray = new SizedItem[size()];
        for (int i = 0; i < size(); i++) {
            itemArray[i] = this.get_Item(i);
        }
        return itemArray;
    }

    @Override
    public Object[] toArray() {
        return toItemArray();
    }
}
