/*
 * Base for accessor-style members, which report member type 16. getGetter and getSetter ask the
 * abstract find methods for public accessors only. invoke and setValue throw
 * NotImplementedException unless a subclass overrides them.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.core.api.impl.system.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

public abstract class MemberAccessor extends Member {
    public abstract boolean isStatic();

    @Override
    public int getMemberType() {
        return 16;
    }

    public abstract SystemType getPropertyType();
    protected MemberAccessor() {
    }


    public MethodInfo getGetter() {
        return this.findGetter(false);
    }

    public abstract MethodInfo findGetter(boolean nonPublic);

    public abstract Parameter[] getIndexParameters();

    public MethodInfo getSetter() {
        return this.findSetter(false);
    }

    public abstract MethodInfo findSetter(boolean nonPublic);

    /**
     * This is the default behaviour for subclasses that do not support invocation.
     */
    public Object invoke(Object obj, Object[] args) {
        throw new NotImplementedException();
    }

    public void setValue(Object obj, Object value, Object[] args){
        throw new NotImplementedException();
    }
}
