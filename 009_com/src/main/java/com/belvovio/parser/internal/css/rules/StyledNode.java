/*
 * A declaration block for a table element, built on its document's root node.
 */
package com.belvovio.parser.internal.css.rules;

class StyledNode extends DeclarationBlock {
    private TableElementBase parent;

    public StyledNode(TableElementBase parent)
    {
        super(parent.getDocument().getRootNode());
        this.parent = parent;
    }
}
