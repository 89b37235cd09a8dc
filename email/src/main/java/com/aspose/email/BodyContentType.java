package com.aspose.email;

/**
 * Provides values to indicate the available message content types.
 */
public final class BodyContentType extends com.aspose.email.system.Enum
{
    /**
     * Plain text content type.
     */
    public static final int PlainText = 0;

    /**
     * Html content type.
     */
    public static final int Html = 1;

    /**
     * Rtf content type.
     */
    public static final int Rtf = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(BodyContentType.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private BodyContentType()
    {}
}
