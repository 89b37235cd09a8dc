/*
 * Describes Java types at run time, in the style of a reflection type object. Subclasses supply
 * the native Class, names, modifier flags, base type and the lookup implementations. This base
 * class derives kind tests from those flags and checks arguments before handing constructor and
 * method lookups to the protected Impl methods. It also walks base-type chains for assignability
 * and instance tests, maps primitive and boxed classes to numeric type codes, and compares
 * descriptors by their native Class. Value-type and enum detection depends on two root descriptors
 * that TypeRegistry resolves when the class is initialised.
 */
package com.aspose.email.internal.runtime;

import com.aspose.email.internal.reflection.AbstractCodecInfoLoader;
import com.aspose.email.internal.reflection.CodecConstants;
import com.aspose.email.internal.reflection.CodecRegistry;
import com.aspose.email.internal.reflection.ConstructorInfo;
import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.KeyEnumerator;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.ParameterModifier;
import com.aspose.email.internal.types.TypeRegistry;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ValueType;

/**
 * Abstract descriptor whose identity is its native Class, so separate instances for the same class
 * compare equal.
 */
public abstract class RuntimeType extends CodecRegistry {

    public static char nameSeparator = '.';
    /**
     * Shared zero-length array, usable wherever an empty type list is needed without allocating.
     */
    public static RuntimeType[] emptyTypes = new RuntimeType[0];
    /**
     * Both descriptors are resolved once through TypeRegistry at class initialisation and held as
     * Object.
     */
    public static final Object objectType = TypeRegistry.getType(Object.class);
    public static final Object classType = TypeRegistry.getType(Class.class);

    protected RuntimeType() {}

    public abstract Class getNativeType();

    public abstract CodecConstants getAssembly();

    public abstract String getFullName();

    public abstract String getName();

    /**
     * Every kind, sealed and managed test below reads this value, so a subclass's getFlags decides
     * all of them.
     */
    public int getModifiers() {
        return getFlags();
    }

    protected abstract int getFlags();

    @Override
    public int getMemberType() {
        return 32;
    }

    /**
     * A type descriptor reports itself as both its reflected type and its declaring type.
     */
    @Override
    public RuntimeType getReflectedType() {
        return this;
    }

    @Override
    public RuntimeType getDeclaringType() {
        return this;
    }

    public abstract RuntimeType getBaseType();

    /**
     * The low three bits hold a kind code that is compared exactly, so modifiers 13 (binary 1101)
     * give kind 5 and only isArrayKind is true.
     */
    public boolean isClassKind() {
        return (getModifiers() & 7) == 1;
    }

    public boolean isInterfaceKind() {
        return (getModifiers() & 7) == 2;
    }

    public boolean isArrayKind() {
        return (getModifiers() & 7) == 5;
    }

    /**
     * Bit 32 splits types into the two branches of isInstanceOfType; a value type with the bit
     * clear is in neither branch.
     */
    public boolean isUnmanaged() {
        return (getModifiers() & 32) == 0 && !isValueType();
    }

    public boolean isManagedFlag() {
        return (getModifiers() & 32) == 32;
    }

    public boolean isValueType() {
        return isValueTypeInternal();
    }

    /**
     * True when this is neither value-type root nor enum root but has one of them among its base
     * types, or whenever the type is a delegate.
     */
    protected boolean isValueTypeInternal() {
        RuntimeType t = this;
        Class runtimeType = t.getNativeType();
        return (t != valueTypeRef && t != enumTypeRef
                && (isAssignableFrom(valueTypeRef) || isAssignableFrom(enumTypeRef))) || isDelegate();
    }

    /**
     * Reads bit 128 independently of the kind bits.
     */
    public boolean isSealed() {
        return (getModifiers() & 128) != 0;
    }

    public boolean isEnum() {
        return isAssignableFrom(enumTypeRef);
    }

    public boolean isGenericType() {
        return isGenericImpl();
    }

    protected abstract boolean isGenericImpl();

    public boolean isPointer() {
        return false;
    }

    public boolean isByRefType() {
        return false;
    }

    public boolean isVariableArray() {
        return false;
    }

    /**
     * The exact complement of isValueType, so delegates count as value types and never as
     * reference types.
     */
    public boolean isReferenceType() {
        return !isValueType();
    }

    public boolean isCollection() {
        return false;
    }

