/*
 * Adapts a java.lang.reflect.Field to FieldInfo. The field's Java modifiers are translated once
 * into this library's mask at construction. Reads and writes go straight through Field.get and
 * Field.set, with reflection errors translated into the library's own exceptions. Attribute
 * lookups check the requested type before handing off to the property lookups in Annotations.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.FieldAccessException;
import com.belvovio.parser.internal.core.api.impl.system.Exceptions.Reflection.InvalidTargetException;
import com.belvovio.parser.internal.c.a.i.t.calendar.CultureInfo;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldMember extends FieldInfo {
    private final Field field;
    private final int index;
    /**
     * Set once by the constructor from computeModifiers.
     */
    private int modifiers;

    public FieldMember(Field field, int index) {
        this.field = field;
        this.index = index;
        modifiers = computeModifiers();
    }

    public int getIndex() {
        return index;
    }

    @Override
    public Field getField() {
        return field;
    }

    @Override
    public int getModifiers() {
        return modifiers;
    }

    /**
     * Public ORs in 6, private 1, protected 4 and static 0x10, so a public static field gives 6 |
     * 0x10 = 0x16. Final and the other Java flags are not carried over.
     */
    private int computeModifiers() {
        int modifiers = field.getModifiers();
        int result = 0;

        // Check if the field is public
        if (Modifier.isPublic(modifiers)) {
            result |= 6;
        }

        // Check if the field is private
        if (Modifier.isPrivate(modifiers)) {
            result |= 1;
        }

        if (Modifier.isProtected(modifiers)) {
            result |= 4;
        }

        if (Modifier.isStatic(modifiers)) {
            result |= 0x10;
        }

        return result;
    }

    @Override
    public SystemType getFieldType() {
        return TypeHelper.EmfAdapter(field.getType());
    }

    @Override
    public Object getValue(Object obj) {
        // Checked first so that reading an instance field without a target fails with
        // InvalidTargetException rather than the NullPointerException Field.get would throw.
        if (!isStatic() && obj == null) {
            throw new InvalidTargetException("The field is non-static and obj is null");
        }

        try {
            // There is no setAccessible call, so a field the caller cannot reach by normal Java
            // access rules comes back as FieldAccessException.
            return field.get(obj);
        } catch (IllegalArgumentException e) {
            throw new ArgumentException("The method is neither declared nor inherited by the class of obj");
        } catch (IllegalAccessException e) {
            throw new FieldAccessException("The caller does not have permission to access this field");
        }
    }

    @Override
    public void setValue(Object obj, Object value, int bindingAttr, MemberInvoker binder, CultureInfo culture) {
        // Unlike getValue there is no target check, and bindingAttr, binder and culture are
        // unused; a NullPointerException from Field.set for a null target on an instance field is
        // not translated.
        try {
            field.set(obj, value);
        } catch (IllegalArgumentException e) {
            throw new ArgumentException("");
        } catch (IllegalAccessException e) {
            throw new FieldAccessException("The caller does not have permission to access this field");
        }
    }

    @Override
    public SystemType getDeclaringType() {
        return TypeHelper.EmfAdapter(field.getDeclaringClass());
    }

    @Override
    public String getName() {
        return field.getName();
    }

    @Override
    public SystemType getNullableType() {
        // Always null: fields report no nullable type.
        return null;
    }

    @Override
    public boolean hasAttribute(SystemType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        // A null type gives ArgumentNullException, and a canonical type that TypeHelper.CastTo
        // cannot turn into ConstructorInfo gives ArgumentException; inherit is ignored.
        ConstructorInfo annotationType = TypeHelper.CastTo(attributeType.getCanonicalType(), ConstructorInfo.class);
        if (annotationType == null)
            throw new ArgumentException("Argument must be a Type", "attributeType");
        return Annotations.hasPropertyAnnotations(this, annotationType);
    }

    @Override
    public Object[] getCustomAttributes(SystemType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        ConstructorInfo annotationType = TypeHelper.CastTo(attributeType.getCanonicalType(), ConstructorInfo.class);
        if (annotationType == null)
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");

        return Annotations.getPropertyAnnotations(this, annotationType);
    }

    @Override
    public Annotation[] getAnnotations() {
        return field.getAnnotations();
    }
}
