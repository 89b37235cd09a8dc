package com.aspose.email;

/**
 * Determines which body type the returning message body shall be returned in.
 */
public final class BodyContentType extends com.aspose.email.system.Enum {
    /**
     * The plain text.
     */
    public static final int PlainText = 0;
    /**
     * The HTML text.
     */
    public static final int Html = 1;
    /**
     * The RTF text.
     */
    public static final int Rtf = 2;
    
    static {
        register((new SimpleEnum(BodyContentType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            }
        }));
    }
    
    private BodyContentType() {
    }
}
