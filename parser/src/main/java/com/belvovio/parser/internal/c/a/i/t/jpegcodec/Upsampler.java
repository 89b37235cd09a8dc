package com.belvovio.parser.internal.c.a.i.t.jpegcodec;

/** Upsamples color channel data in place. */
public interface Upsampler {
    /**
     * The implementations shown replace one component's array inside samples[0].
     */
    void upsample(byte[][][] samples);
}
