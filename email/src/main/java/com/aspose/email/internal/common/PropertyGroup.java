package com.aspose.email.internal.common;

/** A globally unique identifier (16 bytes): see {@link com.aspose.email.internal.util.Guid}. */
public class PropertyGroup extends com.aspose.email.internal.util.Guid {

    public static final PropertyGroup EMPTY = new PropertyGroup();

    public PropertyGroup() {
        super();
    }

    public PropertyGroup(byte[] b) {
        super(b);
    }

    public PropertyGroup(String s) {
        super(s);
    }

    public PropertyGroup(long mostSigBits, long leastSigBits) {
        super(mostSigBits, leastSigBits);
    }

    @Override
    public PropertyGroup copy() {
        return new PropertyGroup(toByteArray());
    }
}
