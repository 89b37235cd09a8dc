/*
 * Defines ParameterType values 0 through 13 as BaseEnum instances. Only four are exposed as
 * fields: NONE is 0, THIRD is 1, SECOND is 2 and ALTERNATE is 8.
 */
package com.aspose.email;

final class ParameterType extends BaseEnum {
    public static final ParameterType NONE = new ParameterType(0);
    public static final ParameterType ALTERNATE;
    public static final ParameterType SECOND;

    public static final ParameterType THIRD;

    protected ParameterType() {
    }

    private ParameterType(int value) {
        super(value);
    }

    static {
        // values without a field of their own are still created
        new ParameterType(5);
        new ParameterType(9);
        new ParameterType(10);
        new ParameterType(7);
        new ParameterType(4);
        new ParameterType(6);
        new ParameterType(13);
        new ParameterType(12);
        new ParameterType(3);
        ALTERNATE = new ParameterType(8);
        SECOND = new ParameterType(2);
        new ParameterType(11);
        THIRD = new ParameterType(1);
        // Runs after every instance is constructed, so all fourteen values exist when the class is
        // registered.
        register(ParameterType.class);
    }
}
