/*
 * Abstract GIF block base adding a settable enabled flag; subclasses still supply writeBlock.
 */
package com.belvovio.parser.internal.core.imaging.graphics.ff.gif;

public abstract class GifBlockBase implements GifBlock {
    private boolean enabled;

    public void setEnabled(boolean value) {
        this.enabled = value;
    }
}
