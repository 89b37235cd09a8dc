/*
 * Defines three progress stages (MIME structure created, MIME part saved, and saved to stream) as
 * int constants and registers them as a simple enum.
 */
package com.aspose.email;

public final class ProgressEventType extends com.aspose.email.system.Enum
{
    public static final int MimeStructureCreated = 0;
    public static final int MimePartSaved = 1;
    public static final int SavedToStream = 2;

    private ProgressEventType()
    {
    }
    
    static 
    {
        // The values run 0, 1, 2 and are not bit flags, so SimpleEnum is used rather than
        // FlaggedEnum.
        com.aspose.email.system.Enum.register(new SimpleEnum(ProgressEventType.class, Integer.class) {
            {
                addConstant(ByteStringDecoder.decode(new byte[]{}), ProgressEventType.MimeStructureCreated);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ProgressEventType.MimePartSaved);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ProgressEventType.SavedToStream);
            }
        });
    }
    
}
