/*
 * Gives the two Mailgun regions as int constants for the MailgunClient constructor.
 */
package com.aspose.email;

/**
 * Mailgun regions.
 */
public final class MailgunRegion extends com.aspose.email.system.Enum
{
    /**
     * United States of America.
     */
    public static final int USA = 0;
    /**
     * European Union.
     */
    public static final int EU = 1;

    static
    {
        // Registers a name for values 0 and 1 with the Enum base class.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MailgunRegion.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[] { }), 0L);
                addConstant("", 1L);
            }
        } );
    }

    /**
     * Private, so the class is never instantiated.
     */
    private MailgunRegion()
    {
        super();
    }
}
