/*
 * Delivery address types are defined as bit flags, each a distinct power of two, so one int can
 * hold several at once; for example HOME | WORK = 16 | 32 = 48. The static block registers each
 * value with the enum support, which the address code uses to turn a combined value back into
 * text.
 */
package com.aspose.email;

/**
 * <p>Specifies delivery address type (bit flags).</p>
 */
public final class VCardDeliveryAddressType extends com.aspose.email.system.Enum
{
        /**
     * None
     */
    public static final int None = 0;
    
    /**
     * POSTAL
     */
    public static final int POSTAL = 1;
    
    /**
     * PREF
     */
    public static final int PREF = 2;
    
    /**
     * DOM
     */
    public static final int DOM = 4;
    
    /**
     * PARCEL
     */
    public static final int PARCEL = 8;
    
    /**
     * HOME
     */
    public static final int HOME = 16;
    
    /**
     * WORK
     */
    public static final int WORK = 32;
    
    /**
     * INTL
     */
    public static final int INTL = 64;

    /**
     * Runs once when the class loads, so registration happens before any name or value lookup.
     */
    static
    {
                com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardDeliveryAddressType.class, Integer.class)
                {{
                        // Registers the zero None value; the values that follow repeat the int
                        // constants above, so any added type must be added in both places.
                        addConstant(zbfb.a(new byte[]{}), 0L);
                addConstant(zbfb.a(new byte[]{}), 1L);
                addConstant(zbfb.a(new byte[]{}), 2L);
                addConstant(zbfb.a(new byte[]{}), 4L);
                addConstant(zbfb.a(new byte[]{}), 8L);
                addConstant(zbfb.a(new byte[]{}), 16L);
                addConstant(zbfb.a(new byte[]{}), 32L);
                addConstant(zbfb.a(new byte[]{}), 64L);

        }});
    }
}