    public boolean isDelegate() {
        return isDelegateImpl();
    }

    protected abstract boolean isDelegateImpl();

    public boolean isInterface() {
        return isInterfaceImpl();
    }

    protected abstract boolean isInterfaceImpl();

    public abstract RuntimeType getUnderlyingType();

    /**
     * Throws unless a subclass overrides it; isCompatibleWith calls it whenever both types are
     * generic.
     */
    public int getRank() {
        throw new com.aspose.email.system.exceptions.InvalidOperationException("Derived classes must provide an implementation.");
    }

    /**
     * Uses fixed binding flags and passes no binder and no modifiers.
     */
    public ConstructorInfo getConstructor(RuntimeType[] types) {
        return getConstructor(20, null, types, null);
    }

    /**
     * A null array, or any null entry in it, throws with parameter name "types"; an empty array is
     * allowed. Call convention 3 is always passed on to the implementation.
     */
    public ConstructorInfo getConstructor(int bindingFlags, AbstractCodecInfoLoader binder, RuntimeType[] types, ParameterModifier[] modifiers) {
        if (types == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new com.aspose.email.system.exceptions.ArgumentNullException("types");
            }
        }

        return getConstructorImpl(bindingFlags, binder, 3, types, modifiers);
    }

    protected abstract ConstructorInfo getConstructorImpl(int bindingFlags, AbstractCodecInfoLoader binder, int callConvention, RuntimeType[] types, ParameterModifier[] modifiers);

    /**
     * Unlike the other two overloads, this one passes null for types, so getMethodImpl must accept
     * a lookup with no parameter list.
     */
    public MethodInfo getMethod(String name) {
        if (name == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("name");
        }

        return getMethodImpl(name, 28, null, 3, null, null);
    }

    public MethodInfo getMethod(String name, RuntimeType[] types) {
        if (name == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("name");
        }
        if (types == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new com.aspose.email.system.exceptions.ArgumentNullException("types");
            }
        }

        return getMethodImpl(name, 28, null, 3, types, null);
    }

    public MethodInfo getMethod(String name, int bindingFlags, AbstractCodecInfoLoader binder, RuntimeType[] types, ParameterModifier[] modifiers) {
        if (name == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("name");
        }
        if (types == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new com.aspose.email.system.exceptions.ArgumentNullException("types");
            }
        }
        return getMethodImpl(name, bindingFlags, binder, 3, types, modifiers);
    }

    protected abstract MethodInfo getMethodImpl(String name, int bindingFlags, AbstractCodecInfoLoader binder, int callConvention, RuntimeType[] types, ParameterModifier[] modifiers);

    /**
     * Uses the same binding flags as the getMethod overloads.
     */
    public MethodInfo[] getMethods() {
        return getMembers(28);
    }

    public abstract MethodInfo[] getMembers(int bindingFlags);

    /**
     * Always case-sensitive, because ignoreCase is false.
     */
    public RuntimeType getNestedType(String name) {
        return getNestedTypeImpl(name, false);
    }

    public abstract RuntimeType getNestedTypeImpl(String name, boolean ignoreCase);

    public abstract RuntimeType[] getInterfaces();

    public abstract FieldInfo[] getFieldInfos(int bindingFlags);

    public abstract RuntimeType getElementType();

    public RuntimeType[] getGenericArguments() {
        throw new com.aspose.email.system.exceptions.NotSupportedException("Derived classes must provide an implementation.");
    }

    public RuntimeType getGenericTypeDefinition() {
        throw new com.aspose.email.system.exceptions.NotSupportedException("Derived classes must provide an implementation.");
    }

    /**
     * Walks the base-type chain of this (not of the argument), starting above this, and answers
     * whether the argument appears in it. If B's base is A, then B.isAssignableFrom(A) is true and
     * A.isAssignableFrom(B) is false. The Object type also matches any type other than Object
     * itself. A null argument throws.
     */
    public boolean isAssignableFrom(RuntimeType type) {
        if (type == null) {
            throw new com.aspose.email.system.exceptions.ArgumentNullException("type");
        }
        for (RuntimeType t = getBaseType(); t != null; t = t.getBaseType()) {
            if (t.isSameType(type)) {
                return true;
            }
        }
        return type.isSameType(TypeRegistry.getType(Object.class)) && !type.isSameType(this);
    }

    /**
     * value must not be null, because its getClass() is called first. Types in neither branch
     * return false.
     */
    public boolean isInstanceOfType(Object value) {
        RuntimeType valueType = TypeRegistry.getType(value.getClass());
        if (isUnmanaged()) {
            // The walk starts at the value's own type, so an exact match counts.
            for (RuntimeType t = valueType; t != null; t = t.getBaseType()) {
                if (t.isSameType(this)) {
                    return true;
                }
            }
        } else if (isManagedFlag()) {
            // For flagged types, a match is a value whose class implements this type.
            return getNativeType().isAssignableFrom(valueType.getNativeType());
        }
        return false;
    }

    /**
     * Tries the checks in order and returns on the first hit: same type, other among this type's
     * bases, Java assignability for flagged types, then equal element type and rank when both are
     * generic.
     */
    public boolean isCompatibleWith(RuntimeType other) {
        if (other == null) {
            return false;
        }
        if (other.isSameType(this)) {
            return true;
        }
        if (other.isAssignableFrom(this)) {
            return true;
        }
        if (isManagedFlag()) {
            if (getNativeType().isAssignableFrom(other.getNativeType())) {
                return true;
            }
        }
        if (other.isGenericType() && isGenericType()) {
            if (other.getElementType().isSameType(getElementType()) && other.getRank() == getRank()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The name comes from getMemberName, inherited from CodecRegistry.
     */
    public String toString() {
        return StringHelper.format("Name = {0}, FullName = {1}",
                new Object[]{getMemberName(), getFullName()});
    }

    public boolean equals(Object obj) {
        return (obj instanceof RuntimeType) && isSameType((RuntimeType) obj);
    }

    /**
     * obj must not be null; its native class is read without a check.
     */
    public boolean isSameType(RuntimeType obj) {
        return getNativeType().equals(obj.getNativeType());
    }

    /**
     * A type whose underlying type is a different descriptor hashes as that descriptor. Otherwise
     * it falls back to the superclass hash.
     */
    public int hashCode() {
        RuntimeType t = getUnderlyingType();
        if (t != this) {
            return t.hashCode();
        }
        return super.hashCode();
    }

    /**
     * A null type gives code 0; any other type gets at least 1.
     */
    public static int getTypeCodeOf(RuntimeType type) {
        if (type == null) {
            return 0;
        }
        return type.getTypeCodeImpl();
    }

    /**
     * Primitive and boxed forms share one code, so int.class and Integer.class both give 9. Each
     * test is an exact equals on the Class, so subclasses and unlisted classes, Object included,
     * fall through to 1.
     */
    int getTypeCodeImpl() {
        Class c = getNativeType();
        if (c.equals(Boolean.class) || c.equals(boolean.class)) {
            return 3;
        }
        if (c.equals(Character.class) || c.equals(char.class)) {
            return 4;
        }
        if (c.equals(Byte.class) || c.equals(byte.class)) {
            return 6;
        }
        if (c.equals(Short.class) || c.equals(short.class)) {
            return 7;
        }
        if (c.equals(Integer.class) || c.equals(int.class)) {
            return 9;
        }
        if (c.equals(UnsignedLong.class)) {
            return 12;
        }
        if (c.equals(Long.class) || c.equals(long.class)) {
            return 11;
        }
        if (c.equals(Decimal.class)) {
            return 15;
        }
        if (c.equals(Double.class) || c.equals(double.class)) {
            return 14;
        }
        if (c.equals(Float.class) || c.equals(float.class)) {
            return 13;
        }
        if (c.equals(DateTime.class)) {
            return 16;
        }
        if (c.equals(String.class)) {
            return 18;
        }

        return 1;
    }

    /**
     * Created on the first call and returned on every later call.
     */
    public static AbstractCodecInfoLoader getDefaultBinder() {
        if (defaultBinder == null) {
            defaultBinder = new KeyEnumerator();
        }

        return defaultBinder;
    }

    private static AbstractCodecInfoLoader defaultBinder;
    /**
     * Roots for isValueTypeInternal and isEnum, resolved at class initialisation.
     */
    private static final RuntimeType valueTypeRef = TypeRegistry.getType(ValueType.class);
    private static final RuntimeType enumTypeRef = TypeRegistry.getType(com.aspose.email.system.Enum.class);
}
