package com.aspose.email;

public final class Pop3ListFields extends com.aspose.email.system.Enum {
    // Specifies that only unique identifiers will be listed.
    @Deprecated
    public static final int UniqueId = 1;
    // Specifies that only sequence numbers will be listed.
    @Deprecated
    public static final int SequenceNumber = 2;

    // Specifies that sizes will be listed.
    @Deprecated
    public static final int Size = 4;

    // Specifies that headers will be listed.
    @Deprecated
    public static final int Header = 8;

    //  Specifies that only sequence number, unique id and size will be listed.
    public static final int Main = 7;

    //  Specifies that all fields will be listed.
    public static final int All = 16;

    static {
        com.aspose.email.system.Enum.register(new FlaggedEnum(Pop3ListFields.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 4L);
                addConstant(StringDecoder.decode(new byte[]{}), 8L);
                addConstant(StringDecoder.decode(new byte[]{}), 7L);
                addConstant(StringDecoder.decode(new byte[]{}), 16L);
            }
        });
    }

    private Pop3ListFields() {
    }
}
