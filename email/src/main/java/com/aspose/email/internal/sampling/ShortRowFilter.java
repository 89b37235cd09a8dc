/*
 * Contract for in-place filters over a short buffer with given row stride.
 */
package com.aspose.email.internal.sampling;

public interface ShortRowFilter {
    void filter(short[] source, int sourceStride);
}
