/*
 * A BufferedBase leaf that adds a fixed text string to its size and offset.
 */
package com.aspose.email;

class TextSpan extends BufferedBase {
    private final String text;

    public TextSpan(int size, int offset, String text) {
        super(size, offset);
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
