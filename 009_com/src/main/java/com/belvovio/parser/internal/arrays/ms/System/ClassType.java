/*
 * Describes a type for the reflection-style layer by wrapping a Java Class, and takes identity,
 * equality and type codes from that class. Public queries check their arguments, then call
 * protected or abstract Impl hooks with fixed binding and calling-convention values, so subclasses
 * supply the actual lookups. Type relations come from walking getBaseType. Interfaces are left to
 * Java's own assignability, and arrays are compared by element type and rank. A single default
 * binder is created on demand and shared.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.internal.compat.arrays.ms.System.Reflection.Binder;
import com.belvovio.parser.internal.compat.arrays.ms.System.Reflection.ConstructorBase;
import com.belvovio.parser.internal.compat.arrays.ms.System.Reflection.DefaultBinder;
import com.belvovio.parser.internal.compat.arrays.ms.System.Reflection.EmptyHolder;
import com.belvovio.parser.internal.compat.arrays.ms.System.Reflection.MemberInfo;
import com.belvovio.parser.internal.compat.arrays.ms.System.Reflection.MethodBase;
import com.belvovio.parser.internal.compat.arrays.ms.System.Reflection.PropertyInfo;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public abstract class ClassType extends MemberInfo
{
    public static char namespaceSeparator = '.';
    public static ClassType[] emptyTypes = new ClassType[0];
    public static final Object objectType = TypeCast.getTypeInfo(Object.class);
    public static final Object classType = TypeCast.getTypeInfo(Class.class);
    /**
     * Roots for value-type detection: isValueTypeImpl treats strict subclasses of either as value
     * types, and isEnum checks only the second.
     */
    private static final ClassType cloneableType = TypeCast.getTypeInfo(CloneableObject.class);
    private static final ClassType enumType = TypeCast.getTypeInfo(Enum.class);
    /**
     * Stays null until the first getDefaultBinder call creates it.
     */
    private static Binder defaultBinder;

    protected ClassType() {}

    public abstract Class getJavaClass();
    public abstract String getFullName();
    public abstract String getNamespace();
    /**
     * isPublic, isPrivate, isNestedPublic, isInterface and isAbstract all test bits of this value,
     * so subclasses supply it through getAttributesImpl.
     */
    public int getAttributes()
    {
        return getAttributesImpl();
    }
    protected abstract int getAttributesImpl();

    @Override
    public int getTypeFlags() { return 32; }
    @Override
    public ClassType getDeclaringType() { return this; }
    @Override
    public ClassType getUnderlyingType() { return this; }
    public abstract ClassType getBaseType();
    public boolean isNested() { return getDeclaringType() != null; }
    // the low three attribute bits hold the visibility
    public boolean isPublic() { return (getAttributes() & 7) == 1; }
    public boolean isPrivate() { return (getAttributes() & 7) == 2; }
    public boolean isNestedPublic() { return (getAttributes() & 7) == 5; }
    /**
     * Bit 0x20 is tested apart from the low three visibility bits, so a type can report both
     * interface and a visibility.
     */
    public boolean isInterface() { return (getAttributes() & 0x20) == 32; }
    public boolean isValueType()
    {
        return isValueTypeImpl();
    }
    /**
     * A type is a value type when it is primitive or a strict subclass of CloneableObject or Enum.
     * The two roots are excluded, so Enum itself gives false while an enum class gives true.
     */
    protected boolean isValueTypeImpl()
    {
        ClassType x = this;
        Class jti = x.getJavaClass();

        return (x != cloneableType && x != enumType &&
            (isSubclassOf(cloneableType) || isSubclassOf(enumType))) ||
            isPrimitive();
    }

    public boolean isAbstract() { return (getAttributes() & 0x80) != 0; }
    /**
     * isSubclassOf starts above this type, so Enum itself is not reported as an enum.
     */
    public boolean isEnum() { return isSubclassOf(enumType); }
    public boolean isArray()
    {
        return isArrayImpl();
    }
    protected abstract boolean isArrayImpl();
    public boolean isGenericParameter() { return false; }
    public boolean isGenericTypeDefinition() { return false; }
    public boolean isGenericType() { return false; }
    public boolean isReferenceType(){ return !isValueType(); }
    public boolean isByRef() { return false; }
    public boolean isPrimitive()
    {
        return isPrimitiveImpl();
    }
    protected abstract boolean isPrimitiveImpl();
    public boolean isSealed() { return isSealedImpl(); }
    protected abstract boolean isSealedImpl();
    public abstract ClassType getCanonicalType();
    /**
     * Subclasses whose isArray is true must override this, since isAssignableFrom calls it on both
     * array types and this default throws InvalidOperationException.
     */
    public int getRank() { throw new InvalidOperationException("Derived classes must provide an implementation."); }


    /**
     * Fills in binding value 20, no binder and no modifiers, then relies on the full overload's
     * null checks.
     */
    public ConstructorBase getConstructor(ClassType[] types) {
        return getConstructor(20, null, types, null);
    }

    public ConstructorBase getConstructor(int bindingAttr,
        Binder binder, ClassType[] types,
        EmptyHolder[] modifiers) {
        // A null array or any null element raises ArgumentNullException named types before the
        // subclass sees it; an empty array passes through.
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        // Each public constructor and method lookup here passes calling convention 3 to its Impl.
        return getConstructorImpl(bindingAttr, binder, 3, types, modifiers);
    }

    protected abstract  ConstructorBase getConstructorImpl(int bindingAttr,
        Binder binder, int callConvention, ClassType[] types,
        EmptyHolder[] modifiers);

    /**
     * Unlike the other overloads, this one passes null for types, so getMethodImpl must accept a
     * null array here; binding value 28 matches getMethod(name, types) and getMethods.
     */
    public MethodBase getMethod(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        return getMethodImpl(name, 28, null, 3, null, null);
    }

    public MethodBase getMethod(String name, ClassType[] types) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getMethodImpl(name, 28, null, 3, types, null);
    }

    /**
     * The caller's binding flags, binder and modifiers are passed on unchecked; only name and
     * types are validated.
     */
    public MethodBase getMethod(String name, int bindingAttr,
        Binder binder, ClassType[] types,
        EmptyHolder[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getMethodImpl(name, bindingAttr, binder, 3, types, modifiers);
    }

    protected abstract MethodBase getMethodImpl(String name, int bindingAttr,
        Binder binder, int callConvention, ClassType[] types,
        EmptyHolder[] modifiers);

    public MethodBase[] getMethods() {
        return getMethodsImpl(28);
    }
    public abstract MethodBase[] getMethodsImpl(int bindingAttr);


    /**
     * Always asks for a case-sensitive match.
     */
    public ClassType getNestedType(String name) {
        return getNestedTypeImpl(name, false);
    }

    public abstract ClassType getNestedTypeImpl(String name, boolean ignoreCase);

    public abstract ClassType[] getNestedTypes();

    public abstract PropertyInfo[] getFields(int flags);

    public abstract ClassType getElementType();
    public ClassType[] getInterfaces() { throw new NotSupportedException("Derived classes must provide an implementation."); }

    public ClassType getGenericTypeDefinition() { throw new NotSupportedException("Derived classes must provide an implementation."); }

    /**
     * Walks the base-type chain starting above this type and compares by Java class, so a type is
     * never its own subclass. If x is not found, Object still counts as a base of every type
     * except Object, even when the chain ends without reaching it. A null x raises
     * ArgumentNullException named type.
     */
    public boolean isSubclassOf(ClassType x) {
        if (x == null) {
            throw new ArgumentNullException("type");
        }
        for (ClassType c = getBaseType(); c != null; c = c.getBaseType())
        {
            if (c.isSameType(x))
                return true;
        }
        return x.isSameType(TypeCast.getTypeInfo(Object.class)) && !x.isSameType(this);
    }

    /**
     * Checks run in order: null gives false, then sameness by Java class, then the base-type walk,
     * then the interface and array rules below.
     */
    public boolean isAssignableFrom(ClassType x)
    {
        if (x == null)
            return false;

        if (x.isSameType(this))
            return true;

        if (x.isSubclassOf(this))
            return true;

        if (this.isInterface())
        {
            // Interfaces are not on the base-type chain that isSubclassOf walks, so Java's
            // Class.isAssignableFrom decides for interface targets.
            if (this.getJavaClass().isAssignableFrom(x.getJavaClass()))
                return true;
        }

        // Arrays match only with the same element type and equal rank, for example two int arrays
        // of rank 1.
        if (x.isArray() && this.isArray() && x.getElementType().isSameType(getElementType()) &&
            x.getRank() == getRank())
        {
            return true;
        }

        return false;
    }

    @Override
    public String toString() {
        return getFullName();
    }

    /**
     * Follows isSameType, so two distinct descriptors of the same Java class are equal.
     */
    @Override
    public boolean equals(Object o)
    {
        return (o instanceof ClassType) && this.isSameType((ClassType)o);
    }

    /**
     * A null argument throws NullPointerException from the call on x; equals avoids that with its
     * instanceof test.
     */
    public boolean isSameType(ClassType x)
    {
        return getJavaClass().equals(x.getJavaClass());
    }

    @Override
    public int hashCode()
    {
        ClassType ct = this.getCanonicalType();
        if (ct != this)
            return ct.hashCode();
        else
            return super.hashCode();
    }

    /**
     * A null type gives 0; any other type gets its code from getTypeCodeImpl.
     */
    public static int getTypeCode(ClassType x)
    {
        if (x == null)
            return 0;

        return x.getTypeCodeImpl();
    }
    /**
     * Boxed and primitive forms share a code, so int.class and Integer.class both give 9. UInt64,
     * Decimal, DateTime and String are matched by their class alone, and every other class gives
     * 1.
     */
    int getTypeCodeImpl()
    {
        Class t = getJavaClass();

        if (t.equals(Boolean.class) || t.equals(boolean.class) )
            return 3;

        if (t.equals(Character.class) || t.equals(char.class))
            return 4;

        if (t.equals(Byte.class) || t.equals(byte.class))
            return 6;

        if (t.equals(Short.class) || t.equals(short.class))
            return 7;

        if (t.equals(Integer.class) || t.equals(int.class))
            return 9;

        if (t.equals(UInt64.class))
            return 12;

        if (t.equals(Long.class) || t.equals(long.class))
            return 11;

        if (t.equals(Decimal.class))
            return 15;

        if (t.equals(Double.class) || t.equals(double.class))
            return 14;

        if (t.equals(Float.class) || t.equals(float.class))
            return 13;

        if (t.equals(DateTime.class))
            return 16;

        if (t.equals(String.class))
            return 18;

        return 1;
    }


    /**
     * Creates one DefaultBinder on the first call and returns that same instance afterwards.
     */
    public static Binder getDefaultBinder()
    {
        if (defaultBinder == null)
            defaultBinder = new DefaultBinder();

        return defaultBinder;
    }
}
