package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * This enumerator describes contact's save formats
 */
public final class ContactSaveFormat extends Enum {
    /**
     * Contact stored as vCard format
     */
    public static final int VCard = 0;
    /**
     * ContactItem stored as WebDav format
     */
    public static final int WebDav = 1;
    /**
     * ContactItem stored as MSG format
     */
    public static final int Msg = 2;

    static {
        Enum.register(new SimpleEnum(ContactSaveFormat.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), VCard);
                addConstant(zbfi.a(new byte[]{}), WebDav);
                addConstant(zbfi.a(new byte[]{}), Msg);
            }
        });
    }

    private ContactSaveFormat() {
    }
}
