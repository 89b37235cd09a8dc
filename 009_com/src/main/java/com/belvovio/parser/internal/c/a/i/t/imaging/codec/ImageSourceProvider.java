/*
 * Declares a single accessor that returns a BufferRecord as the canvas.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

import com.belvovio.parser.internal.buffers.BufferRecord;

public interface ImageSourceProvider {

    BufferRecord getCanvas();
}
