/*
 * A list of DataBlock items that also stores a selected index, which starts at -1 and is never
 * checked against the list size.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class IndexedItemList extends List<DataBlock> {
    private int selectedIndex = -1;

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
