/*
 * Parse node carrying a fixed run of template text along with the line and column where it starts.
 */
package com.aspose.email;

class LiteralNode extends Node2 {
    private final String text;

    public LiteralNode(int line, int column, String text) {
        super(line, column);
        this.text = text;
    }

    public final String getText() {
        return text;
    }
}
