/*
 * Represents a property built from a getter MethodInfo, a setter MethodInfo or both, as paired by
 * MemberCache. Name, type, parameters, declaring type and annotations come from the getter when
 * there is one and from the setter otherwise. Reading a value calls the getter, and writing calls
 * the setter with any index arguments followed by the value.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.lang.annotation.Annotation;

class PropertyInfo extends MethodInfoBase {

    private MethodInfo getterMethod;
    private MethodInfo setterMethod;

    private String name;
    private final int order;

    /**
     * At least one accessor must be non-null, because without a getter the setter is dereferenced
     * for the name. The name is the accessor name cut by StringHelper.substringFrom at 4, the same
     * cut MemberCache uses to pair accessors.
     */
    public PropertyInfo(MethodInfo getter, MethodInfo setter, int index) {
        getterMethod = getter;
        setterMethod = setter;
        order = index;

        if (getter != null) {
            name = StringHelper.substringFrom(getter.getName(), 4);
        } else {
            name = StringHelper.substringFrom(setter.getName(), 4);
        }
    }

    public int getOrder() {
        return order;
    }

    @Override
    public int getModifiers() {
        // Returns a parameter count, not modifier bits: the getter's, or the setter's when there
        // is no getter.
        return getterMethod != null ? getterMethod.getParameterCount() : setterMethod.getParameterCount();
    }

    @Override
    public boolean hasGetter() {
        return getterMethod != null;
    }

    @Override
    public boolean hasSetter() {
        return setterMethod != null;
    }

    @Override
    public TypeInfoBase getPropertyType() {
        if (getterMethod != null) {
            return getterMethod.getReturnType();
        }
        // A set-only property takes its type from the setter's last parameter, which is where
        // setValue puts the value; a setter with no parameters falls back to its return type.
        ParameterInfo[] parameters = setterMethod.getParameterInfos2();
        if (parameters.length > 0) {
            return parameters[parameters.length - 1].getType();
        }
        return setterMethod.getReturnType();
    }

    @Override
    public Invokable[] getOverloads(boolean caseMatch) {
        // Getter first, then setter, so the array holds zero to two entries; caseMatch is not
        // used.
        List<Invokable> overloads = new List<Invokable>();
        if (getterMethod != null) {
            overloads.addItem(getOverload(caseMatch));
        }
        if (setterMethod != null) {
            overloads.addItem(getDefaultOverload(caseMatch));
        }
        return (Invokable[]) overloads.toArray(new Invokable[0]);
    }

    @Override
    public Invokable getOverload(boolean caseMatch) {
        // Returns the getter, possibly null; MemberCache.addProperty relies on this to choose the
        // declaring type.
        return getterMethod;
    }

    @Override
    public ParameterInfo[] getParameters() {
        if (getterMethod != null) {
            return getterMethod.getParameterInfos2();
        }
        return setterMethod.getParameterInfos2();
    }

    @Override
    public Invokable getDefaultOverload(boolean caseMatch) {
        return setterMethod;
    }

    @Override
    public TypeInfo getOwnerEvent() {
        return null;
    }

    @Override
    public TypeInfoBase getDeclaringType() {
        if (getterMethod != null) {
            return getterMethod.getDeclaringType();
        }
        return setterMethod.getDeclaringType();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public TypeInfoBase getIndexerType() {
        return null;
    }

    @Override
    public boolean isDefined(TypeInfoBase attributeType, boolean inherit) {
        // inherit is ignored. attributeType must be non-null and must resolve to a RuntimeType, or
        // ArgumentNullException3 or ArgumentException is thrown.
        if (attributeType == null) {
            throw new ArgumentNullException3("attributeType");
        }

        RuntimeType runtimeType = ValueConverter.cast(attributeType.getRuntimeType(), RuntimeType.class);
        if (runtimeType == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }

        return AttributeUtils.hasAttribute(this, runtimeType);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Passes Object's type info as the attribute type; inherit is ignored.
        return AttributeUtils.getAttributes(this, ValueConverter.getTypeInfo(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(TypeInfoBase attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException3("attributeType");
        }

        RuntimeType runtimeType = ValueConverter.cast(attributeType.getRuntimeType(), RuntimeType.class);
        if (runtimeType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return AttributeUtils.getAttributes(this, runtimeType);
    }

    @Override
    public Object invokeUnchecked(Object target, Object[] parameters) {
        // Forwards to invoke with invokeAttr 60, no binder and no culture.
        return invoke(target, 60, null, parameters, null);
    }

    @Override
    public Object invoke(Object target, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture) {
        // Reads only through the getter; the culture argument is not forwarded.
        Invokable getter = getOverload(true);
        if (getter == null) {
            throw new ArgumentException("Property Get method was not found.");
        }
        return getter.invoke(target, invokeAttr, binder, parameters, null);
    }

    @Override
    public void setUnchecked(Object target, Object value, Object[] index) {
        setValue(target, value, 60, null, index, null);
    }

    @Override
    public void setValue(Object target, Object value, int invokeAttr, Binder binder, Object[] index,
                         CultureInfo culture) {
        Invokable setter = getDefaultOverload(true);

        if (setter == null) {
            throw new ArgumentException("Property set method not found.");
        }

        // Index values come first and the value last: index {2, "a"} with value v gives {2, "a",
        // v}, and a null or empty index gives {v}.
        Object[] parameters = null;
        if (index != null) {
            parameters = new Object[index.length + 1];
            for (int i = 0; i < index.length; i++) {
                parameters[i] = index[i];
            }
            parameters[index.length] = value;
        } else {
            parameters = new Object[] { value };
        }

        setter.invoke(target, invokeAttr, binder, parameters, culture);
    }

    @Override
    public void setValueOnTarget(BoundInvocation target, Object receiver, Object value, int invokeAttr, Binder binder,
                                 Object[] index, CultureInfo culture) {

        // Same argument layout as setValue, but the setter runs through invokeWith with the bound
        // invocation and receiver.
        Invokable setter = getDefaultOverload(true);

        if (setter == null) {
            throw new ArgumentException("Property set method not found.");
        }

        Object[] parameters = null;
        if (index != null) {
            parameters = new Object[index.length + 1];
            for (int i = 0; i < index.length; i++) {
                parameters[i] = index[i];
            }
            parameters[index.length] = value;
        } else {
            parameters = new Object[] { value };
        }

        setter.invokeWith(target, receiver, invokeAttr, binder, parameters, culture);
    }

    @Override
    public Annotation[] getDeclaredAnnotations() {
        // Annotations come from the getter alone when it exists; the setter's are used only for
        // set-only properties.
        if (getterMethod != null) {
            return getterMethod.getDeclaredAnnotations();
        }
        return setterMethod.getDeclaredAnnotations();
    }

}
