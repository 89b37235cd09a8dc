package com.belvovio.parser.internal.core.rendering.imaging.system.stroking;

import com.belvovio.parser.internal.bitmap.Pen;

/**
 * Keeps the pen with its width raised to at least the offset, and in length the pen's width from
 * before that change.
 */
public class StrokeContext {
    private final Pen path;
    private final float length;
    private final float offset;

    public StrokeContext(Pen path, float offset){
        this.path = (Pen)path.deepClone();
        this.offset = offset;
        this.length = this.path.getWidth();

        // The copied pen is widened to at least the offset; the original width is kept in length.
        if (this.path.getWidth() < this.offset){
            this.path.setWidth(this.offset);
        }
    }

    public Pen getPath(){
        return this.path;
    }

    public float getLength(){
        return this.length;
    }

    public float getSafeLength(){
        // A zero or negative length yields 1 instead, e.g. width 0 gives 1.
        return this.length > 0.0F ? this.length : 1.0F;
    }

    public float getOffset(){
        return this.offset;
    }
}
