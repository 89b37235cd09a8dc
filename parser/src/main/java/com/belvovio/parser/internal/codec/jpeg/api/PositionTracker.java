package com.belvovio.parser.internal.codec.jpeg.api;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;

/**
 * Provides position tracking operations.
 */
public interface PositionTracker extends StreamStarter {
    /**
     * Gets current position in the input.
     *
     * @param region region to operate on.
     * @return position in source.
     */
    long getReadPosition(Bounds region);

    /**
     * Gets current position in the output.
     *
     * @param region region to operate on.
     * @return position in output.
     */
    long getWritePosition(Bounds region);

    /**
     * Gets length of the underlying stream.
     *
     * @return length of the underlying stream.
     */
    long getLength();
}
