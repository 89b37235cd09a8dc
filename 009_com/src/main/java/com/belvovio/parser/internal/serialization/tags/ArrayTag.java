/*
 * A keyed block that holds an ordered list of other keyed blocks. The getSize method must agree
 * with what writeContent emits: a four-byte type code, a four-byte count, and each item written
 * through its writeHeader. The items can be set at once through create or setItems and are read
 * back as an array.
 */
package com.belvovio.parser.internal.serialization.tags;

import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.api.impl.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.imaging.pixels.ByteConverter;
import com.belvovio.parser.internal.psd.layerinfo.ClassIdentifier;
import com.belvovio.parser.internal.psd.layerinfo.KeyedBlock;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

import java.util.Iterator;

public final class ArrayTag extends KeyedBlock {

    public ArrayTag(ClassIdentifier keyName) {
        super(keyName);
    }

    /**
     * The list is the only state the size and the output both depend on, and it is replaced
     * wholesale by setItems.
     */
    private final ItemList<KeyedBlock> items = new ItemList<KeyedBlock>();

    public static ArrayTag create(ClassIdentifier keyName, KeyedBlock[] items) {
        ArrayTag tag = new ArrayTag(keyName);
        tag.setItems(items);
        return tag;
    }

    public int getCount() {
        return this.items.size();
    }

    public KeyedBlock[] getItems() {
        return this.items.toArray(new KeyedBlock[] {});
    }

    /**
     * The list is cleared first, so passing null leaves the tag with no items and a count of 0.
     */
    public void setItems(KeyedBlock[] value) {
        this.items.clear();
        if (value != null)
            this.items.addCollection(NetArray.asList(value));
    }

    @Override
    public int getSize() {
        // Counts four bytes plus one byte per key-name character, then four bytes for the type
        // code and four for the count. Example: a 4-character key name and two items, each of size
        // 20 with a key-name size of 8, gives 16 + 2 × 12 = 40.
        int size = 4 + getKeyName().toText().length() // KeyName
                + 4
                + 4;

        Iterator<KeyedBlock> enumerator = this.items.getEnumerator();
        try {
            while (enumerator.hasNext()) {
                KeyedBlock keyedBlock = enumerator.next();
                int itemInitialSize = keyedBlock.getSize();
                int headerSize = keyedBlock.getKeyName().getSize();
                // Each item adds its own size minus the size of its key name, so the key names of
                // the items are not counted.
                size += itemInitialSize - headerSize;
            }
        } finally {
            if (TypeHelper.IsInstance(enumerator, Disposable.class))
                ((Disposable) enumerator).dispose();
        }

        return size;
    }

    @Override
    protected void writeContent(OffsetStream stream) {
        stream.write(ByteConverter.intToBytes(1449938035));// VlLs
        // The count comes from the current list, so it always matches the number of items written
        // after it.
        stream.write(ByteConverter.intToBytes(getCount())); // Count
        KeyedBlock[] items = getItems();
        for (int i = 0; i < items.length; i++) {
            // Items go out through writeHeader, not writeTo, in list order.
            items[i].writeHeader(stream);
        }
    }
}
