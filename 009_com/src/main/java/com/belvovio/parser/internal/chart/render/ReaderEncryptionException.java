/*
 * Adds no members to ReaderFormatException. Its constructors forward message and cause unchanged,
 * so a catch for ReaderFormatException also catches it.
 */
package com.belvovio.parser.internal.chart.render;

public class ReaderEncryptionException extends ReaderFormatException {
    public ReaderEncryptionException() {
    }

    public ReaderEncryptionException(String message) {
        super(message);
    }

    public ReaderEncryptionException(String message, RuntimeException cause) {
        super(message, cause);
    }
}
