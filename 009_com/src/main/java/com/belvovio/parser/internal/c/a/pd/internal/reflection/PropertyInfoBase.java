/*
 * Abstract property description that reports member kind 16 and exposes its type, index parameters
 * and accessors. The no-argument getGetter and getSetter delegate to the boolean overloads with
 * false.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ImagesProduct;

public abstract class PropertyInfoBase extends MemberInfoBase {
    @Override
    public int getMemberKind() {
        return 16;
    }

    public abstract ImagesProduct getPropertyType();

    protected PropertyInfoBase() {
    }

    public MethodInfo getGetter() {
        return getGetter(false);
    }

    public abstract MethodInfo getGetter(boolean withExtending);

    /**
     * returns a set of index parameters.
     */
    public abstract ParameterInfo[] getIndexParameters();

    public MethodInfo getSetter() {
        return getSetter(false);
    }

    public abstract MethodInfo getSetter(boolean withExtending);
}
