package com.belvovio.parser.internal.codec.jpeg.api;

import com.belvovio.parser.internal.c.a.e.i.av.Bounds;

/**
 * Responsible for processing specific JPEG segment.
 */
public interface SegmentReader extends Stage {
    /**
     * Reads a specific segment.
     *
     * @param region  region information.
     * @param reader  row processor receiving the rows.
     */
    void readSegment(Bounds region, RowProcessor reader);
}
