package com.aspose.email;

/**
 * Defines IMAP response status codes.
 */
public final class ImapStatusCode extends com.aspose.email.system.Enum
{
    private ImapStatusCode() {}

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(ImapStatusCode.class, Integer.class)
            {
                { addConstant(zbny.a(new byte[]{}), 0L /* NotDefined */); }
                { addConstant("", 1L /* Ok */); }
                { addConstant("", 2L /* No */); }
                { addConstant(zbny.a(new byte[]{}), 4L /* Bad */); }
                { addConstant(zbny.a(new byte[]{}), 8L /* Preauth */); }
                { addConstant(zbny.a(new byte[]{}), 16L /* Bye */); }
                { addConstant(zbny.a(new byte[]{}), 32L /* Alert */); }
                { addConstant(zbny.a(new byte[]{}), 64L /* BadCharset */); }
                { addConstant(zbny.a(new byte[]{}), 128L /* Capability */); }
                { addConstant(zbny.a(new byte[]{}), 256L /* Parse */); }
                { addConstant(zbny.a(new byte[]{}), 512L /* PermanentFlags */); }
                { addConstant(zbny.a(new byte[]{}), 1024L /* ReadOnly */); }
                { addConstant(zbny.a(new byte[]{}), 2048L /* ReadWrite */); }
                { addConstant(zbny.a(new byte[]{}), 4096L /* TryCreate */); }
                { addConstant(zbny.a(new byte[]{}), 8192L /* UIDNext */); }
                { addConstant(zbny.a(new byte[]{}), 16384L /* UIDValidity */); }
                { addConstant(zbny.a(new byte[]{}), 32768L /* Unseen */); }
                { addConstant(zbny.a(new byte[]{}), 65536L /* Unsolicited */); }
            });
    }

    /**
     * Command not yet received.
     */
    public static final int NotDefined = 0;
    /**
     * Successful command.
     */
    public static final int Ok = 1;
    /**
     * Command was not successful.
     */
    public static final int No = 2;
    /**
     * Syntax error.
     */
    public static final int Bad = 4;
    /**
     * Pre-authentication required.
     */
    public static final int Preauth = 8;
    /**
     * Server disconnect.
     */
    public static final int Bye = 16;
    /**
     * Human readable text for human consumption.
     */
    public static final int Alert = 32;
    /**
     * Used in NO response to indicate the specified CHARSET is not supported.
     */
    public static final int BadCharset = 64;
    /**
     * The CAPABILITY result data.
     */
    public static final int Capability = 128;
    /**
     * Parsing message text.
     */
    public static final int Parse = 256;
    /**
     * Permanent flags.
     */
    public static final int PermanentFlags = 512;
    /**
     * Read-only.
     */
    public static final int ReadOnly = 1024;
    /**
     * Read and write is permitted.
     */
    public static final int ReadWrite = 2048;
    /**
     * Client should try creating.
     */
    public static final int TryCreate = 4096;
    /**
     * Predicted next UID.
     */
    public static final int UIDNext = 8192;
    /**
     * UID validity status.
     */
    public static final int UIDValidity = 16384;
    /**
     * First unseen message.
     */
    public static final int Unseen = 32768;
    /**
     * Unsolicited.
     */
    public static final int Unsolicited = 65536;
    
}
