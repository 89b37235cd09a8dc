package com.belvovio.parser.internal.html.dom.svg.paths;

import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.Collections.Generic.IList;

/**
 * Represents a list of PathSegment objects.
 */
public class SegmentList extends SvgList<PathSegment>
{
    /**
     * Initializes an instance of {@link SegmentList}.
     */
    public SegmentList()
    {
    }

    /**
     * Initializes an instance of {@link SegmentList}.
     *
     * @param items
     *          Initial items for a list.
     */
    public SegmentList(IList<PathSegment> items)
    {
        super(items);
    }

    @Override
    public Object deepClone()
    {
        // Every segment is cloned as well and the order is kept, so editing the copy's segments
        // never changes this list's segments.
        SegmentList clone = new SegmentList();
        for (PathSegment it : this)
            clone.add((PathSegment) it.deepClone());
        return clone;
    }
}
