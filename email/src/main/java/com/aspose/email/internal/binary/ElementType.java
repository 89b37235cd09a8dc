package com.aspose.email.internal.binary;

/** The primitive element type of a Java array, as used by byte-wise array copies. */
public enum ElementType {
    BOOLEAN,
    BYTE,
    CHAR,
    SHORT,
    INT,
    LONG,
    FLOAT,
    DOUBLE
}
