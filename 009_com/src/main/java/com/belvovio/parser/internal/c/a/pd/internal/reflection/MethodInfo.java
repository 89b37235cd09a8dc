package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ImagesProduct;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotSupportedException2;

import java.lang.reflect.Method;

public abstract class MethodInfo extends MethodBaseInfo {

    protected MethodInfo() {
    }

    public abstract Method getMethod();

    /**
     * Gets a value indicating the kind of the member.
     *
     * @return the member kind of a method
     */
    @Override
    public int getMemberKind() {
        // Kind 8 marks a method.
        return 8;
    }

    public ImagesProduct getEnclosingType() {
        // By default no enclosing type is reported.
        return null;
    }

    public ParameterInfo getThisParameter() {
        // By default there is no this parameter, so this always throws.
        throw new NotSupportedException2();
    }
}
