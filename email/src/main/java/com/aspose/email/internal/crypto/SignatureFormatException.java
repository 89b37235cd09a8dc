package com.aspose.email.internal.crypto;

/** A signature is not in the expected format. */
public class SignatureFormatException extends RuntimeException {

    public SignatureFormatException(String message) {
        super(message);
    }
}
