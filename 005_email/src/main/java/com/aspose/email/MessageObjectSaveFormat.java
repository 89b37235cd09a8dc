/*
 * Enumeration of formats for saving a message object; it defines only Msg, equal to 0, and its
 * static block registers that constant with the shared Enum registry as a simple, non-flag enum.
 */
package com.aspose.email;

/** 
 <p>Represents file and exchange formats supported during
 <code>MessageObject</code> save/load operations.</p>*/
public final class MessageObjectSaveFormat extends com.aspose.email.system.Enum {
    private MessageObjectSaveFormat() { }

    public static final int Msg = 0;static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectSaveFormat.class, Integer.class) { {
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0);
                }});
    }
}
