package com.belvovio.parser.internal.core.api.impl.tools.state;

import com.belvovio.parser.internal.c.a.i.t.reflection.FieldInfo;

/**
 * Object State Entry
 */
public final class ObjectStateEntry {
    /**
     * Field whose value this entry holds and which restore reads or writes.
     */
    private final FieldInfo member;
    /**
     * For nested entries this is an ObjectState, or null when the field held null at capture time.
     */
    private final Object value;
    /**
     * When true, restore descends into the object currently in the field instead of overwriting
     * the field.
     */
    private final boolean nested;

    /**
     * @param member Member info
     * @param value Member value or object state when member is nested
     * @param nested Entry for nested object when true
     */
    public ObjectStateEntry(FieldInfo member, Object value, boolean nested) {
        this.member = member;
        this.value = value;
        this.nested = nested;
    }

    /**
     *
     * @return Get field member info
     */
    public final FieldInfo getMember() {
        return this.member;
    }

    /**
     *
     * @return Get member value, or the nested object state when the member is annotated with ObjectStateMember
     */
    public final Object getValue() {
        return this.value;
    }

    /**
     *
     * @return Return true if current member has annotation ObjectStateMember
     */
    public final boolean isNested() {
        return this.nested;
    }
}
