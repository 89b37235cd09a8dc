package com.aspose.email;

/**
 * Defines values indicating address type that can be combined using bitwise operations.
 *
*/
public final class VCardDeliveryAddressType extends com.aspose.email.system.Enum {
    static{
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(VCardDeliveryAddressType.class, Integer.class) {{
            addConstant(ByteStringHelper.decode(new byte[]{}), 0L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 1L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 2L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 4L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 8L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 16L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 32L);
            addConstant(ByteStringHelper.decode(new byte[]{}), 64L);
        }});
    }

    /**
     * Address type is not set.
     *
     */
    public static final int None = 0;
    /**
     * Type of postal delivery address.
     *
     */
    public static final int POSTAL = 1 << 0;
    /**
     * Preferred type.
     *
     */
    public static final int PREF = 1 << 1;
    /**
     * Domestic type.
     *
     */
    public static final int DOM = 1 << 2;
    /**
     * Parcel delivery type.
     *
     */
    public static final int PARCEL = 1 << 3;
    /**
     * Home address type.
     *
     */
    public static final int HOME = 1 << 4;
    /**
     * Work location type.
     *
     */
    public static final int WORK = 1 << 5;
    /**
     * International delivery type.
     *
     */
    public static final int INTL = 1 << 6;
}
