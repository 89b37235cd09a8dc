package com.aspose.email;

/**
 * SensitivityChoices Enumeration
 */
public final class SensitivityChoices extends com.aspose.email.system.Enum {
    /**
     * the sensitivity is undefined
     */
    public static final int Undefined = -1;

    /**
     * the message doesn't have any sensitivity
     */
    public static final int Normal = 0;

    /**
     * the message is personal
     */
    public static final int Personal = 1;

    /**
     * the message is private
     */
    public static final int Private = 2;

    /**
     * the message is confidential
     */
    public static final int Confidential = 3;


    private SensitivityChoices() {
    }
    
    static {
        register(new com.aspose.email.system.Enum.SimpleEnum(SensitivityChoices.class,Integer.class) {
{
 addConstant(zblm.a(new byte[]{}),-0x1L);
 addConstant(zblm.a(new byte[]{}),0x0L);
 addConstant(zblm.a(new byte[]{}),0x1L);
 addConstant(zblm.a(new byte[]{}),0x2L);
 addConstant(zblm.a(new byte[]{}),0x3L);
}});
    }
}
