/*
 * Unchecked exception that carries only a message, for a cryptographic step that failed.
 */
package com.aspose.email.internal.crypto;

/** A cryptographic operation failed. */
public class CryptoOperationException extends RuntimeException {

    public CryptoOperationException(String message) {
        super(message);
    }
}
