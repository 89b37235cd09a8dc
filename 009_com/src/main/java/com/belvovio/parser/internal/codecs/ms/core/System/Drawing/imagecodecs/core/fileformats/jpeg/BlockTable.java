/*
 * Holds an array of Coefficients entries whose length is fixed when the table is built. Every slot
 * starts null, and the whole array can be read or swapped out through the accessors.
 */
package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

public class BlockTable {
    private Coefficients[] blocks;

    public BlockTable(int length) {
        blocks = new Coefficients[length];
    }

    public Coefficients[] getBlocks() {
        return blocks;
    }

    public void setBlocks(Coefficients[] value) {
        blocks = value;
    }
}
