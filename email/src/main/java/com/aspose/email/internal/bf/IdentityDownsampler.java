/*
 * Returns the given array itself, so input and result are the same object.
 */
package com.aspose.email.internal.bf;

class IdentityDownsampler implements Downsampler {
    @Override
    public short[][] downsample(short[][] buffer) {
        return buffer;
    }
}
