package com.aspose.email.internal.json;

/**
 * Thrown where JSON text cannot be read.
 */
public class JsonException extends IllegalArgumentException {
    public JsonException(String message) {
        super(message);
    }
}
