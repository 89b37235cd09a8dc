/*
 * Wraps one Java reflection field as a field member, computing attribute flags once from its
 * modifiers and reading values through Field.get. Reflection failures during a read are turned
 * into the parser's own exception types.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.core.lang.platform.runtime.helpers.NumericConverter;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.FieldAccessException;
import com.belvovio.parser.internal.exceptions.TargetException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldInfo extends FieldMember {
    private final Field field;
    private final int position;
    private int flags;

    public FieldInfo(Field field, int position) {
        this.field = field;
        this.position = position;
        this.flags = computeFlags();
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getFieldFlags() {
        return flags;
    }


    // maps Java modifiers to member attribute flags
    private int computeFlags() {
        int modifiers = field.getModifiers();
        int flags = 0;
        if (Modifier.isPublic(modifiers)) {
            flags |= 6;
        }
        if (Modifier.isPrivate(modifiers)) {
            flags |= 1;
        }
        if (Modifier.isProtected(modifiers)) {
            flags |= 4;
        }
        if (Modifier.isStatic(modifiers)) {
            // Static sets 0x10, the same bit ParameterInfo.isStatic tests; a public static field
            // gives 6 | 0x10 = 0x16.
            flags |= 0x10;
        }
        return flags;
    }

    @Override
    public RuntimeType getFieldType() {
        return NumericConverter.toRuntimeType(field.getType());
    }

    @Override
    public Object getValue(Object obj) {
        // The null check depends on isFinalField() from the base type, not on the static bit
        // computed above: a null obj gets past it only when isFinalField() is true.
        if (!isFinalField() && (obj == null)) {
            throw new TargetException("The field is non-static and obj is null");
        }
        try {
            // No setAccessible call is made, so reading a field the caller may not access raises
            // IllegalAccessException, reported as FieldAccessException.
            return field.get(obj);
        } catch (IllegalArgumentException ex) {
            // Field.get throws IllegalArgumentException when obj is not an instance of the field's
            // declaring class.
            throw new ArgumentException2("The method is neither declared nor inherited by the class of obj");
        } catch (IllegalAccessException ex) {
            throw new FieldAccessException("The caller does not have permission to access this field");
        }
    }

    @Override
    public RuntimeType getDeclaringType() {
        return NumericConverter.toRuntimeType(field.getDeclaringClass());
    }

    @Override
    public String getName() {
        return field.getName();
    }

    @Override
    public RuntimeType getValueType() {
        return null;
    }


}
