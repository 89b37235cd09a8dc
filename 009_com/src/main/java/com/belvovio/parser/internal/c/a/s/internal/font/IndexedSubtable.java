/*
 * Reads a list of offsets at the table's start and loads one PathNode per offset. Each node is
 * placed relative to the table start using the offset's low 16 bits, so a table at 0x100 with
 * entry 0x20 reads a node at 0x120.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.core.common.runtime.Collections.Generic.GenericList;

public class IndexedSubtable extends ScriptTableBase {
    private GenericList<PathNode> entries = new GenericList<PathNode>();

    public IndexedSubtable(long offset) {
        super(offset);
    }

    @Override
    public void load(BinaryReader reader) {
        reader.setPosition(offset & 0xFFFFFFFFL);
        GenericList<Integer> offsets = readOffsets(reader);
        for (int i = 0; i < offsets.size(); i++) {
            entries.addItem(
                    ScriptTableBase.readTable(new PathNode((offset & 0xFFFFFFFFL) + (offsets.get_Item(i) & 0xFFFF) & 0xFFFFFFFFL),
                            reader));
        }
    }
}
