/*
 * Maps a style value to an import keyword. When isFunctionOrOperator holds, the keyword is
 * EXTENDS_TOKEN and the label is kept as custom text. Otherwise the label goes to the
 * ImportKeyword handler, and the custom text stays null.
 */
package com.aspose.css.accessors.internal.css;

public class ImportNode extends SyntaxNode {
    public ImportNode(com.aspose.css.StyleValue node) {
        super(node);
        if (isFunctionOrOperator()) {
            container = com.aspose.css.accessors.ImportKeyword.EXTENDS_TOKEN;
            text = getText();
        } else {
            container = (com.aspose.css.accessors.ImportKeyword)com.aspose.css.internal.HandlerRegistry.getHandler(com.aspose.css.accessors.ImportKeyword.class).create(getText());
        }
    }

    /**
     * This initializer runs before the constructor body, and both branches then replace it.
     */
    private com.aspose.css.accessors.ImportKeyword container = new com.aspose.css.accessors.ImportKeyword();
    public com.aspose.css.accessors.ImportKeyword getContainer() {
        return container;
    }

    private String text;

    public String getCustomText() {
        return text;
    }
}
