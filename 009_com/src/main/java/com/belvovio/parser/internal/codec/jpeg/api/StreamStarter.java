package com.belvovio.parser.internal.codec.jpeg.api;

import com.belvovio.parser.internal.drawing2.Bounds;

public interface StreamStarter {
    /**
     * Starts processing of the given region.
     *
     * @param region region information.
     */
    void start(Bounds region);
}
