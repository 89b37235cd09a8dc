/*
 * Holds either an unresolved reference keyword or a resolved length. When isSpecialFunction holds,
 * the keyword is created from the label by the ReferenceKeyword handler and the length stays null.
 * Any other value is read as a dimension token and converted with Length.fromFormat, and the
 * keyword keeps its default instance.
 */
package com.aspose.css.accessors.internal.css;

public class ReferenceNode extends SyntaxNode {
    public ReferenceNode(com.aspose.css.StyleValue node) {
        super(node);
        if (isSpecialFunction()) {
            setReference((com.aspose.css.accessors.ReferenceKeyword)com.aspose.css.internal.HandlerRegistry.getHandler(com.aspose.css.accessors.ReferenceKeyword.class).create(getText()));
        } else {
            setValue(Length.fromFormat(getToken()));
        }
    }

    private Length value;

    public Length getLength() {
        return value;
    }

    /**
     * Each setter sets the resolved flag along with its field, so isResolved tells which of the
     * two getters carries the result.
     */
    private void setValue(Length value) {
        this.value = value;
        resolved = true;
    }

    private com.aspose.css.accessors.ReferenceKeyword reference = new com.aspose.css.accessors.ReferenceKeyword();

    public com.aspose.css.accessors.ReferenceKeyword getReference() {
        return reference;
    }

    private void setReference(com.aspose.css.accessors.ReferenceKeyword value) {
        reference = value;
        resolved = false;
    }

    private boolean resolved;

    public boolean isResolved() {
        return resolved;
    }
}
