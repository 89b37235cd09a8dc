/*
 * Base for members that wrap a java.lang.reflect.Constructor. It reports member kind 1 and has no
 * value type. The one-argument newInstance forwards to newInstanceWith with zero flags, no
 * resolver and no culture.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.compat.shared.dotnet.runtime.globalization.Culture;
import com.belvovio.parser.internal.compat.shared.dotnet.system.exceptions.NotImplementedException;

import java.lang.reflect.Constructor;

public abstract class ConstructorMember extends ExecutableMember {
    public static String CONSTRUCTOR_NAME = ".ctor";
    public static String STATIC_CONSTRUCTOR_NAME = ".cctor";

    protected ConstructorMember() {
    }

    public abstract Constructor getConstructor();

    @Override
    public int getKind() {
        return 1;
    }

    @Override
    public RuntimeType getValueType() {
        // A constructor has no value type here, so this throws instead of returning.
        throw new NotImplementedException();
    }

    public Object newInstance(Object[] parameters) {
        return newInstanceWith(0, null, parameters, null);
    }

    public abstract Object newInstanceWith(int invokeAttr, MemberResolver binder, Object[] parameters, Culture culture);
}
