/*
 * Exception carrying a message plus the line and column it refers to, both fixed at construction
 * and read through getters.
 */
package com.aspose.email;

class PositionException extends AsposeException {
    private final int line;

    private final int column;

    public PositionException(String message, int line, int column) {
        super(message);
        this.line = line;
        this.column = column;
    }

    public final int getColumn() {
        return this.column;
    }

    public final int getLine() {
        return this.line;
    }
}
