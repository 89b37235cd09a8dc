/*
 * Contract for in-place filters over a short buffer at given offsets.
 */
package com.aspose.email.internal.sampling;

public interface ShortBlockFilter {
    void apply(short[] result, int sourceOffset, int destinationWriteOffset);


}
