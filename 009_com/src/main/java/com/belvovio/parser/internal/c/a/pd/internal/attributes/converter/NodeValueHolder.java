/*
 * Ties a value to the BrowsingContext it was made for. The node is set once in the constructor,
 * and subclasses compute getValue from it.
 */
package com.belvovio.parser.internal.c.a.pd.internal.attributes.converter;

import com.belvovio.parser.internal.html.dom.BrowsingContext;

public abstract class NodeValueHolder<T> {
    private BrowsingContext node;

    protected BrowsingContext getNode() {
        return this.node;
    }

    private void setNode(BrowsingContext node) {
        this.node = node;
    }

    protected NodeValueHolder(BrowsingContext node) {
        this.setNode(node);
    }

    public abstract T getValue();
}
