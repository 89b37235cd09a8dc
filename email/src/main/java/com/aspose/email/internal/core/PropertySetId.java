/*
 * Another name for the inherited 16-byte identifier type, built with no argument, from bytes or
 * from text; EMPTY is one shared no-argument instance.
 */
package com.aspose.email.internal.core;

/** A globally unique identifier (16 bytes): see {@link com.aspose.email.internal.util.Guid}. */
public class PropertySetId extends com.aspose.email.internal.util.Guid {

    public static final PropertySetId EMPTY = new PropertySetId();

    public PropertySetId() {
        super();
    }

    public PropertySetId(byte[] b) {
        super(b);
    }

    public PropertySetId(String s) {
        super(s);
    }
}
