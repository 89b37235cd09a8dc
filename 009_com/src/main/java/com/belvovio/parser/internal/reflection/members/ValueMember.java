/*
 * Abstract value-member base: getMemberKind always returns 2, and no state is added.
 */
package com.belvovio.parser.internal.reflection.members;

public abstract class ValueMember extends MemberInfo {

    @Override
    public int getMemberKind() {
        return 2;
    }

    protected ValueMember() {
    }
}
