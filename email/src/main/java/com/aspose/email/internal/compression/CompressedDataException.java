/*
 * An unchecked exception that carries only the message it is given, handed on to RuntimeException.
 */
package com.aspose.email.internal.compression;

/** Compressed data is invalid. */
public class CompressedDataException extends RuntimeException {

    public CompressedDataException(String message) {
        super(message);
    }
}
