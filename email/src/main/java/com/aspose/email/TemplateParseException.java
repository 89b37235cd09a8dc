/*
 * Exception carrying the line and column of a template parse error. callerKey returns the column
 * given at construction.
 */
package com.aspose.email;

class TemplateParseException extends AsposeException {
    private final int line;
    private final int column;

    public TemplateParseException(String message, int line, int column) {
        super(message);
        this.line = line;
        this.column = column;
    }

    public final int callerKey() {
        return column;
    }

    public final int getLine() {
        return line;
    }
}
