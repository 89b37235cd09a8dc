package com.aspose.email.internal.gif;

/**
 * Base for GIF extension blocks; it tracks whether a block differs from its initial state.
 */
public abstract class GifExtension implements ExtensionWriter, GifBlock {

    private boolean dirty;
    
    /**
     * Sets a value indicating whichever an extension has been modified (i.e. not equal to initial one).
     * @param set value to set.
     */
    public void setDirty(boolean set) {
        this.dirty = set;
    }

    public void writeTo(com.aspose.email.system.io.Stream stream) {
        try {
            write(stream);
        } catch (java.io.IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage(), e);
        }
    }
}
