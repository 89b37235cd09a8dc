/*
 * Represents a member with no Java reflection object of its own. Its declaring type comes from the
 * MethodMember it is tied to, its name and index come from its own fields, and it carries no Java
 * annotations. Attribute lookups check the requested type, then defer to Annotations.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.lang.annotation.Annotation;

public class SyntheticMember extends MemberBase {
    private int index;
   /**
    * getDeclaringType dereferences this owner, so it must be non-null before that call.
    */
   private MethodMember owner ;
   private String name ;

    @Override
    public SystemType getDeclaringType() {
        return owner.getDeclaringType();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public SystemType getNullableType() {
        return null;
    }

    @Override
    public boolean hasAttribute(SystemType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        // A null type, or one that TypeHelper.CastTo cannot turn into ConstructorInfo, is rejected
        // before Annotations.hasAnnotations runs; inherit is ignored.
        ConstructorInfo annotationType = TypeHelper.CastTo(attributeType.getCanonicalType(), ConstructorInfo.class);
        if (annotationType == null)
            throw new ArgumentException("Argument must be a Type", "attributeType");
        return Annotations.hasAnnotations(this, annotationType);
    }


    @Override
    public Object[] getCustomAttributes(SystemType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        ConstructorInfo annotationType = TypeHelper.CastTo(attributeType.getCanonicalType(), ConstructorInfo.class);
        if (annotationType == null)
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");

        return Annotations.getAnnotations3(this, annotationType);
    }

    @Override
    public Annotation[] getAnnotations() {
        // A new empty array is returned on each call, so a caller changing it cannot affect other
        // calls.
        return new Annotation[0];
    }

    public int getIndex() {
        return this.index ;
    }
}
