/*
 * Holds a fixed-size array of ComponentBlock slots, all null after construction; the getter
 * returns the live array rather than a copy.
 */
package com.aspose.email.internal.jpeg2;

public class ComponentArray {
    private ComponentBlock[] blocks;

    public ComponentArray(int blocks) {
        this.blocks = new ComponentBlock[blocks];
    }

    public ComponentBlock[] getBlocks() {
        return blocks;
    }

    public void setBlocks(ComponentBlock[] value) {
        blocks = value;
    }
}
