/*
 * Sends every line to one of two subclass routines. convertAlternate is used when the destination
 * format equals PixelFormat.getRgb16565(), and convertDirect otherwise.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.graphics.PixelFormat;

abstract class DelegatingPixelConverter extends ColorConverter {
    private boolean useAlternate = false;

    @Override
    protected void convertLine(byte[] data, int offset, int lineShift, int w, int h, byte[] result, int procOffset, int destStride) {
        if (!useAlternate) {
            convertDirect(data, offset, lineShift, w, h, result, procOffset, destStride);
        } else {
            convertAlternate(data, offset, lineShift, w, h, result, procOffset, destStride);
        }
    }

    protected abstract void convertDirect(byte[] data, int offset, int lineShift, int w, int h, byte[] result, int procOffset, int destStride);

    protected abstract void convertAlternate(byte[] data, int offset, int lineShift, int w, int h, byte[] result, int procOffset, int destStride);

    @Override
    protected void onInitialize() {
        // The choice is made once, at initialization. Before onInitialize runs the flag is false,
        // so lines go to convertDirect.
        useAlternate = PixelFormat.areEqual(destPixelFormat, PixelFormat.getRgb16565());
    }
}
