package com.aspose.email;

/**
 * Exception that carries position values along with its message.
 */
class PositionedException extends AsposeException {
    /**
     * Creates an instance of the {@link PositionedException} class using the given message.
     *
     * @param message The message to be thrown.
     * @param line The line.
     * @param column The column.
     */
    public PositionedException(String message, int line, int column) {
        super(message);
        this.startIndex = line;
        this.endIndex = column;
    }

    /**
     * Creates an instance of the {@link PositionedException} class using the given message.
     *
     * @param message The message to be thrown.
     * @param line The line.
     * @param column The column.
     * @param innerException An additional position value.
     */
    public PositionedException(String message, int line, int column, int innerException) {
        super(message);
        this.startIndex = line;
        this.endIndex = column;
        this.column = innerException;
    }

    private final int startIndex;

    private final int endIndex;
    private int column;
}
