package com.belvovio.parser.internal.c.a.i.t.jpegcodec;

/** Downsamples (subsamples) component sample data. */
public interface Downsampler {
    /**
     * Implementations may return the input array itself rather than a new one.
     */
    short[][] downsample(short[][] samples);
}
