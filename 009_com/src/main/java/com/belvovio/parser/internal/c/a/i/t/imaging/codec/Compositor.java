/*
 * Declares a single apply operation over a byte array and two ColorModel2 values.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

import com.belvovio.parser.internal.buffers.ColorModel2;

public interface Compositor {

    void apply(byte[] data, ColorModel2 colorModel, ColorModel2 dst);
}
