/*
 * Presents a pair of MethodInfo accessors as one property, answering each query from the getter
 * when present and otherwise from the setter.
 */
package com.belvovio.parser.internal.ms.System.Reflection;

import com.belvovio.parser.internal.compat.dotnet.ms.System.ClassType;
import com.belvovio.parser.internal.compat.dotnet.ms.System.Strings;
import java.util.Arrays;

class PropertyAccessorInfo extends PropertyInfo {

    private MethodInfo getter;
    private MethodInfo setter;
    private String name;
    private final int slot;

    public PropertyAccessorInfo(MethodInfo getter, MethodInfo setter, int slot) {
        this.getter = getter;
        this.setter = setter;
        this.slot = slot;

        if (getter != null) {
            // Drops the first four characters of the accessor's name, so "get_Count" yields
            // "Count"; if both accessors are null this throws a NullPointerException.
            this.name = Strings.substringFrom(getter.getName(), 4);
        } else {
            this.name = Strings.substringFrom(setter.getName(), 4);
        }
    }

    public int getSlot() {
        return slot;
    }

    @Override
    public ClassType getPropertyType() {
        if (this.getter != null) {
            return this.getter.getReturnType();
        }

        // Without a getter the type comes from the setter's last parameter, the value being
        // assigned; a setter with no parameters falls back to its return type.
        final ParameterInfo[] parameters = this.setter.getParameters();
        if (parameters.length > 0) {
            return parameters[parameters.length - 1].getParameterType();
        }

        return this.setter.getReturnType();
    }

    @Override
    public MethodBase getGetMethod(boolean nonPublic) {
        // The nonPublic argument is ignored, and the stored getter is returned even when it is
        // null.
        return this.getter;
    }

    @Override
    public ParameterInfo[] getIndexParameters() {
        if (this.getter != null) {
            return this.getter.getParameters();
        }

        final ParameterInfo[] parameters = this.setter.getParameters();
        // Drops the setter's trailing value parameter, so a setter taking (int index, String
        // value) yields only the index parameter.
        return parameters.length > 0 ? Arrays.copyOf(parameters, parameters.length - 1) : parameters;
    }

    @Override
    public MethodBase getSetMethod(boolean nonPublic) {
        return this.setter;
    }

    @Override
    public ClassType getReflectedType() {
        if (this.getter != null) {
            return this.getter.getReflectedType();
        }

        return this.setter.getReflectedType();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public ClassType getDeclaringTypeOrNull() {
        return null;
    }
}
