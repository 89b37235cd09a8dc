/*
 * Wraps a java.lang.reflect.Constructor as a ConstructorMethod. A translated modifier mask is
 * cached at construction, and the parameter list is cached on first request. Both invoke overloads
 * compare the argument count with the constructor's parameter types. When there are arguments,
 * they run validateArguments, which asks CcittReader.argumentsMatch. They then call
 * createInstance, which forces accessibility and wraps any failure in TargetInvocationException.
 * Attribute lookups check the requested type and forward to Annotations, and parameter lists come
 * from Parameter.getParameters and are handed out as copies.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.Reflection.InvalidTargetException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.Reflection.ParameterCountException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.Reflection.TargetInvocationException;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.core.api.impl.system.support.CcittReader;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class ConstructorMember extends ConstructorMethod {
    private final Constructor constructor;
    private final int index;
    /**
     * Built lazily by getParametersInternal and null until the first request for parameters.
     */
    private Parameter[] parameters;
    /**
     * Fixed at construction from computeModifiers; getModifiers only returns it.
     */
    private int cachedModifiers;

    ConstructorMember(Constructor constructor, int index) {
        this.constructor = constructor;
        this.index = index;
        this.cachedModifiers = computeModifiers();
    }

    /**
     * Maps Java modifier flags onto this library's mask: public ORs in 6, private 1 and protected
     * 4, and 0x1000 is set for every constructor. A public constructor gives 6 | 0x1000 = 0x1006,
     * and a package-private one gives just 0x1000.
     */
    private int computeModifiers() {
        int modifiers = constructor.getModifiers();
        int result = 0;

        // Check if the constructor is public
        if (Modifier.isPublic(modifiers)) {
            result |= 6;
        }

        // Check if the constructor is private
        if (java.lang.reflect.Modifier.isPrivate(modifiers)) {
            result |= 1;
        }

        if (java.lang.reflect.Modifier.isProtected(modifiers)) {
            result |= 4;
        }

        result |= 0x1000;

        return result;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public String getName() {
        // Chooses between the two inherited name constants according to isStatic().
        return isStatic() ? TYPE_CONSTRUCTOR_NAME : CONSTRUCTOR_NAME;
    }

    @Override
    public Constructor getConstructor() {
        return constructor;
    }

    @Override
    public SystemType getDeclaringType() {
        return TypeHelper.EmfAdapter(constructor.getDeclaringClass());
    }

    // Invokes the constructor.
    // Parameters:
    // target: must be null
    // flags, binder, culture: ignored in the implementation
    // args: the argument list; the checked arguments are copied back into it
    // Returns: the new instance
    // Throws: InvalidTargetException if target is not null
    //         ParameterCountException if the number of args does not match the number of parameters of the constructor
    //         ArgumentException if args do not fit the parameter types
    //         TargetInvocationException if creating the instance fails
    @Override
    public Object invoke(Object target, int flags, MemberInvoker binder, Object[] args, CultureInfo culture) {
        if (target != null) {
            throw new InvalidTargetException();
        }

        // A null args array counts as zero arguments, so a parameterless constructor accepts
        // either null or an empty array.
        final int length = constructor.getParameterTypes().length;
        final int argsLength = (args != null) ? args.length : 0;
        if (length != argsLength) {
            throw new ParameterCountException("parameters do not match signature");
        }

        // Constructor.newInstance accepts null for a constructor with no parameters, so the
        // argument check is skipped entirely.
        if (argsLength <= 0) {
            return createInstance(null);
        } else {
            Object[] newArgs = validateArguments(args, binder, flags, culture, constructor);
            Object result = createInstance(newArgs);

            // Writes the checked values back into the caller's array, so the caller sees the same
            // arguments the constructor received.
            System.arraycopy(newArgs, 0, args, 0, argsLength);
            return result;
        }
    }

    // invokes the constructor using Reflection with args
    // Parameters:
    // args: the argument list
    // Returns: the new instance
    // Throws: ParameterCountException if the number of parameters in args does not match the number of parameters of the constructor
    @Override
    public Object invoke(int flags, MemberInvoker binder, Object[] args, CultureInfo culture) {
        final int length = constructor.getParameterTypes().length;
        final int argsLength = (args != null) ? args.length : 0;
        if (length != argsLength) {
            throw new ParameterCountException("parameters do not match signature");
        }

        if (argsLength <= 0) {
            // Unlike the overload with a target, the caller's own array, null or empty, is passed
            // through unchanged.
            return createInstance(args);
        } else {
            Object[] newArgs = validateArguments(args, binder, flags, culture, constructor);
            Object result = createInstance(newArgs);

            System.arraycopy(newArgs, 0, args, 0, argsLength);
            return result;
        }
    }

    /**
     * Only CcittReader.argumentsMatch decides; binder, flags and culture are not consulted, and
     * args is returned as the same array.
     */
    private Object[] validateArguments(Object[] args, MemberInvoker binder, int flags, CultureInfo culture, Constructor constructor) {
        if (!CcittReader.argumentsMatch(constructor, args)) {
            throw new ArgumentException();
        }

        return args;
    }

    private Object createInstance(Object[] args) {
        Object instance;
        try {
            // Accessibility is forced first so non-public constructors can be called; because this
            // step is inside the try, a failure here also ends up as TargetInvocationException.
            this.constructor.setAccessible(true);
            instance = this.constructor.newInstance(args);
        } catch (Exception e) {
            // Every exception becomes TargetInvocationException, including one thrown by the
            // constructor body, which reflection delivers wrapped in InvocationTargetException.
            throw new TargetInvocationException(e);
        }


        return instance;
    }

    @Override
    public int getModifiers() {
        return cachedModifiers;
    }

    @Override
    Type[] getParameterTypes() {
        return constructor.getGenericParameterTypes();
    }

    @Override
    Type getReturnType() {
        return null;
    }

    @Override
    public Object[] getCustomAttributes(SystemType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        // The attribute type is resolved to its canonical type and cast to ConstructorInfo, and a
        // type that does not cast is rejected before Annotations is asked; inherit is ignored.
        ConstructorInfo annotationType = TypeHelper.CastTo(attributeType.getCanonicalType(), ConstructorInfo.class);
        if (annotationType == null)
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");

        return Annotations.getFieldAnnotations(this, annotationType);
    }

    @Override
    Parameter[] getParametersInternal() {
        if (this.parameters == null) {
            this.parameters = Parameter.getParameters(this, this);
        }
        return this.parameters;
    }

    @Override
    public Parameter[] getParameters() {
        // An empty cached array is returned directly; otherwise a fresh copy is built so callers
        // cannot replace entries in the cached array.
        Parameter[] ret = getParametersInternal();
        if (ret.length == 0)
            return ret;

        ret = new Parameter[ret.length];
        NetArray.copyArrayRange(getParametersInternal(), 0, ret, 0, ret.length);

        return ret;
    }

    @Override
    public Annotation[] getAnnotations() {
        return constructor.getAnnotations();
    }

    @Override
    public boolean hasAttribute(SystemType attributeType, boolean inherit) {
        // Unlike getCustomAttributes, there is no null or type check here: attributeType goes
        // straight to Annotations and inherit is ignored.
        return Annotations.hasFieldAnnotations(this, attributeType);
    }
}
