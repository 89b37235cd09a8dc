/*
 * Integer codes for how outgoing mail is handled. SmtpClient compares its delivery method against
 * them: stream forwarding requires Network, and either pickup value turns off noop and default
 * credentials.
 */
package com.aspose.email;

// Summary
// Indicates the way outgoing messages are handled.
// -----------------------------------------------------------------------------------------------------------------------------
public final class SmtpDeliveryMethod extends com.aspose.email.system.Enum
{
    public static final int Network = 0;
    public static final int SpecifiedPickupDirectory = 1;
    public static final int PickupDirectoryFromIis = 2;

    static
    {
        // Registers each code with the shared enum registry; the long values passed here must
        // match the int fields above.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SmtpDeliveryMethod.class, Integer.class)
        {
            {
                addConstant(zbfb.a(new byte[]{}), 0L);
                addConstant(zbfb.a(new byte[]{}), 1L);
                addConstant(zbfb.a(new byte[]{}), 2L);
            }
        }
        );
    }

    /**
     * Private, so only the static codes are used and no instance exists.
     */
    private SmtpDeliveryMethod() 
    {
        
    }
};
