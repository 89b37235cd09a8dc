/*
 * Declares one operation applied to a single pixel's bytes, given source and destination formats.
 */
package com.aspose.email.internal.codec;

/**
 * Applies a per-pixel channel transformation.
 */
public interface ChannelFilter {

    /**
     * Returns nothing, so its effect must go through the array or other state.
     */
    void process(byte[] pixel, com.aspose.email.internal.imagedata.PixelFormat srcFormat, com.aspose.email.internal.imagedata.PixelFormat dstFormat);
}
