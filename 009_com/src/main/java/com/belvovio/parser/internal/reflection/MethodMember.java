/*
 * Base for members that wrap a java.lang.reflect.Method and reports kind 8. AnnotationUtils reads
 * per-parameter annotations through getMethod. The base has no return type, and asking for the
 * return parameter throws NotSupportedException.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.compat.shared.dotnet.system.exceptions.NotSupportedException;

import java.lang.reflect.Method;

public abstract class MethodMember extends ExecutableMember {
    protected MethodMember() {
    }

    public abstract Method getMethod();

    @Override
    public int getKind() {
        return 8;
    }

    public RuntimeType getReturnType() {
        return null;
    }

    public ParameterInfo getReturnParameter() {
        throw new NotSupportedException();
    }
}
