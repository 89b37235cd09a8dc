/*
 * Literal-text node; TemplateParser creates one per text token and for the "#" fallback.
 */
package com.aspose.email;

class TextNode2 extends Node2 {
    private final String text;

    public TextNode2(int line, int column, String text) {
        super(line, column);
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
