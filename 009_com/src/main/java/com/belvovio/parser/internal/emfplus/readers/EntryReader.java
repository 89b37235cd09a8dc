/*
 * Reads an Entry: a type tag, a 4-byte size, and then exactly one PathElement, which is stored as
 * a one-element array.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.Entry;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.PathElement;

public class EntryReader {

    /**
     * Reads the entry.
     *
     * @param reader The reader.
     * @return Entry object
     */
    public static Entry readEntry(BinaryReader reader) {
        Entry instance = new Entry();
        instance.setTypeTag(RecordTypeReader.readTypeTag(reader));
        instance.setSize(reader.readInt());

        // The array always holds one element, whatever the size value read above.
        PathElement[] elements = new PathElement[1];
        elements[0] = ElementReader.readElement(reader);
        instance.setElements(elements);
        return instance;
    }
}
