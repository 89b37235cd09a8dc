/*
 * Contract for picking one member from candidates. One overload picks an executable from argument
 * types, and the other a property from its return and index types. DefaultMemberResolver
 * implements both.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.conversion.RuntimeType;

public abstract class MemberResolver {
    protected MemberResolver() {
    }

    public abstract ExecutableMember resolve(int bindingAttr, ExecutableMember[] match, RuntimeType[] types, EmptyMarker[] modifiers);

    public abstract PropertyBase resolve(int bindingAttr, PropertyBase[] match, RuntimeType returnType, RuntimeType[] indexes, EmptyMarker[] modifiers);
}
