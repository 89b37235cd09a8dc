/*
 * Holds a fixed-size array of Block slots, null until filled, sized at construction and
 * replaceable as a whole.
 */
package com.aspose.email.internal.jpeg3;

public class MacroBlock {
    private Block[] tables;

    public MacroBlock(int blockCount) {
        this.tables = new Block[blockCount];
    }

    public Block[] getTables() {
        return this.tables;
    }

    public void setTables(Block[] value) {
        this.tables = value;
    }
}
