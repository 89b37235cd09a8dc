/*
 * Base class for GIF blocks that keeps a private modified flag, which subclasses set through
 * setModified.
 */
package com.aspose.email.internal.gif;

public abstract class GifBlockBase implements GifBlock
{
    @SuppressWarnings ("PMD.UnusedPrivateField")
    private boolean modified;

    public void setModified(boolean value)
    {
        modified = value;
    }

}
