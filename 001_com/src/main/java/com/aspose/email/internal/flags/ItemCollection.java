/*
 * Holds an ordered list of ListItem objects and offers size, iteration, appending, clearing and
 * reading by index. getCurrent reads the item at a stored current position after checking it
 * against the upper bound.
 */
package com.aspose.email.internal.flags;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.exceptions.ArgumentException;

import java.util.Iterator;

public class ItemCollection implements Iterable<ListItem> {
    private final ArrayList items = new ArrayList();
    /**
     * Starts at 0, and no method shown here changes it, so getCurrent reads the first item and
     * throws while the list is empty.
     */
    private int currentIndex = 0;

    public ItemCollection() {
    }

    public int size() {
        return this.items.size();
    }

    @Override
    public Iterator<ListItem> iterator() {
        return this.items.iterator();
    }

    public void addItem(ListItem item) {
        this.items.addItem(item);
    }

    public void clear() {
        this.items.clear();
    }
    
    public ListItem getItem(int index) {
        return (ListItem)this.items.get_Item(index);
    }
    
    public ListItem getCurrent() {
        return (ListItem)this.items.get_Item(this.getCurrentIndexChecked());
    }

    private int getCurrentIndexChecked() {
        return this.checkIndex(this.currentIndex);
    }
    
    /**
     * Only an index at or beyond size() is rejected with ArgumentException; a negative index is
     * returned unchanged and left to the list to handle.
     */
    private int checkIndex(int index) {
        if (index >= this.size()) {
            throw new ArgumentException(TextCodec.decode(""));
        } else {
            return index;
        }
    }
}
