/*
 * Base for field members: it reports kind 4 and leaves type, value and flags abstract. The final
 * and constant tests are derived from getFieldFlags.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.conversion.RuntimeType;

public abstract class FieldMember extends MemberInfo {
    protected FieldMember() {
    }

    public abstract RuntimeType getFieldType();

    public abstract Object getValue(Object parameter);

    @Override
    public int getKind() {
        return 4;
    }

    public boolean isFinalField() {
        return (getFieldFlags() & 0x10) != 0;
    }

    public boolean isConstantField() {
        // Only the low three bits are compared: flags 0x16 give 6 and count as constant, while
        // 0x17 give 7 and do not.
        return (getFieldFlags() & 7) == 6;
    }

    public abstract int getFieldFlags();
}
