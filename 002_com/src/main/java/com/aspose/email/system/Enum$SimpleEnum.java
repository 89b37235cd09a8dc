package com.aspose.email.system;

public abstract class Enum$SimpleEnum extends Enum$AbstractEnum {
    protected Enum$SimpleEnum(final Class<?> enumClass, final Class<? extends Number> underlineClass) {
        super(enumClass, underlineClass);
    }

    @Override
    protected String getName(long value) {
        return constants.containsKey(value) ? constants.get(value) : Long.toString(value);
    }
}
