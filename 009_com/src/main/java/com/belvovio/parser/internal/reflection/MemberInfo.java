/*
 * Common root of the member hierarchy. Each member reports its declaring type, name, a numeric
 * kind (1, 4 and 8 in the constructor, field and method subclasses) and a value type.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.conversion.RuntimeType;

public abstract class MemberInfo {
    protected MemberInfo() {
    }

    public abstract RuntimeType getDeclaringType();

    public abstract String getName();

    public abstract int getKind();

    public abstract RuntimeType getValueType();
}
