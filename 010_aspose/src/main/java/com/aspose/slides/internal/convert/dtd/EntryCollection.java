/*
 * Typed wrapper over CollectionBase that holds Entry objects: each accessor forwards to the
 * untyped base operation and casts back to Entry. writeTo and firstValidIndex add output and
 * lookup over the stored entries.
 */
package com.aspose.slides.internal.convert.dtd;

import com.aspose.slides.Collections.CollectionBase;

public class EntryCollection extends CollectionBase {
    public Entry itemAt(int index) {
        return (Entry) super.get_Item(index);
    }

    public void setItemAt(int index, Entry value) {
        super.set_Item(index, value);
    }

    public int add(Entry value) {
        return super.addItem(value);
    }

    public boolean contains(Entry value) {
        return super.contains(value);
    }

    public int indexOf(Entry value) {
        return super.indexOf(value);
    }

    public void insert(int index, Entry value) {
        super.insertItem(index, value);
    }

    public void remove(Entry value) {
        super.removeItem(value);
    }

    public void copyTo(Entry[] array, int index) {
        super.copyTo(com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(array), index);
    }

    /**
     * An empty collection writes nothing; otherwise it writes the fixed prefix, each entry in
     * order via StyleConverter.write, then a closing '|'.
     */
    void writeTo(com.aspose.slides.ms.convert.text.TextBuilder builder) {
        if (size() == 0)
            return;
        builder.append("XAEAS ");
        for (int i = 0; i < size(); i++)
            StyleConverter.write(itemAt(i), builder);
        builder.append('|');
    }

    /**
     * Returns the getIndex value of the first entry whose index is not negative, not that entry's
     * position; gives -1 when the collection is empty or every index is negative.
     */
    int firstValidIndex() {
        for (final Entry entry : (Iterable<Entry>) this)
            if (entry.getIndex() >= 0)
                return entry.getIndex();
        return -1;
    }

    /**
     * Routes the untyped accessor through itemAt, so base-class reads also cast to Entry.
     */
    @Override
    public Object get_Item(int index) {
        return itemAt(index);
    }
}
