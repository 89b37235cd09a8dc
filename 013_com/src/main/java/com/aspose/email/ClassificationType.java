package com.aspose.email;

/**
 Defines classification types used with conversation views.

 */
public final class ClassificationType extends com.aspose.email.system.Enum {
    /**
     Messages that must be in work or personal focus.
     */
    public final static int Focused = 0;
    /**
     Messages of less importance according to the user.
     */
    public final static int Other = 1;

    static {
        register(new SimpleEnum(ClassificationType.class, Integer.class) {{
            addConstant(ResourceStringDecoder.decode(new byte[]{}),
                    0L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
        }});
    }

    private ClassificationType() {
    }
}
