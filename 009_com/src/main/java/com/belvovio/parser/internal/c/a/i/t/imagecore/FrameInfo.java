package com.belvovio.parser.internal.c.a.i.t.imagecore;

import com.belvovio.parser.internal.bitmap.Rectangle2;

/** Holds the source pixel area of a locked frame and the values requested with it. */
public class FrameInfo {
    private Rectangle2 pixels;
    private int width;
    private int height;

    /**
     * Package-private, so only imagecore code creates frames. The factories read height as the
     * format code.
     */
    FrameInfo(Rectangle2 pixels, int width, int height) {
        this.pixels = pixels;
        this.width = width;
        this.height = height;
    }

    public Rectangle2 getPixels() {
        return pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
