/*
 * A template element that holds literal text; its position and length are kept by the base
 * element.
 */
package com.aspose.email;

class TextToken extends TemplateElement {
    public TextToken(int position, int length, String text) {
        super(position, length);
        this.text = text;
    }

    private final String text;

    public final String getText() {
        return this.text;
    }

}
