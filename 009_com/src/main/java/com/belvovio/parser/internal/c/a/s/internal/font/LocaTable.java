/*
 * Reads the table as a list of unsigned 16-bit values, seeking first to its offset, masked to 32
 * bits, so reading starts there wherever the reader was.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.engine.port.shared.Collections.Generic.GenericList;

public class LocaTable extends ScriptTableBase {
    private GenericList<Integer> offsets = new GenericList<Integer>();

    public LocaTable(long offset, long length) {
        super(offset, length);
    }

    @Override
    public void read(BinaryReader reader) {
        reader.seek(offset & 0xFFFFFFFFL);

        this.offsets = readUInt16List(reader);
    }
}
