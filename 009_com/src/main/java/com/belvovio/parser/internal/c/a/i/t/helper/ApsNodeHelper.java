/*
 * Decides whether a segment node is directly followed, within the same container, by another
 * segment that has paint. hasFollowingContent finds the node's parent container, and
 * findNextSibling looks up the child after it. The result is false when there is no container
 * parent, when the node is the last child, when the next child is not a segment, or when that
 * segment's paint is null.
 */
package com.belvovio.parser.internal.c.a.i.t.helper;

import com.belvovio.parser.internal.external.base.graphics.platform.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.element.BaseNode;
import com.belvovio.parser.internal.c.a.i.t.element.Container2;
import com.belvovio.parser.internal.c.a.i.t.element.Segment;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public final class ApsNodeHelper {
    public static boolean hasFollowingContent(Segment apsNode) {
        if (apsNode == null) {
            throw new ArgumentNullException2("apsNode");
        }
        // The argument is cast straight to BaseNode, so a Segment that is not a BaseNode throws
        // ClassCastException.
        BaseNode node = (BaseNode) apsNode;
        Container2 parent = TypeHelper.CastTo(node.getParent(), Container2.class);
        if (parent == null) {
            return false;
        }
        Segment next = TypeHelper.CastTo(findNextSibling(parent, node), Segment.class);
        return next != null && next.getPaint() != null;
    }

    private static BaseNode findNextSibling(Container2 parent, BaseNode current) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // The first child that equals the node wins, and a match at the last index is skipped.
            // For example, with three children and the node at index 2, the loop ends and null is
            // returned.
            if (parent.getChild(i).equals(current) && i < parent.getChildCount() - 1) {
                return parent.getChild(i + 1);
            }
        }
        return null;
    }
}
