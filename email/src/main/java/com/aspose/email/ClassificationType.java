package com.aspose.email;

/**
 Classification type for classification override.
 */
public final class ClassificationType extends com.aspose.email.system.Enum {
    /**
     Indicates that sender's messages should be in "focused" section.
     */
    public static final int Focused = 0;

    /**
     Indicates that sender's messages should be in "other" section.
     */
    public static final int Other = 1;

    private ClassificationType() {
    }

    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(ClassificationType.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
            }
        });
    }
}
