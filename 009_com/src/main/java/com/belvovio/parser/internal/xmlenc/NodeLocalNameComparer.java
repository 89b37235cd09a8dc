/*
 * Orders XML nodes so that namespace nodes come before all other nodes, comparing by local name
 * otherwise.
 */
package com.belvovio.parser.internal.xmlenc;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.api.sdk.internal.types.TypeHelper;
import com.belvovio.parser.internal.core.api.sdk.ms.System.StringHelper;
import com.belvovio.parser.internal.core.api.sdk.ms.System.Xml.XmlNode;

import java.util.Comparator;

public class NodeLocalNameComparer implements Comparator {
    // Namespace nodes sort first, all others by local name.
    @Override
    public final int compare(Object first, Object second) {
        XmlNode firstNode = TypeHelper.tryCast(first, XmlNode.class);
        XmlNode secondNode = TypeHelper.tryCast(second, XmlNode.class);
        if (firstNode != null && secondNode != null) {
            boolean firstIsNamespace = XmlHelper.isNamespaceNode(firstNode);
            boolean secondIsNamespace = XmlHelper.isNamespaceNode(secondNode);
            // Two namespace nodes compare equal, so their relative order depends on the sort that
            // uses this comparer.
            if (firstIsNamespace && secondIsNamespace) {
                return 0;
            } else if (firstIsNamespace) {
                return -1;
            } else {
                // Local names are compared ordinally by character code, so "Zeta" sorts before
                // "alpha".
                return secondIsNamespace ? 1 : StringHelper.compareOrdinal(firstNode.getLocalName(), secondNode.getLocalName());
            }
        } else {
            // Thrown when either argument is null or not an XmlNode.
            throw new ArgumentException3();
        }
    }
}
