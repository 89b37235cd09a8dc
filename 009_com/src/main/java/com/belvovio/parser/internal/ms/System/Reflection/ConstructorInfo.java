package com.belvovio.parser.internal.ms.System.Reflection;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.Reflection.TargetInvocationException;
import com.belvovio.parser.exceptions.System.Reflection.TargetParameterCountException;
import com.belvovio.parser.internal.compat.dotnet.ms.System.ClassType;
import com.belvovio.parser.internal.compat.dotnet.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.compat.dotnet.ms.System.SystemArray;
import com.belvovio.parser.internal.runtime.core.ReflectionTypes;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Wraps a Java constructor. Attribute flags are fixed when the object is created, and parameters
 * are built on first use.
 */
final class ConstructorInfo extends ConstructorBase {

    private final Constructor constructor;
    private final int slot;
    private ParameterInfo[] parameters;
    private int attributes;

    ConstructorInfo(Constructor constructor, int slot) {
        this.constructor = constructor;
        this.slot = slot;
        // Computed once, since a constructor's modifiers cannot change after loading.
        this.attributes = computeAttributes();
    }

    private int computeAttributes() {
        final int modifiers = this.constructor.getModifiers();
        int result = 0;

        if (Modifier.isPublic(modifiers)) {
            // A public constructor yields 6 | 0x1000 = 0x1006. A package-private one matches none
            // of these checks and yields only 0x1000.
            result |= 6; // Public
        }
        if (Modifier.isPrivate(modifiers)) {
            result |= 1; // Private
        }
        if (Modifier.isProtected(modifiers)) {
            result |= 4; // Family
        }

        // Set for every constructor, whatever its modifiers.
        result |= 0x1000; // RTSpecialName
        return result;
    }

    public int getSlot() {
        return this.slot;
    }

    /**
     * Gets the name of the current member.
     *
     * @return Method name
     */
    public @Override
    String getName() {
        // The name depends only on isStatic, not on the Java constructor's name.
        return this.isStatic() ? TypeConstructorName : ConstructorName;
    }

    /**
     * Gets the underlying method representation.
     *
     * @return Constructor
     */
    public @Override
    Constructor getConstructor() {
        return this.constructor;
    }

    /**
     * For classes, gets the class type of the current member type. For
     * interfaces, gets the interface type that was used to obtain the member.
     *
     * @return Reflected type class type
     */
    public @Override
    ClassType getReflectedType() {
        return TypeCast.getTypeInfo(this.constructor.getDeclaringClass());
    }

    /**
     * Invokes the underlying constructor.
     *
     * @param bindingFlags Invoke attribute
     * @param binder Binder
     * @param parameters Parameter list
     * @param culture Culture info
     * @return Invoke result
     */
    public @Override
    Object invoke(int bindingFlags, Binder binder, Object[] parameters, CultureInfo culture) {
        final int expectedParamCount = this.constructor.getParameterTypes().length;
        // A null argument array counts as zero arguments, so a no-argument constructor accepts
        // either null or an empty array.
        final int actualParamCount = parameters != null ? parameters.length : 0;

        // A count mismatch is rejected before any type checks or construction.
        if (expectedParamCount != actualParamCount) {
            throw new TargetParameterCountException("parameters do not match signature");
        }

        // With no arguments, matching and the copy-back are skipped, and a null array is passed
        // through unchanged.
        if (actualParamCount <= 0) {
            return construct(parameters);
        }

        // Holds the caller's array so it receives the matched arguments after construction.
        final Object[] retainArgs = parameters;
        final Object[] matchedArgs = this.checkArguments(parameters, binder, bindingFlags, culture, this.constructor);

        final Object res = construct(matchedArgs);

        // Copy the arguments back into the caller's array.
        System.arraycopy(matchedArgs, 0, retainArgs, 0, actualParamCount);

        return res;
    }

    private Object[] checkArguments(Object[] parameters, Binder binder, int bindingFlags, CultureInfo culture,
            Constructor constructor) {
        // A type mismatch throws before the constructor runs. The binder, flags and culture are
        // not used here.
        if (!ReflectionTypes.matchesConstructorArgs(constructor, parameters)) {
            throw new ArgumentException();
        }

        return parameters;
    }

    private Object construct(Object[] args) {
        try {

            // Lets non-public constructors be invoked. It runs on every call.
            this.constructor.setAccessible(true);
            return this.constructor.newInstance(args);

        } catch (Exception ex) {

            // Every failure is wrapped the same way, whether access, instantiation or an exception
            // thrown by the constructor body. In that last case the cause is Java's
            // InvocationTargetException, not the original exception.
            throw new TargetInvocationException(ex);
        }
    }

    /**
     * Gets the method attributes.
     *
     * @return Method attributes
     */
    public @Override
    int getAttributes() {
        return this.attributes;
    }

    /**
     * Gets the method's parameter types.
     *
     * @return Parameter types
     */
    @Override
    Type[] getParameterTypes() {
        return this.constructor.getGenericParameterTypes();
    }

    /**
     * Gets the method's return type.
     *
     * @return Always null for constructors.
     */
    @Override
    Type getReturnTypeOrNull() {
        return null;
    }

    /**
     * Gets the method parameters.
     *
     * @return Method parameters
     */
    @Override
    ParameterInfo[] getParametersInternal() {
        if (this.parameters == null) {
            // Created once and cached, so later calls return the same array.
            this.parameters = ParameterInfo.createParameters(this, this);
        }

        return this.parameters;
    }

    /**
     * Gets a copy of the method parameters.
     *
     * @return Method parameters
     */
    public @Override
    ParameterInfo[] getParameters() {
        final ParameterInfo[] internal = getParametersInternal();

        if (internal.length == 0) {
            // An empty array cannot be altered, so it is shared. Non-empty arrays are copied so
            // callers cannot change the cached one.
            return internal;
        }

        final ParameterInfo[] copy = new ParameterInfo[internal.length];
        SystemArray.copyRange(SystemArray.wrap(internal), 0, SystemArray.wrap(copy), 0, internal.length);
        return copy;
    }
}
