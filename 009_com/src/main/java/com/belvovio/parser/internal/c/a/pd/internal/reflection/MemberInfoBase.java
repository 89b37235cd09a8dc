package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ImagesProduct;

/**
 * Base for reflected members. The kinds set here are 1 for constructors, 8 for methods and 16 for
 * properties.
 */
public abstract class MemberInfoBase {
    protected MemberInfoBase() {
    }

    /**
     * Gets the class that declares this member.
     */
    public abstract ImagesProduct getDeclaringType();

    /**
     * Gets a value indicating the kind of the member.
     */
    public abstract int getMemberKind();

    /**
     * Gets the name of the current member.
     */
    public abstract String getName();

    /**
     * Gets the return type of the member.
     */
    public abstract ImagesProduct getReturnParameter();

}
