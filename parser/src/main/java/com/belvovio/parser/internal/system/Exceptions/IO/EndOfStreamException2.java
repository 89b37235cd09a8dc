package com.belvovio.parser.internal.system.Exceptions.IO;

/**
 * The exception that is thrown when reading is attempted past the end of a
 * stream.
 */
public class EndOfStreamException2 extends IOFailureException {

    /**
     * Initializes a new instance of the System.IO.EndOfStreamException class.
     */
    public EndOfStreamException2() {
        // Fixed default text; extends IOFailureException, so generic I/O handlers also catch reads
        // past the end.
        super("Attempted to read past the end of the stream.");
    }

    /**
     * Initializes a new instance of the System.IO.EndOfStreamException class
     * with its message string set to message.
     */
    public EndOfStreamException2(String message) {
        super(message);
    }
}
