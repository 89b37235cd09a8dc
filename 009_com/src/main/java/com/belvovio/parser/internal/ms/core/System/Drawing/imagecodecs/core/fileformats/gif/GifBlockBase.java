package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.fileformats.gif;

/**
 * Represents the base implementation of GIF block.
 */
public abstract class GifBlockBase implements GifBlock {

    /**
     * True if block needs to be saved.
     */
    private boolean dirty;

    /**
     * Sets the dirty.
     */
    public void setDirty(boolean dirty) {
        // Set when the block must be written again on save.
        this.dirty = dirty;
    }

}
