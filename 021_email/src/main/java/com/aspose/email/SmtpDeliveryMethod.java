/*
 * Defines the integer codes held by SmtpClient's delivery method: 0 connects and sends over the
 * network, 1 saves messages to the configured pickup directory, 2 to the directory from
 * IisPickupConfig.
 */
package com.aspose.email;

public final class SmtpDeliveryMethod extends com.aspose.email.system.Enum {

    private SmtpDeliveryMethod()
    {}

    public static final int Network = 0;

    public static final int SpecifiedPickupDirectory = 1;

    public static final int PickupDirectoryFromIis = 2;

    static
    {
        // Registers each constant under its name so the Enum base can map names to values.
        register(new SimpleEnum(SmtpDeliveryMethod.class, Integer.class)
        {
            {
                addConstant("Network", Network);
                addConstant("SpecifiedPickupDirectory", SpecifiedPickupDirectory);
                addConstant("PickupDirectoryFromIis", PickupDirectoryFromIis);
            }
        }
        );
    }
}
