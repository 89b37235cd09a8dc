/*
 * Declares 32 PropertyValueType values as BaseEnum instances in its static block and exposes only
 * three of them as fields. The field names do not follow numeric order: PRIMARY holds 31,
 * SECONDARY holds 30 and TERTIARY holds 258.
 */
package com.aspose.email;

final class PropertyValueType extends BaseEnum {
    public static final PropertyValueType PRIMARY;
    public static final PropertyValueType SECONDARY;
    public static final PropertyValueType TERTIARY;

    protected PropertyValueType() {
    }

    private PropertyValueType(int value) {
        super(value);
    }

    static {
        // values without a field of their own are still created
        new PropertyValueType(2);
        new PropertyValueType(3);
        new PropertyValueType(4);
        new PropertyValueType(5);
        new PropertyValueType(6);
        new PropertyValueType(7);
        new PropertyValueType(10);
        new PropertyValueType(11);
        new PropertyValueType(20);
        PRIMARY = new PropertyValueType(31);
        SECONDARY = new PropertyValueType(30);
        new PropertyValueType(64);
        new PropertyValueType(72);
        new PropertyValueType(251);
        new PropertyValueType(253);
        new PropertyValueType(254);
        TERTIARY = new PropertyValueType(258);
        new PropertyValueType(4098);
        new PropertyValueType(4099);
        new PropertyValueType(4100);
        new PropertyValueType(4101);
        new PropertyValueType(4102);
        new PropertyValueType(4103);
        new PropertyValueType(4116);
        new PropertyValueType(4127);
        new PropertyValueType(4126);
        new PropertyValueType(4160);
        new PropertyValueType(4168);
        new PropertyValueType(4354);
        new PropertyValueType(0);
        new PropertyValueType(1);
        new PropertyValueType(13);
        // Called last, after all 32 values are constructed, so each one exists when the class is
        // registered.
        register(PropertyValueType.class);
    }
}
