/*
 * Base for callable members; MethodMember and ConstructorMember extend it. It exposes parameters
 * and modifiers, and forwards invokeOn to invokeWith with zero flags and no resolver or culture.
 * Four boolean tests each read one bit of getModifiers.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.compat.shared.dotnet.runtime.globalization.Culture;

import java.lang.reflect.Type;

public abstract class ExecutableMember extends MemberInfo {
    ParameterInfo[] getParameterArray() {
        return getParameters();
    }

    public abstract ParameterInfo[] getParameters();

    abstract Type[] getGenericParameterTypes();

    abstract Type getGenericType();

    public Object invokeOn(Object obj, Object[] parameters) {
        return invokeWith(obj, 0, null, parameters, null);
    }

    public abstract Object invokeWith(Object obj, int invokeAttr, MemberResolver binder, Object[] parameters, Culture culture);

    protected ExecutableMember() {
    }

    public abstract int getModifiers();

    /**
     * Returns 1, which leaves bit 2 clear; selectBetterMatch in DefaultMemberResolver tests that
     * bit when other tie-breaks fail.
     */
    public int getFlags() {
        return 1;
    }

    /**
     * The masks 16, 1024 and 2048 used here and below equal the FINAL, ABSTRACT and STRICT values
     * of java.lang.reflect.Modifier.
     */
    public boolean isFinal() {
        return (int) (getModifiers() & 16) != 0;
    }

    public boolean isBridge() {
        return (int) (getModifiers() & 64) != 0;
    }

    public boolean isAbstract() {
        return (int) (getModifiers() & 1024) != 0;
    }

    public boolean isStrict() {
        return (int) (getModifiers() & 2048) != 0;
    }
}
