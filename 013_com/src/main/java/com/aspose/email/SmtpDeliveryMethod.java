package com.aspose.email;

/**
 * Specifies the way outgoing messages are handled.
 */
public final class SmtpDeliveryMethod extends com.aspose.email.system.Enum {

    /**
     * Email is sent directly using SMTP.
     */
    public static final int Network = 0;
            
    /**
     * Email is copied to the directory specified by the PickupDirectoryLocation property.
     */
    public final static int SpecifiedPickupDirectory = 1;

    /**
     * Email is copied to the Pickup directory used by a local Internet Information Services (IIS).
     */
    public final static int PickupDirectoryFromIis = 2;

    private SmtpDeliveryMethod() {}

    static {
        register(new SimpleEnum(SmtpDeliveryMethod.class, Integer.class) {
        {
            addConstant(StringDecoder.decode(new byte[]{}), Network);
            addConstant(StringDecoder.decode(new byte[]{}), SpecifiedPickupDirectory);
            addConstant(StringDecoder.decode(new byte[]{}), PickupDirectoryFromIis);
        }});
    }
}
