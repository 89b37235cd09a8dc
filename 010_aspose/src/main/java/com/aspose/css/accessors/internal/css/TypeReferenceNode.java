/*
 * Holds either an unresolved type-reference keyword or a resolved length. When isSpecialFunction
 * holds, the keyword is created from the label by the TypeReferenceKeyword handler and the length
 * stays null. Any other value is read as a dimension token through Length.fromFormat.
 */
package com.aspose.css.accessors.internal.css;

public class TypeReferenceNode extends SyntaxNode {
    public TypeReferenceNode(com.aspose.css.StyleValue node) {
        super(node);
        if (isSpecialFunction()) {
            setReference((com.aspose.css.accessors.TypeReferenceKeyword)com.aspose.css.internal.HandlerRegistry.getHandler(com.aspose.css.accessors.TypeReferenceKeyword.class).create(getText()));
        } else {
            setValue(Length.fromFormat(getToken()));
        }
    }

    private Length value;

    public Length getLength() {
        return value;
    }

    /**
     * Each setter sets the resolved flag along with its field, so isResolved tells which getter
     * holds the result.
     */
    private void setValue(Length value) {
        this.value = value;
        resolved = true;
    }

    private com.aspose.css.accessors.TypeReferenceKeyword reference = new com.aspose.css.accessors.TypeReferenceKeyword();

    public com.aspose.css.accessors.TypeReferenceKeyword getReference() {
        return reference;
    }

    private void setReference(com.aspose.css.accessors.TypeReferenceKeyword value) {
        reference = value;
        resolved = false;
    }

    private boolean resolved;

    public boolean isResolved() {
        return resolved;
    }
}
