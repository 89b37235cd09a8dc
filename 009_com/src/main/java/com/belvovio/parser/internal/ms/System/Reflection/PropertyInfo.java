package com.belvovio.parser.internal.ms.System.Reflection;

import com.belvovio.parser.internal.compat.dotnet.ms.System.ClassType;

/**
 * ms PropertyInfo.
 */
public abstract class PropertyInfo extends MemberInfo {

    /**
     * Gets this member's kind.
     *
     * @return Member kind
     */
    @Override
    public int getMemberKind() {
        // Property member kind
        return 16;
    }

    /**
     * Gets the type of this property.
     *
     * @return Property type
     */
    public abstract ClassType getPropertyType();

    /**
     * Initialize a new instance of the PropertyInfo class.
     */
    protected PropertyInfo() {
    }

    /**
     * Gets the getter method.
     *
     * @return Getter method
     */
    public MethodBase getGetter() {
        // Passes false, so only a public get method is returned; call getGetMethod(true) to
        // include non-public ones.
        return this.getGetMethod(false);
    }

    /**
     * Gets the get method for the property.
     *
     * @param nonPublic If <b>true</b>, also return nonPublic get methods.
     * @return Get method for the property
     */
    public abstract MethodBase getGetMethod(boolean nonPublic);

    /**
     * Gets the values of the index parameters for the current property.
     *
     * @return Parameter list
     */
    public abstract ParameterInfo[] getIndexParameters();

    /**
     * Gets the setter method.
     *
     * @return Setter method
     */
    public MethodBase getSetter() {
        // Passes false, so only a public set method is returned; call getSetMethod(true) to
        // include non-public ones.
        return this.getSetMethod(false);
    }

    /**
     * Gets the setter method for the property.
     *
     * @param nonPublic If <b>true</b>, also return nonPublic set methods.
     * @return Gets the setter method for the property
     */
    public abstract MethodBase getSetMethod(boolean nonPublic);
}
