/*
 * Defines thirteen int constants for standard IPM folders, numbered 0 through 12, and registers
 * each value when the class is first loaded.
 */
package com.aspose.email;

/**
 * Specifies a set of standard IPM folders.
 */
public final class StandardIpmFolder extends com.aspose.email.system.Enum {
    public static final int Inbox = 0;
    public static final int DeletedItems = 1;
    public static final int Outbox = 2;
    public static final int SentItems = 3;
    public static final int Appointments = 4;
    public static final int Contacts = 5;
    public static final int Drafts = 6;
    public static final int Journal = 7;
    public static final int Notes = 8;
    public static final int Tasks = 9;
    public static final int SyncIssues = 10;
    public static final int JunkEmail = 11;
    /**
     * Unspecified is the highest value, 12; the values run without gaps from Inbox at 0.
     */
    public static final int Unspecified = 12;

    static {
        // The static block runs once, at class initialization; the anonymous SimpleEnum adds one
        // Integer-keyed entry per field above, so any new field needs a matching addConstant line
        // with the same number.
        register(new SimpleEnum(StandardIpmFolder.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 0);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 1);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 2);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 3);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 4);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 5);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 6);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 7);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 8);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 9);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 10);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 11);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 12);
            }
        });
    }

    /**
     * The private constructor blocks instantiation; callers use only the static int constants.
     */
    private StandardIpmFolder() {
    }
}
