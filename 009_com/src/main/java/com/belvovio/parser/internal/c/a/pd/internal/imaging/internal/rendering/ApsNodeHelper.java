package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rendering;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.aps.ApsElement;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.aps.ApsNode;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.aps.ApsNodeList;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.lang.TypeOperators;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

/**
 * Helper class to extract common logic for special nodes (works with ApsNode)
 */
public final class ApsNodeHelper {
    /**
     * Checks whether has next ApsElement with content (if last child - returns false).
     * @param apsElement ApsElement node that should be checked.
     * @return Returns true if current node is not last child element and the next element has content.
     */
    public static boolean hasNextApsNode(ApsElement apsElement) {
        if (apsElement == null) {
            throw new ArgumentNullException("apsNode");
        }

        // The cast assumes the element is an ApsNode. Any other ApsElement throws
        // ClassCastException here, before the parent list is looked at.
        ApsNode apsNode = (ApsNode) apsElement;
        ApsNodeList nodeList = TypeOperators.tryCast(apsNode.getParentList(), ApsNodeList.class);
        // A node whose parent is not an ApsNodeList has no sibling to inspect, so it counts as
        // having no next node.
        if (nodeList == null) {
            return false;
        }

        // A next sibling that is not an ApsElement, or whose content is null, counts as no next
        // node.
        ApsElement nextElement = TypeOperators.tryCast(findNextApsNode(nodeList, apsNode), ApsElement.class);
        return nextElement != null && nextElement.getContent() != null;
    }

    /**
     * Matches with equals, not identity, and the first matching entry wins. Null is returned for
     * the last entry or for a node not in the list.
     */
    private static ApsNode findNextApsNode(ApsNodeList nodeList, ApsNode apsNode) {
        for (int i = 0; i < nodeList.size(); i++) {
            if (nodeList.get(i).equals(apsNode) && i < nodeList.size() - 1) {
                return nodeList.get(i + 1);
            }
        }

        return null;
    }
}
