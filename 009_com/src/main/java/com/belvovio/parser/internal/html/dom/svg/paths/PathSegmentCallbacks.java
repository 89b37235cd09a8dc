/*
 * Declares two accessors, each returning a SegmentList, for implementers to supply.
 */
package com.belvovio.parser.internal.html.dom.svg.paths;

public interface PathSegmentCallbacks {

    SegmentList getStartMapper();

    SegmentList getEndMapper();

}
