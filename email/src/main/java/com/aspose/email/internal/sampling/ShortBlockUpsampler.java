/*
 * Contract for in-place upsampling of a short buffer at given offsets.
 */
package com.aspose.email.internal.sampling;

public interface ShortBlockUpsampler {
    void apply(short[] data, int sourceOffset, int destinationWriteOffset);


}
