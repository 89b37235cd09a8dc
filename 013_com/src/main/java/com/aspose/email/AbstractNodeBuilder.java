/*
 * Base for node builders that stores the parent container and the position index exposed through
 * NodeBuilder. Subclasses supply node lookup by cursor or by index, binding of a node to a target
 * list, and the child list, each reporting through a BuildContext.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;

abstract class AbstractNodeBuilder implements NodeBuilder {
    private NodeContainer parent;
    private int index;

    @Override
    public final NodeContainer getParent() {
        return parent;
    }

    @Override
    public final void setParent(NodeContainer value) {
        parent = value;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    /**
     * The index is stored as given, with no range check against the parent.
     */
    public final void setIndex(int value) {
        index = value;
    }

    abstract BuilderNode resolve(NodeCursor rootIndex, BuildContext sink);

    abstract BuilderNode resolveAt(int index, BuildContext sink);

    abstract void bind(NodeCursor cursor, NodeSource source, BuilderNode node, IGenericList<BuilderNode> targets,
                       BuildContext sink);

    abstract IGenericList<BuilderNode> getChildren(BuildContext sink);
}
