/*
 * Reads an Item of a known byte size: flags, then type, then a tail sized to the bytes that
 * remain.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.Item;

class ItemReader {

    private final int size;

    public ItemReader(int size) {
        this.size = size;
    }

    public final Item readItem(BinaryReader reader) {
        Item instance = new Item();
        instance.setFlags(reader.readInt());
        instance.setType(reader.readInt());

        // remaining bytes after the two leading integers
        int size = this.size - 8;
        // TailReader uses the flags to decide whether a transform is present. For a size of 100,
        // the tail gets a budget of 92 bytes.
        TailReader tailReader = new TailReader(instance.getFlags(), size);
        instance.setTail(tailReader.readTail(reader));
        return instance;
    }
}
