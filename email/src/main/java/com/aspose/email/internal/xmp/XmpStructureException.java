/*
 * XmpException subtype whose no-argument constructor supplies the default message "Invalid XMP
 * structure"; the other constructors take a message and optionally a RuntimeException cause.
 */
package com.aspose.email.internal.xmp;

public class XmpStructureException extends XmpException {
    public XmpStructureException() {
        super("Invalid XMP structure");
    }

    public XmpStructureException(String message) {
        super(message);
    }

    public XmpStructureException(String message, RuntimeException innerException) {
        super(message, innerException);
    }
}
