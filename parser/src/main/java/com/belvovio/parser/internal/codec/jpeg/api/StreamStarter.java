package com.belvovio.parser.internal.codec.jpeg.api;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;

public interface StreamStarter {
    /**
     * Starts processing of the given region.
     *
     * @param region region information.
     */
    void start(Bounds region);
}
