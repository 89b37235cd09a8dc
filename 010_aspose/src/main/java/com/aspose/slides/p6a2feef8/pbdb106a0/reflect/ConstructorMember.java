/*
 * Base for reflected constructors. Subclasses supply the underlying Java Constructor and the
 * actual invocation, while fromConstructor wraps a Java Constructor in a ConstructorInfo with
 * flags derived from its modifiers.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public abstract class ConstructorMember extends MemberInfo {

    public static String CONSTRUCTOR_NAME = ".ctor";
    public static String STATIC_CONSTRUCTOR_NAME = ".cctor";

    protected ConstructorMember() {
    }

    public abstract Constructor getConstructor();

    @Override
    public int getMemberType() {
        return 1;
    }

    @Override
    public TypeInfoBase getTypeInfo() {
        throw new NotSupportedException2();
    }

    /**
     * Shorthand for invokeRaw with attr 0 and no binder or culture.
     */
    public Object invoke(Object[] args) {
        return invokeRaw(0, null, args, null);
    }

    public abstract Object invokeRaw(int attr, Binder binder, Object[] args, CultureInfo culture);

    public static ConstructorMember fromConstructor(Constructor constructor) {
        int modifiers = constructor.getModifiers();
        int flags;
        // Only the public and static modifiers feed the flags; the middle argument is fixed to
        // false.
        flags = RuntimeType.memberFlags(Modifier.isPublic(modifiers), false, Modifier.isStatic(modifiers));
        return new ConstructorInfo(constructor, flags);
    }
}
