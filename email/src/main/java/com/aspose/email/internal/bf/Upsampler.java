/*
 * Contract for enlarging a sample grid; the enlarged rows are returned.
 */
package com.aspose.email.internal.bf;

public interface Upsampler {
    short[][] upsample(short[][] buffer);
}
