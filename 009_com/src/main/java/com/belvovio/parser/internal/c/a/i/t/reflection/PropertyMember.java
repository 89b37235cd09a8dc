/*
 * Presents a getter and/or setter method pair as a single property member, deriving the property's
 * name from whichever accessor exists. Queries for type, parameters, declaring type and
 * annotations use the getter when one is present and otherwise the setter. Reads and writes go
 * through findGetter or findSetter and then invokeMethod; for writes, the new value is appended
 * after any index arguments.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.core.system.lang.Type;
import com.belvovio.parser.internal.core.system.interop.Operators;
import com.belvovio.parser.internal.core.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;

import java.lang.annotation.Annotation;

class PropertyMember extends MemberAccessor {

    /**
     * Null when the property has no getter; whenever it is present, it takes precedence over the
     * setter in every query below.
     */
    private MethodMember getterMethod;
    private MethodMember setterMethod;
    private String fullName;
    /**
     * Set once in the constructor and only returned by getSlot; nothing else in this class reads
     * it.
     */
    private final int slot;


    /**
     * At least one accessor must be non-null, because with both null the else branch calls getName
     * on a null setter and throws a NullPointerException. The name is cut from the accessor's own
     * name at its accessorKind.
     */
    public PropertyMember(MethodMember getterMethod,
                          MethodMember setterMethod,
                          int slot) {
        this.getterMethod = getterMethod;
        this.setterMethod = setterMethod;
        this.slot = slot;

        // The property name is taken from whichever accessor exists
        if (getterMethod != null)
            fullName = com.belvovio.parser.internal.core.system.lang.StringExtensions.substringFrom(getterMethod.getName(), getterMethod.accessorKind);
        else
            fullName = com.belvovio.parser.internal.core.system.lang.StringExtensions.substringFrom(setterMethod.getName(), setterMethod.accessorKind);
    }


    public int getSlot() {
        return this.slot;
    }


    @Override
    public boolean isStatic() {
        return getterMethod != null;
    }


    /**
     * If there is no getter, the value type comes from the setter's last parameter, after any
     * index parameters. For example, a setter taking (int, String) yields String, and a setter
     * with no parameters falls back to its return type.
     */
    @Override
    public Type getValueType() {
        if (getterMethod != null)
            return getterMethod.getReturnType();
        else {
            // A setter's last parameter carries the value
            Parameter[] parameters = setterMethod.getMethodParameters();
            if (parameters.length > 0)
                return parameters[parameters.length - 1].getParameterType();
            return setterMethod.getReturnType();
        }
    }


    /**
     * Ignores nonPublic and returns the stored getter as is, so the result is null when there is
     * no getter.
     */
    @Override
    public MethodInfo findGetter(boolean nonPublic) {
        return getterMethod;
    }


    @Override
    public Parameter[] getParameters() {
        if (getterMethod != null)
            return getterMethod.getMethodParameters();
        else
            return setterMethod.getMethodParameters();
    }


    /**
     * Ignores nonPublic and returns the stored setter, so the result is null for a property with
     * no setter.
     */
    @Override
    public MethodInfo findSetter(boolean nonPublic) {
        return setterMethod;
    }


    @Override
    public Type getDeclaringType() {
        if (getterMethod != null)
            return getterMethod.getDeclaringType();
        else
            return setterMethod.getDeclaringType();
    }


    @Override
    public String getName() {
        return fullName;
    }


    @Override
    public Type getReflectedType() {
        return null;
    }


    /**
     * A null type is rejected first, and then the type's runtime type must cast to
     * ConstructorInfo, because that constructor is what the annotation lookup matches on.
     */
    @Override
    public boolean isDefined(Type attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException2("attributeType");
        ConstructorInfo ctorInfo = Operators.CastTo(attributeType.getRuntimeType(), ConstructorInfo.class);
        if (ctorInfo == null)
            throw new ArgumentException2("Argument must be a Type", "attributeType");

        return Annotations.hasEventAnnotations(this, ctorInfo);
    }


    @Override
    public Object[] getCustomAttributes(Type attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException2("attributeType");
        ConstructorInfo ctorInfo = Operators.CastTo(attributeType.getRuntimeType(), ConstructorInfo.class);
        if (ctorInfo == null)
            throw new ArgumentException2("Type must be a type provided by the runtime.", "attributeType");
        return Annotations.getEventAnnotations(this, ctorInfo);
    }


    /**
     * Here args are the index arguments passed to the getter, not a value to store.
     */
    @Override
    public Object invoke(Object obj, Object[] args) {
        return invokeGetter(obj, 60, null, args, null);
    }


    /**
     * Throws ArgumentException2 when no getter exists; binder and index go to the getter
     * unchanged.
     */
    public Object invokeGetter(Object obj,
                               int invokeAttr,
                               IndexRange binder,
                               Object[] index, CultureInfo culture) {
        MethodInfo getter = findGetter(true);
        if (getter == null)
            throw new ArgumentException2("Property Get method was not found.");
        return getter.invokeMethod(obj, invokeAttr, binder, index, null);
    }


    @Override
    public void setValue(Object obj, Object value, Object[] index) {
        invokeSetter(obj, value, 60, null, index, null);
    }


    public void invokeSetter(Object obj, Object value, int invokeAttr,
                             IndexRange binder, Object[] index, CultureInfo culture) {
        MethodInfo setter = findSetter(true);
        if (setter == null)
            throw new ArgumentException2("Property set method not found.");

        // The value is passed to the setter after the index arguments
        Object[] args = null;
        // Builds the setter's arguments as the index values followed by the value. For example,
        // index {3} with value "x" gives {3, "x"}, and an empty index array gives {"x"}, the same
        // as a null index.
        if (index != null) {
            args = new Object[index.length + 1];
            for (int i = 0; i < index.length; ++i)
                args[i] = index[i];

            args[index.length] = value;
        } else
            args = new Object[]{value};

        setter.invokeMethod(obj, invokeAttr, binder, args, culture);
    }


    /**
     * Annotations come only from the getter when it exists, so any annotations on the setter are
     * not included then.
     */
    @Override
    public java.lang.annotation.Annotation[] getDeclaredAnnotations() {
        if (getterMethod != null)
            return getterMethod.getDeclaredAnnotations();
        else
            return setterMethod.getDeclaredAnnotations();
    }
}
