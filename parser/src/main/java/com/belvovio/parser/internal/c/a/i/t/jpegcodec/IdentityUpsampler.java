package com.belvovio.parser.internal.c.a.i.t.jpegcodec;

/** Leaves the channel data unchanged. */
public class IdentityUpsampler implements Upsampler {
    public IdentityUpsampler() {
    }

    /**
     * The body is empty, so samples is left exactly as passed.
     */
    @Override
    public void upsample(byte[][][] samples) {
    }
}
