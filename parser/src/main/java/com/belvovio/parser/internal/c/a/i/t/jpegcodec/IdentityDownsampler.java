package com.belvovio.parser.internal.c.a.i.t.jpegcodec;

/** No-op downsampler — 1:1, returns the input unchanged. */
class IdentityDownsampler implements Downsampler {
    IdentityDownsampler() {
    }

    @Override
    public short[][] downsample(short[][] samples) {
        // Returns the same array, not a copy, so changes to the result change the input.
        return samples;
    }
}
