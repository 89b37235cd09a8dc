/*
 * Exception carrying a message along with the line and column where parsing failed, both set once
 * at construction.
 */
package com.aspose.email;

class TokenPositionException extends AsposeException {
    private final int line;
    private final int column;

    public TokenPositionException(String message, int line, int column) {
        super(message);
        this.line = line;
        this.column = column;
    }

    public final int getColumn() {
        return column;
    }

    public final int getLine() {
        return line;
    }
}
