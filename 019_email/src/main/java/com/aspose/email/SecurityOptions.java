package com.aspose.email;

/**
 * SecurityOptions Enumeration
 */
public final class SecurityOptions extends com.aspose.email.system.Enum {
    /**
     * No security at all.
     */
    public static final short None = 0;

    /**
     * Used when connecting to SMTP, IMAP and POP3 servers that support 
     * the Explicit SSL authentication mechanism. 
     */
    public static final short SSLExplicit = 1;

    /**
     * Used when connecting to SMTP, IMAP and POP3 servers that support 
     * the Implicit SSL authentication mechanism. 
     */
    public static final short SSLImplicit = 2;

    /**
     * Used to enable Explicit SSL authentication only for SMTP, IMAP, and POP3 servers 
     * that support this feature.
     */
    public static final short SSLAuto = 4;

    /**
     * Used to automatically check the accepted network protocols and enable support(s), 
     * if available.
     */
    public static final short Auto = 256;


    private SecurityOptions() {
    }
    
    static {
        register(new com.aspose.email.system.Enum.SimpleEnum(SecurityOptions.class,Short.class) {
{
 addConstant(zblm.a(new byte[]{}),0x0L);
 addConstant(zblm.a(new byte[]{}),0x1L);
 addConstant(zblm.a(new byte[]{}),0x2L);
 addConstant(zblm.a(new byte[]{}),0x4L);
 addConstant(zblm.a(new byte[]{}),0x100L);
}});
    }
}
