/*
 * Holds an int size and a flag that is true only for values above zero, so zero and negative sizes
 * give false.
 */
package com.belvovio.parser.internal.core.common.imaging.tools.memory;

import com.belvovio.parser.internal.c.a.i.t.util2.Marker;

public class SizeInfo extends Marker {
    public final boolean positive;

    public final int size;

    public SizeInfo(int value) {
        positive = (size = value) > 0;
    }
}
