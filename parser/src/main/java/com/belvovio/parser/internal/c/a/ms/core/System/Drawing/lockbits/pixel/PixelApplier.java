/*
 * Applies locked pixel data to a bitmap; BitmapLockWriter implements it.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

public interface PixelApplier {
    void applyPixels();
}
