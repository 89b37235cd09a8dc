/*
 * Defines the seven delivery-address flags as distinct powers of two from 0x01 to 0x40, plus None
 * at 0, so they can be ORed together. All seven combined give 0x7F, the upper bound that
 * VCardDeliveryAddress.toProperty checks before it writes a TYPE parameter.
 */
package com.aspose.email;

/**
 * Delivery address type flags.
 * 
*/
public final class VCardDeliveryAddressType extends BaseEnum {
    public static final int _None = 0;
    public static final VCardDeliveryAddressType None = new VCardDeliveryAddressType(_None);
    public static final int _POSTAL = 0x1;
    public static final VCardDeliveryAddressType POSTAL = new VCardDeliveryAddressType(_POSTAL);
    public static final int _PREF = 0x2;
    public static final VCardDeliveryAddressType PREF = new VCardDeliveryAddressType(_PREF);
    public static final int _DOM = 0x4;
    public static final VCardDeliveryAddressType DOM = new VCardDeliveryAddressType(_DOM);
    public static final int _PARCEL = 0x08;
    public static final VCardDeliveryAddressType PARCEL = new VCardDeliveryAddressType(_PARCEL);
    public static final int _HOME = 0x10;
    public static final VCardDeliveryAddressType HOME = new VCardDeliveryAddressType(_HOME);
    public static final int _WORK = 0x20;
    public static final VCardDeliveryAddressType WORK = new VCardDeliveryAddressType(_WORK);
    public static final int _INTL = 0x40;
    public static final VCardDeliveryAddressType INTL = new VCardDeliveryAddressType(_INTL);
    /**
     * VCardDeliveryAddress uses this protected no-argument constructor for its starting
     * addressType.
     */
    protected VCardDeliveryAddressType() {
    }

    private VCardDeliveryAddressType(int value) {
        super(value);
    }
    static Class deliveryAddressTypeClass;
    static {
        // The Class object is taken from an empty array's component type and passed to register
        // when the class is loaded.
        Class t = deliveryAddressTypeClass;
        if (t == null) {
            deliveryAddressTypeClass = t = new VCardDeliveryAddressType[0].getClass().getComponentType();
        }

        register(t);
    }
}
