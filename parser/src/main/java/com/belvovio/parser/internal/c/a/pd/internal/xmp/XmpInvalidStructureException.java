/*
 * XmpProcessingException subclass whose no-argument constructor supplies the message "Invalid XMP
 * structure"; the others take a message and an optional cause.
 */
package com.belvovio.parser.internal.c.a.pd.internal.xmp;

public class XmpInvalidStructureException extends XmpProcessingException {
    public XmpInvalidStructureException() {
        super("Invalid XMP structure");
    }

    public XmpInvalidStructureException(String message) {
        super(message);
    }

    public XmpInvalidStructureException(String message, Throwable cause) {
        super(message, cause);
    }
}
