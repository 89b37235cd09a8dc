package com.aspose.email;

/** Provides the flags for file compatibility.*/
public final class FileCompatibilityMode extends com.aspose.email.system.Enum
{
    private FileCompatibilityMode() {}

    /** Don't use any options.*/
    public static final int None = 0;
    /** Allow files with carriage return (CR) line separators only.*/
    public static final int AllowCROnly = 1;
    /** Allow files with attachments which signature bytes match TNEF Signature.*/
    public static final int PreserveTnefAttachments = 2;

    static
    {
        com.aspose.email.system.Enum.register(new MessageFlags(FileCompatibilityMode.class, Integer.class));
    }
}
