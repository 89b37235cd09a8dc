package com.aspose.email;

/**
 * Mailgun Regions Codes
 *
 */
public final class MailgunRegion extends com.aspose.email.system.Enum {

    static {
        register(new SimpleEnum(MailgunRegion.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0L);
                addConstant("", 1L);
            }
        });
    }
    /**
     * Mailgun region in United States
     */
    public static final int USA = 0;

    /**
     * Mailgun region in Europe
     */
    public static final int EU = 1;

    private MailgunRegion() {
    }
}
