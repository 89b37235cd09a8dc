/*
 * A tree node that keeps an optional parent and a list of children, starting empty. A node made
 * with no argument has a null parent and acts as a root. getChildren returns the node's own list,
 * so callers add children to it directly.
 */
package com.belvovio.parser.internal.c.a.i.formats.opendocument;

import com.belvovio.parser.internal.imaging.engine.core.system.collections.Generic.ItemList;

public class OdfNode {
    protected OdfNode parent;
    private final ItemList<OdfNode> children = new ItemList<OdfNode>();;

    public OdfNode(OdfNode parent) {
        this.parent = parent;
    }

    public OdfNode() {
        this.parent = null;
    }

    public OdfNode getParent() {
        return this.parent;
    }

    public ItemList<OdfNode> getChildren() {
        return children;
    }
}
