package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

/**
 * Selects members from candidate lists
 */
public abstract class MemberInvoker {
    /**
     * Initialize member selector
     */
    protected MemberInvoker() {

    }

    /**
     * Select a suitable method for the given argument types
     *
     * @param name selection option
     * @param members candidate methods
     * @param types method arguments types
     * @param modifiers array of modifiers
     * @return MethodBase
     */
    public abstract MethodBase invoke(int name, MethodBase[] members, SystemType[] types, Marker[] modifiers);

    /**
     * Select a suitable member for the given type
     *
     * @param name selection option
     * @param members candidate members
     * @param type member type
     * @param types argument types
     * @param modifiers array of modifiers
     * @return MemberAccessor
     */
    public abstract MemberAccessor invoke(int name,MemberAccessor[] members,SystemType type,SystemType[]types,Marker[] modifiers);
}
