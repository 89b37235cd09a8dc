/*
 * Progress options that hold a fixed named color, a scale, a visibility flag, a frame index, a
 * tag, a flag and the ImageEncodingInfo returned by getOptions.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.imaging.engine.graphics.system.options.ProgressOptions;

public class RenderState implements ProgressOptions {
    /**
     * Set once in the constructor from Color2.getNamedColorC and never replaced.
     */
    private final Color2 parameters;
    /**
     * There is no setter, so the scale stays 1.
     */
    private int scale = 1;
    private boolean visible;

    private Object tag;
    private boolean flagged = false;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object value) {
        tag = value;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public void setFlagged(boolean value) {
        flagged = value;
    }

    /**
     * Returns current frame index.
     *
     * @return The current frame index.
     */
    public final int getFrameIndex() {
        return frameIndex;
    }

    /**
     * Sets the frame index.
     */
    public final void setFrameIndex(int value) {
        frameIndex = value;
    }

    private int frameIndex;
    private ImageEncodingInfo handler;

    public RenderState() {
        this.parameters = Color2.getNamedColorC();
        // Visible starts true, and no setter exists to change it.
        this.visible = true;
        this.frameIndex = 0;
    }

    public int getScale() {
        return scale;
    }

    public Color2 getParameters() {
        return this.parameters;
    }

    public boolean isVisible() {
        return this.visible;
    }

    @Override
    public ImageEncodingInfo getOptions() {
        return handler;
    }

    /**
     * The value stored here is what getOptions returns, despite the different names.
     */
    public void setHandler(ImageEncodingInfo value) {
        handler = value;
    }
}
