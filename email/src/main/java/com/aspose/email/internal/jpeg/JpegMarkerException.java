package com.aspose.email.internal.jpeg;

/** A JPEG marker is invalid. */
public class JpegMarkerException extends RuntimeException {

    public JpegMarkerException(String message) {
        super(message);
    }
}
