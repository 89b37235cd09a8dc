/*
 * Declares the stateless contract that every reflected member meets: its declaring type, a numeric
 * member kind, name, element type, attribute checks and lookups by attribute type, and the
 * underlying Java annotations.
 */
package com.belvovio.parser.internal.reflection.members;

import com.belvovio.parser.internal.chart.render.core.ms.System.ArrayMarker;
import com.belvovio.parser.internal.chart.render.core.ms.System.ClrType;

import java.lang.annotation.Annotation;

@ArrayMarker
public abstract class MemberInfo {
    protected MemberInfo() {
    }

    public abstract ClrType getDeclaringType();

    public abstract int getMemberKind();

    public abstract String getName();

    public abstract ClrType getElementType();

    public abstract boolean isDefined(ClrType attributeType, boolean inherit);

    public abstract Object[] getCustomAttributes(ClrType attributeType, boolean inherit);

    public abstract Annotation[] getAnnotations();
}
