/*
 * Wraps one Java reflection constructor as a constructor member: it derives attribute flags from
 * the Java modifiers once at creation, builds its parameter descriptions lazily through
 * ParameterInfo, and creates instances. Both invokeWith and newInstanceWith check the argument
 * count against the constructor's declared parameter types. They validate non-empty argument
 * arrays with SignatureMatcher, then call the constructor with access checks turned off. Any
 * exception thrown while creating the instance, including one from the constructor body, reaches
 * the caller as a TargetInvocationException2.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.core.lang.platform.runtime.globalization.Culture;
import com.belvovio.parser.internal.core.lang.platform.runtime.helpers.NumericConverter;
import com.belvovio.parser.internal.core.lang.platform.runtime.signatures.SignatureMatcher;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.TargetException;
import com.belvovio.parser.internal.exceptions.TargetInvocationException2;
import com.belvovio.parser.internal.exceptions.TargetParameterCountException2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class ConstructorInfo extends ConstructorMember {
    private final Constructor constructor;
    /**
     * Index supplied by the creator; it is only stored and returned by getSlot.
     */
    private final int slot;
    /**
     * Filled by getParameterArray on first use and then shared; getParameters hands out copies of
     * it.
     */
    private ParameterInfo[] parameterCache;
    private int flags;

    ConstructorInfo(Constructor constructor, int slot) {
        this.constructor = constructor;
        this.slot = slot;
        this.flags = computeFlags();
    }

    // maps Java modifiers to member attribute flags
    private int computeFlags() {
        int modifiers = constructor.getModifiers();
        int flags = 0;
        if (Modifier.isPublic(modifiers)) {
            // Public sets 6, which includes the 4 bit that protected also sets, so a test on 4
            // alone matches both public and protected constructors.
            flags |= 6;
        }
        if (Modifier.isPrivate(modifiers)) {
            flags |= 1;
        }
        if (Modifier.isProtected(modifiers)) {
            flags |= 4;
        }
        // Bit 0x1000 is set for every constructor regardless of access, so a public constructor
        // yields 6 | 0x1000 = 0x1006 and a package-private one just 0x1000.
        flags |= 0x1000;
        return flags;
    }

    public int getSlot() {
        return slot;
    }

    @Override
    public String getName() {
        // The choice rests on isStatic() from the base member type, not on the flags computed
        // here.
        return isStatic() ? STATIC_CONSTRUCTOR_NAME : CONSTRUCTOR_NAME;
    }

    @Override
    public Constructor getConstructor() {
        return constructor;
    }

    @Override
    public RuntimeType getDeclaringType() {
        return NumericConverter.toRuntimeType(constructor.getDeclaringClass());
    }

    @Override
    public Object invokeWith(Object obj, int invokeAttr, MemberResolver binder, Object[] parameters, Culture culture) {
        // Constructors have no target instance, so any non-null obj is rejected before the
        // arguments are looked at.
        if (obj != null) {
            throw new TargetException();
        }

        int paramCount = constructor.getParameterTypes().length;
        // A null argument array counts as zero arguments, so it is accepted only for a
        // parameterless constructor.
        int parametersLength = parameters != null ? parameters.length : 0;
        if (paramCount != parametersLength) {
            throw new TargetParameterCountException2("parameters do not match signature");
        }

        if (parametersLength > 0) {
            Object[] array = this.prepareArguments(parameters, binder, invokeAttr, culture, constructor);
            Object retValue = this.newInstance2(array);

            // Copies the prepared arguments back into the caller's array; the length matches
            // because of the count check above.
            System.arraycopy(array, 0, parameters, 0, parametersLength);

            return retValue;
        } else {
            // Java reflection accepts a null argument array for a parameterless constructor.
            Object retValue = this.newInstance2(null);
            return retValue;
        }
    }

    @Override
    public Object newInstanceWith(int invokeAttr, MemberResolver binder, Object[] parameters, Culture culture) {
        int paramCount = constructor.getParameterTypes().length;
        int parametersLength = parameters != null ? parameters.length : 0;
        if (paramCount != parametersLength) {
            throw new TargetParameterCountException2("parameters do not match signature");
        }

        if (parametersLength > 0) {
            Object[] array = this.prepareArguments(parameters, binder, invokeAttr, culture, constructor);
            Object retValue = this.newInstance2(array);

            System.arraycopy(array, 0, parameters, 0, parametersLength);

            return retValue;
        } else {
            // Here parameters is either null or empty, and Constructor.newInstance accepts both
            // for a parameterless constructor.
            Object retValue = this.newInstance2(parameters);
            return retValue;
        }
    }

    private Object[] prepareArguments(Object[] parameters, MemberResolver binder, int invokeAttr, Culture culture, Constructor internalcOnstructor) {
        // Only checks the arguments against the signature and returns the same array unchanged, or
        // throws ArgumentException2 on a mismatch.
        if (!SignatureMatcher.matches(internalcOnstructor, parameters)) {
            throw new ArgumentException2();
        }
        return parameters;
    }

    private Object newInstance2(Object[] array) {
        try {
            // Turning off access checks lets private, protected and package-private constructors
            // be called; the accessible flag is set on the stored Constructor on every call.
            constructor.setAccessible(true);
            Object retValue = constructor.newInstance(array);
            return retValue;
        } catch (Exception ex) {
            // Every exception, such as InstantiationException for an abstract class or
            // InvocationTargetException carrying the constructor's own exception, becomes
            // TargetInvocationException2.
            throw new TargetInvocationException2(ex);
        }
    }

    @Override
    public int getModifiers() {
        return flags;
    }

    @Override
    Type[] getGenericParameterTypes() {
        return constructor.getGenericParameterTypes();
    }

    @Override
    Type getGenericType() {
        // Constructors have no return type; fillParameters reads this only when it builds a return
        // parameter.
        return null;
    }

    @Override
    ParameterInfo[] getParameterArray() {
        // Built on first use without any guard for concurrent callers, so two threads may each
        // build an array and the last write stays.
        if (parameterCache == null) {
            parameterCache = ParameterInfo.createParameters(this, this);
        }
        return parameterCache;
    }

    @Override
    public ParameterInfo[] getParameters() {
        ParameterInfo[] sourceParameters = getParameterArray();
        // An empty array is returned as is, since copying it would change nothing.
        if (sourceParameters.length == 0) {
            return sourceParameters;
        }
        ParameterInfo[] destinationParameters = new ParameterInfo[sourceParameters.length];
        // Copies the element references into a fresh array so callers can replace entries without
        // touching the cache; the ParameterInfo objects themselves are shared.
        SystemArray.copyRange(SystemArray.wrap(sourceParameters), 0, SystemArray.wrap(destinationParameters), 0, sourceParameters.length);
        return destinationParameters;
    }

}
