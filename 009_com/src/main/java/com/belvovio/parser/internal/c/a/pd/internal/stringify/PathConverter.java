/*
 * Declares the list converter for path segment lists, inheriting all element handling from
 * IterableConverter with PathSegment elements.
 */
package com.belvovio.parser.internal.c.a.pd.internal.stringify;

import com.belvovio.parser.internal.html.dom.svg.paths.PathSegment;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;

public class PathConverter extends
        IterableConverter<SegmentList, PathSegment> {
}
