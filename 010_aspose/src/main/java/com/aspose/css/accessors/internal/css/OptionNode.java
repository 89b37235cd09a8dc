/*
 * Maps a style value to an option keyword through the OptionKeyword handler, or marks the node
 * default when the value is the caps-height keyword.
 */
package com.aspose.css.accessors.internal.css;

public class OptionNode extends SyntaxNode {
    public OptionNode(com.aspose.css.StyleValue node) {
        super(node);
        if (node == com.aspose.css.CssKeywords.capsHeightValue) {
            isDefault = true;
        } else {
            reference = (com.aspose.css.accessors.OptionKeyword)com.aspose.css.internal.HandlerRegistry.getHandler(com.aspose.css.accessors.OptionKeyword.class).create(getText());
        }
    }

    /**
     * A default node keeps this fresh instance, so its getReference returns it rather than null.
     */
    private com.aspose.css.accessors.OptionKeyword reference = new com.aspose.css.accessors.OptionKeyword();
    public com.aspose.css.accessors.OptionKeyword getReference() {
        return reference;
    }

    private boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }
}
