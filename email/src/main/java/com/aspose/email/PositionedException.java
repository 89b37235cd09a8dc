/*
 * Exception that carries the line and column of an error, plus an optional character offset. The
 * three-argument constructor leaves errorOffset at 0. That field cannot be final because that
 * constructor does not assign it.
 */
package com.aspose.email;

class PositionedException extends AsposeException {
    private final int errorLine;
    private final int errorColumn;
    private int errorOffset;

    public PositionedException(String message, int errorLine, int errorColumn) {
        super(message);
        this.errorLine = errorLine;
        this.errorColumn = errorColumn;
    }

    public PositionedException(String message, int errorLine, int errorColumn, int errorOffset) {
        super(message);
        this.errorLine = errorLine;
        this.errorColumn = errorColumn;
        this.errorOffset = errorOffset;
    }
}
