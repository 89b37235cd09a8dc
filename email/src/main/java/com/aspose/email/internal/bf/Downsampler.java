/*
 * Contract for reducing a sample grid; callers use the returned rows.
 */
package com.aspose.email.internal.bf;

public interface Downsampler {
    short[][] downsample(short[][] buffer);
}
