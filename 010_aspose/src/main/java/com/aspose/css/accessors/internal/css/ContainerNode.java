/*
 * Resolves a style value into either a container keyword or a string list. When isSpecialFunction
 * holds, the label goes to the handler registered for ContainerKeyword, the node stays unresolved
 * and the list stays null. Any other value becomes a StringList, the node is marked resolved, and
 * the container stays null.
 */
package com.aspose.css.accessors.internal.css;

public class ContainerNode extends SyntaxNode {
    public ContainerNode(com.aspose.css.StyleValue node) {
        super(node);
        if (isSpecialFunction()) {
            container = (com.aspose.css.accessors.ContainerKeyword)com.aspose.css.internal.HandlerRegistry.getHandler(com.aspose.css.accessors.ContainerKeyword.class).create(getText());
        } else {
            resolved = true;
            list = new StringList(node);
        }
    }

    private com.aspose.css.accessors.ContainerKeyword container;
    public com.aspose.css.accessors.ContainerKeyword getContainer() {
        return container;
    }

    private StringList list;
    public StringList getList() {
        return list;
    }

    private boolean resolved;
    public boolean isResolved() {
        return resolved;
    }
}
