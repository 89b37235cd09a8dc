/*
 * Converts between names and integers for any enum class by passing both directions to the runtime
 * Enum helper, using the class given at construction.
 */
package com.belvovio.parser.internal.core.converters;

import com.belvovio.parser.internal.core.graphics3.EnumHelper;

public class GenericEnumConverter<T> extends EnumHelper {
    private Class enumType;

    public GenericEnumConverter(Class<T> enumType) {
        this.enumType = enumType;
    }

    @Override
    protected int valueOf(String name) {
        return (int) com.belvovio.parser.internal.runtime.Enum.parse(this.enumType, name, true);
    }

    @Override
    protected String nameOf(int value) {
        return com.belvovio.parser.internal.runtime.Enum.toString(this.enumType, value);
    }
}
