/*
 * Registers five named integer constants, 0 to 4, with the enum registry so that int command types
 * can be turned into names, as ImapCommandBase.send does. The names come from resource strings.
 */
package com.aspose.email;

/**
 *             Enumerates the commands which can be listed in IMAP.
 * 
 */
final class ImapCommandType extends com.aspose.email.system.Enum
{

    private ImapCommandType() {};

    static
    {
        // The instance initializer of the anonymous SimpleEnum adds the constants once, when the
        // class's static initializer runs.
        register(new SimpleEnum(ImapCommandType.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
            }
        });
    };

}
