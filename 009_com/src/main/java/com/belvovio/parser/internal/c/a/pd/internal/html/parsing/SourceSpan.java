/*
 * Holds a pair of DOM nodes marking where something starts and ends, with end left null when only
 * a start node is given. copy, clone and Clone all build a new SourceSpan through copyTo, which
 * shares the node references rather than copying the nodes. equals treats two spans as equal when
 * both their start and end nodes match, with null allowed on either side.
 */
package com.belvovio.parser.internal.c.a.pd.internal.html.parsing;

import com.belvovio.parser.internal.c.a.pd.internal.common.ObjectCopyBase;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.CommonUtils;

public class SourceSpan extends ObjectCopyBase {
    private Node2 start;
    private Node2 end;

    public SourceSpan() {
    }

    public SourceSpan(Node2 node) {
        this.start = node;
        this.end = null;
    }

    public SourceSpan(Node2 start, Node2 end) {
        this.start = start;
        this.end = end;
    }

    public Node2 getStart() {
        return start;
    }

    public Node2 getEnd() {
        return end;
    }

    /**
     * Copies only the references, so the clone and the original point at the same Node2 objects.
     */
    public void copyTo(SourceSpan clone) {
        clone.start = start;
        clone.end = end;
    }

    public SourceSpan copy() {
        SourceSpan clone = new SourceSpan();
        this.copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsRange(SourceSpan range) {
        return CommonUtils.areNullSafeEqual(range.start, this.start)
                && CommonUtils.areNullSafeEqual(range.end, this.end);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument returns false before any field is read.
        if (CommonUtils.areEqual(null, obj)) {
            return false;
        }
        if (CommonUtils.areEqual(this, obj)) {
            return true;
        }
        if (!(obj instanceof SourceSpan)) {
            return false;
        }
        return this.equalsRange((SourceSpan) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

}
