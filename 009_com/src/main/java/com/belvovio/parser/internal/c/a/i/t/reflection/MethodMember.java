/*
 * Wraps a java.lang.reflect.Method as a MethodInfo. At construction it fixes a display name,
 * rewritten by the ReplaceName and PrefixName annotations, and a translated modifier mask.
 * Building that mask runs detectAccessor, which reads the display name and parameter count to set
 * the getter, setter, adder and remover flags and accessorKind, so the name must exist before the
 * modifiers are computed. invoke checks the argument count, replaces nulls for value-type
 * parameters with defaults, calls Method.invoke and wraps any failure. Parameters and the return
 * parameter are built lazily through Parameter and cached in fields.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.Reflection.ParameterCountException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.Reflection.TargetInvocationException;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.api.impl.system.reflection2.PrefixName;
import com.belvovio.parser.internal.core.api.impl.system.reflection2.ReplaceName;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class MethodMember extends MethodInfo {
    final Method method;
    private String methodName;
    final int index;
    final int modifiers;
    Parameter[] parameters;
    Parameter returnParameter;
    MethodInfo cachedAccessor;
    /**
     * Set by detectAccessor; a name starting with get_ or set_ turns the matching flag on
     * regardless of parameter count.
     */
    boolean getterFlag;
    boolean setterFlag;
    boolean adderFlag;
    boolean removerFlag;
    /**
     * Prefix style recorded by detectAccessor: 4 for get_ and set_, 3 for get, has and set, 2 for
     * is; it stays 3 when no prefix matches.
     */
    int accessorKind;

    MethodMember(Method method, int index) {
        cachedAccessor = null;
        removerFlag = false;
        // These are defaults that detectAccessor may overwrite while computeModifiers runs below.
        accessorKind = 3;

        this.method = method;
        // The name must be assigned before computeModifiers, because detectAccessor reads it
        // through getName.
        this.methodName = computeName();
        this.index = index;
        modifiers = computeModifiers();
    }

    private String computeName() {
        String name = method.getName();

        // With a non-empty ReplaceName token, the name is rewritten by StringHelper.replaceString
        // using the token and the token with an underscore in front; an empty token leaves the
        // name alone.
        ReplaceName replaceName = method.getAnnotation(ReplaceName.class);
        if (replaceName != null) {
            String token = replaceName.value();

            if (!token.isEmpty()) {
                name = StringHelper.replaceString(name, token, "_" + token);
            }
        }

        // PrefixName runs after ReplaceName, so it sees the already rewritten name; a non-empty
        // token is appended to the range 0 to 4 of that name.
        PrefixName prefixName = method.getAnnotation(PrefixName.class);
        if (prefixName != null) {
            String token = prefixName.value();

            if (!token.isEmpty()) {
                name = StringHelper.substringRange(name, 0, 4) + token;
            }
        }

        return name;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public Method getMethod() {
        return this.method;

    }

    @Override
    Type[] getParameterTypes() {
        return method.getGenericParameterTypes();
    }

    @Override
    Type getReturnType() {
        return method.getGenericReturnType();
    }

    @Override
    Parameter[] getParametersInternal() {
        return initParameters();
    }

    @Override
    public Parameter[] getParameters() {
        // Fills the cache if needed; an empty array is shared, and any other array is returned as
        // a fresh copy.
        initParameters();

        if (parameters.length == 0)
            return parameters;

        Parameter[] ret = new Parameter[this.parameters.length];
        NetArray.copyArrayRange(parameters, 0, ret, 0, this.parameters.length);

        return ret;
    }

    Parameter[] initParameters() {
        if (parameters == null) {
            parameters = Parameter.getParameters(this, this);
        }

        return parameters;
    }

    @Override
    public Object invoke(Object target, int flags, MemberInvoker binder, Object[] args, CultureInfo culture) {
        final int length = method.getParameterTypes().length;
        final int argsLength = (args != null) ? args.length : 0;

        if (length != argsLength) {
            throw new ParameterCountException("parameters do not match signature");
        }

        if (argsLength <= 0) {
            // With no arguments, null is passed to Method.invoke, which accepts it for a
            // parameterless method.
            return invokeMethod(target, null);
        } else {
            Object[] newArgs = prepareArguments(args, binder, flags, culture, method);
            Object result = invokeMethod(target, newArgs);

            // prepareArguments edits args in place and returns that same array, so the default
            // values it filled in stay visible to the caller.
            System.arraycopy(newArgs, 0, args, 0, argsLength);
            return result;
        }
    }

    /**
     * Walks each argument. A null in a slot whose parameter type TypeHelper reports as a value
     * type, such as an int parameter, is replaced by TypeHelper.getDefaultValue for that type.
     * Other nulls and all non-null values are left alone, and binder, flags and culture are
     * unused.
     */
    private Object[] prepareArguments(Object[] args, MemberInvoker binder, int flags, CultureInfo culture, Method method) {
        // Null arguments for value-type parameters get the type's default value
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Class[] parameterTypes = method.getParameterTypes();
            if (args[argIndex] == null && TypeHelper.EmfAdapter(parameterTypes[argIndex]).isValueType()) {
                args[argIndex] = TypeHelper.getDefaultValue(parameterTypes[argIndex]);
            }
        }

        return args;
    }

    private Object invokeMethod(Object target, Object[] args) {
        Object returnValue;

        try {
            // Unlike ConstructorMember there is no setAccessible call. Any exception, including
            // one thrown by the method itself, is wrapped in TargetInvocationException carrying
            // its message.
            returnValue = method.invoke(target, args);
        } catch (Exception e) {
            throw new TargetInvocationException(e.getMessage(), e);
        }

        return returnValue;
    }

    @Override
    public int getModifiers() {
        return this.modifiers;
    }

    /**
     * Public ORs in 6, private 1, protected 4, static 0x10, final 0x20 and abstract 0x400, plus
     * 0x800 when detectAccessor recognises an accessor name. A public static final getCount() with
     * no parameters gives 6 | 0x10 | 0x800 | 0x20 = 0x836.
     */
    private int computeModifiers() {
        int modifiers = method.getModifiers();
        int result = 0;

        // Check if the method is public
        if (Modifier.isPublic(modifiers)) {
            result |= 6;
        }

        // Check if the method is private
        if (Modifier.isPrivate(modifiers)) {
            result |= 1;
        }

        if (Modifier.isProtected(modifiers)) {
            result |= 4;
        }

        if (Modifier.isStatic(modifiers)) {
            result |= 0x10;
        }

        if (detectAccessor()) {
            result |= 0x800;
        }

        if (Modifier.isFinal(modifiers)) {
            result |= 0x20;
        }

        if (Modifier.isAbstract(modifiers)) {
            result |= 0x400;
        }

        return result;
    }

    private boolean detectAccessor() {
        String name = this.getName();
        // Names shorter than five characters never count, so getX and setY are ignored; hashCode
        // is excluded because it begins with has.
        if (name.length() >= 5 && !name.equals("hashCode")) {
            if (name.startsWith("get_")) {
                this.accessorKind = 4;
                this.getterFlag = true;
            } else if (name.startsWith("get")) {
                this.accessorKind = 3;
                // getName() with no parameters is a getter; getItem(int) is not, although
                // accessorKind is still set to 3.
                this.getterFlag = (this.method.getParameterTypes().length == 0);
            } else if (name.startsWith("has")) {
                // has must be followed by an upper-case letter: hasValue qualifies, but hashValue
                // returns false at once, before the add and remove checks run.
                if (!Character.isUpperCase(name.charAt(3))) {
                    return false;
                }

                this.accessorKind = 3;
                this.getterFlag = (this.method.getParameterTypes().length == 0);
            } else if (name.startsWith("is")) {
                this.accessorKind = 2;
                this.getterFlag = (this.method.getParameterTypes().length == 0);
            } else {
                // Only names matching none of the getter prefixes reach the setter checks;
                // setName(String) is a setter, but setName(a, b) is not.
                this.getterFlag = false;
                if (name.startsWith("set_")) {
                    this.accessorKind = 4;
                    this.setterFlag = true;
                } else if (name.startsWith("set")) {
                    this.accessorKind = 3;
                    this.setterFlag = (this.method.getParameterTypes().length == 1);
                } else {
                    this.setterFlag = false;
                }
            }

            // The add and remove flags depend on the name alone, independent of the getter and
            // setter results.
            this.adderFlag = StringHelper.startsWithCurrent(name, "add");
            this.removerFlag = StringHelper.startsWithCurrent(name, "remove");

            return this.getterFlag || this.setterFlag || this.adderFlag || this.removerFlag;
        } else {
            return false;
        }
    }

    @Override
    public SystemType getDeclaringType() {
        return TypeHelper.EmfAdapter(method.getDeclaringClass());
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Override
    public SystemType getNullableType() {
        return null;
    }

    @Override
    public boolean hasAttribute(SystemType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        ConstructorInfo annotationType = TypeHelper.CastTo(attributeType.getCanonicalType(), ConstructorInfo.class);
        if (annotationType == null)
            throw new ArgumentException("Argument must be a Type", "attributeType");
        // Checked in the same way as getCustomAttributes; unlike the field and constructor
        // wrappers, inherit is passed on to Annotations.
        return Annotations.hasConstructorParameterAnnotations(this, annotationType, inherit);
    }

    @Override
    public Object[] getCustomAttributes(SystemType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        ConstructorInfo annotationType = TypeHelper.CastTo(attributeType.getCanonicalType(), ConstructorInfo.class);
        if (annotationType == null)
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");

        return Annotations.getConstructorParameterAnnotations(this, annotationType, inherit);
    }

    @Override
    public SystemType getValueType() {
        // Reads the type of the lazily built return parameter.
        return getReturnParameter().getType();
    }

    @Override
    public MethodInfo getDeclaringMember() {
        return null;
    }

    @Override
    public boolean isSynthetic() {
        return false;
    }

    @Override
    public boolean isVarargs() {
        return false;
    }

    @Override
    public Parameter getReturnParameter() {
        return initReturnParameter();
    }

    Parameter initReturnParameter() {
        // Built on first use with Parameter.getReturnParameter and reused on later calls.
        if (returnParameter == null) {
            returnParameter = Parameter.getReturnParameter(this, this);
        }

        return returnParameter;
    }

    @Override
    public int getFlags() {
        return super.getFlags();
    }

    @Override
    public Annotation[] getAnnotations() {
        return method.getAnnotations();
    }
}
