package com.aspose.email;

/**
 *  Describes the available types for class VCardDeliveryAddress.
 */
public final class VCardDeliveryAddressType extends com.aspose.email.system.Enum {
    /**
     *  No special data type.
     */
    public static final int None = 0;
    /**
     *  This is a postal address.
     */
    public static final int POSTAL = 1;
    /**
     *  This is a preferred address.
     */
    public static final int PREF = 2;
    /**
     *  This is a domestic address.
     */
    public static final int DOM = 4;
    /**
     *  This is a parcel address.
     */
    public static final int PARCEL = 8;
    /**
     *  This is an address used at home.
     */
    public static final int HOME = 16;
    /**
     *  This is an address used at work.
     */
    public static final int WORK = 32;
    /**
     *  This is an international address.
     */
    public static final int INTL = 64;

    static {
        com.aspose.email.system.Enum.register(new ContactPropertyFlags(VCardDeliveryAddressType.class, Integer.class));
    }

}
