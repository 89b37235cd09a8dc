/*
 * Reads an EMF palette record into its object slot and one ObjectIndex per 32-bit entry.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

class PaletteObject implements MetafileRecord {
    private ObjectIndex[] entries;
    private int index;

    void readPalette(EmfReader reader) {
        this.index = reader.readInt32();
        reader.readInt16();

        // The count is a signed 16-bit value; a negative count makes the array allocation throw
        // NegativeArraySizeException.
        short count = reader.readInt16();
        this.entries = new ObjectIndex[count];
        for (int i = 0; i < count; ++i) {
            this.entries[i] = new ObjectIndex(reader.readInt32());
        }
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public void setIndex(int value) {
        this.index = value;
    }

    @Override
    public int getObjectType() {
        return 10;
    }
}
