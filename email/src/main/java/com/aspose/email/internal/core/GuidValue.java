package com.aspose.email.internal.core;

/** A globally unique identifier (16 bytes): see {@link com.aspose.email.internal.util.Guid}. */
public class GuidValue extends com.aspose.email.internal.util.Guid {

    public GuidValue() {
        super();
    }

    public GuidValue(byte[] b) {
        super(b);
    }

    public GuidValue(String s) {
        super(s);
    }
}
