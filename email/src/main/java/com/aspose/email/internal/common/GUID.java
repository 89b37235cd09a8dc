package com.aspose.email.internal.common;

/** A 16-byte globally unique id: see {@link com.aspose.email.internal.util.Guid}. */
public class GUID extends com.aspose.email.internal.util.Guid {
    public GUID() {
        super();
    }

    public GUID(byte[] b) {
        super(b);
    }
}
