package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Indicates the message header fields to be retrieved.
 * 
 */
public final class Pop3ListFields extends Enum {
    static {
        register(new Pop3ListFieldsEnum(Pop3ListFields.class, Integer.class));
    }

    private Pop3ListFields() {
        super();
    }
    /**
     * List the unique ID.
     */
    public static final int UniqueId = 0x1;
    /**
     * List the position in mailbox.
     */
    public static final int SequenceNumber = 0x2;
    /**
     * List the message size.
     */
    public static final int Size = 0x4;
    /**
     * List the message header fields.
     */
    public static final int Header = 0x8;
    /**
     * List the unique ID, sequence number and size.
     */
    public static final int Main = UniqueId | SequenceNumber | Size;
    /**
     * List all.
     */
    public static final int All = 0x10;
}
