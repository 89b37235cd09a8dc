package com.aspose.email.internal.exceptions;

/** TIFF data is not in the expected format. */
public class TiffFormatException extends RuntimeException {

    public TiffFormatException(String message) {
        super(message);
    }
}
