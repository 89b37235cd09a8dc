/*
 * Exception carrying a message plus the line and column it refers to, both set at construction and
 * read through getters.
 */
package com.aspose.email;

/**
 @internal
*/
class PositionalException extends AsposeException {
    private final int line;
    private final int column;

    public PositionalException(String message, int line, int column) {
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
