/*
 * Returns its input unchanged; later writes to the result also change the input.
 */
package com.aspose.email.internal.bf;

class IdentityUpsampler implements Upsampler {
    @Override
    public short[][] upsample(short[][] buffer) {
        return buffer;
    }
}
