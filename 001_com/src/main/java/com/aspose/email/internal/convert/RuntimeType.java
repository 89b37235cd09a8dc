/*
 * Models a runtime type for a reflection layer on top of Java classes, where each subclass
 * supplies the Java class, names, attribute flags, base type and member lookups. The public lookup
 * methods check their arguments and then hand off to protected abstract hooks such as
 * getMethodImpl and getConstructorImpl, filling in fixed binding and call-convention values. Type
 * tests read bits from getTypeFlags or walk the getBaseType chain. Identity is the Java class:
 * equals and isSameType compare getJavaClass results. Static helpers map a type to a numeric type
 * code and supply one shared default binder.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.helpers.BitHelper;
import com.aspose.email.internal.reflection.Assembly;
import com.aspose.email.internal.reflection.Binder;
import com.aspose.email.internal.reflection.ConstructorInfo;
import com.aspose.email.internal.reflection.DefaultBinder;
import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MemberInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.ParameterModifier;
import com.aspose.email.internal.reflection.PropertyInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ValueType;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;

public abstract class RuntimeType extends MemberInfo {
    public static char delimiter;
    public static RuntimeType[] emptyTypes;
    public static final Object objectTypeRef;
    public static final Object classTypeRef;
    /**
     * Static initializers run in textual order, so these two are set before the static block
     * below; computeReferenceType and isEnum compare against them by reference.
     */
    private static final RuntimeType valueTypeRef = BitHelper.typeOf(ValueType.class);
    private static final RuntimeType enumTypeRef = BitHelper.typeOf(com.aspose.email.system.Enum.class);

    static {
        delimiter = '.';
        emptyTypes = new RuntimeType[0];
        objectTypeRef = BitHelper.typeOf(Object.class);
        classTypeRef = BitHelper.typeOf(Class.class);
    }

    protected RuntimeType() {
    }

    public abstract Class getJavaClass();

    public abstract Assembly getAssemblyRef();

    public abstract String getName();

    public abstract String getFullName();

    /**
     * All kind checks below read this value, so a subclass changes every one of them by overriding
     * getAttributesInternal.
     */
    public int getTypeFlags() {
        return getAttributesInternal();
    }

    protected abstract int getAttributesInternal();

    @Override
    public int getBitSize() {
        return 32;
    }

    @Override
    public RuntimeType getUnderlyingType() {
        return this;
    }

    @Override
    public RuntimeType getCanonicalType() {
        return this;
    }

    public abstract RuntimeType getBaseType();

    public boolean hasElementType() {
        // Since getUnderlyingType returns this here, the result is true unless a subclass
        // overrides getUnderlyingType to return null.
        return getUnderlyingType() != null;
    }

    public boolean isClass() {
        // The low three bits hold a kind value: flags 5 give 5 & 7 = 5, which isArrayKind accepts
        // and isClass (needs 1) and isInterface (needs 2) reject.
        return ((getTypeFlags() & 7) == 1);
    }

    public boolean isInterface() {
        return ((getTypeFlags() & 7) == 2);
    }

    public boolean isArrayKind() {
        return ((getTypeFlags() & 7) == (1 << 2 | 1));
    }

    public boolean isPlainInstance() {
        // Bit 5 clear plus reference type; together with isGenericInstance (bit 5 set) this means
        // a value type is neither plain nor generic, so isInstanceOfObject returns false for it.
        return ((getTypeFlags() & (1 << 5)) == 0) && isReferenceType();
    }

    public boolean isGenericInstance() {
        return ((getTypeFlags() & (1 << 5)) == (1 << 5));
    }

    public boolean isReferenceType() {
        return computeReferenceType();
    }

    protected boolean computeReferenceType() {
        RuntimeType t = this;

        Class cls = t.getJavaClass();

        // The result is false when the type is a strict subclass of ValueType or Enum (those two
        // themselves are excluded), or when isSystemObjectType is true; otherwise true. For
        // example a type whose base chain reaches ValueType gives false, while ValueType itself
        // gives true unless it reports itself as the system object type.
        return !((t != valueTypeRef
                && t != enumTypeRef &&
                (isSubclassOf(valueTypeRef)
                        || isSubclassOf(enumTypeRef)))
                || isSystemObjectType());
    }

    public boolean isPointerType() {
        return ((getTypeFlags() & (1 << 7)) != 0);
    }

    public boolean isEnum() {
        return isSubclassOf(enumTypeRef);
    }

    public boolean isGenericDefinition() {
        return computeGenericDefinition();
    }

    protected abstract boolean computeGenericDefinition();

    public boolean isByRefType() {
        return false;
    }

    public boolean isNested() {
        return false;
    }

    public boolean isPrimitiveType() {
        return false;
    }

    public boolean isValueType() {
        // Always the exact negation of isReferenceType, so subclasses should override
        // computeReferenceType rather than this.
        return !isReferenceType();
    }

    public boolean isNullable() {
        return false;
    }

    public boolean isSystemObjectType() {
        return computeSystemObjectType();
    }

    protected abstract boolean computeSystemObjectType();

    public boolean isTypeParameter() {
        return computeTypeParameter();
    }

    protected abstract boolean computeTypeParameter();

    public abstract RuntimeType getDefinition();

    public int getArrayRank() {
        // In this class the rank is not available and the call throws; isAssignableTo reaches this
        // only when both types are generic definitions with the same declaring type.
        throw new InvalidOperationException(ExceptionMessagesA.decode(""));
    }

    public ConstructorInfo getConstructor(RuntimeType[] types) {
        return getConstructor(20, null, types, null);
    }

    public ConstructorInfo getConstructor(int bindingAttr, Binder binder, RuntimeType[] types,
            ParameterModifier[] modifiers) {
        // The array and each element are checked here so that getConstructorImpl never sees a null
        // type.
        if (types == null) {
            throw new ArgumentNullException(StringCipher.decode(""));
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException(StringCipher.decode(""));
            }
        }
        return getConstructorImpl(bindingAttr, binder, 3, types, modifiers);
    }

    protected abstract ConstructorInfo getConstructorImpl(int bindingAttr, Binder binder, int callConvention,
            RuntimeType[] types, ParameterModifier[] modifiers);

    public MethodInfo getMethod(String name) {
        if (name == null) {
            throw new ArgumentNullException(ExceptionMessagesC.decode(""));
        }
        // Passes null for types, unlike the overload below, which rejects a null array.
        return getMethodImpl(name, 28, null, 3, null, null);
    }

    public MethodInfo getMethod(String name, RuntimeType[] types) {
        if (name == null) {
            throw new ArgumentNullException(ExceptionMessagesC.decode(""));
        }
        if (types == null) {
            throw new ArgumentNullException(ExceptionMessagesC.decode(""));
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException(ExceptionMessagesC.decode(""));
            }
        }
        return getMethodImpl(name, 28, null, 3, types, null);
    }

    public MethodInfo getMethod(String name, int bindingAttr, Binder binder, RuntimeType[] types,
            ParameterModifier[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException(ExceptionMessagesA.decode(""));
        }
        if (types == null) {
            throw new ArgumentNullException(ExceptionMessagesA.decode(""));
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException(ExceptionMessagesA.decode(""));
            }
        }
        return getMethodImpl(name, bindingAttr, binder, 3, types, modifiers);
    }

    protected abstract MethodInfo getMethodImpl(String name, int bindingAttr, Binder binder, int callConvention,
            RuntimeType[] types, ParameterModifier[] modifiers);

    public MethodInfo[] getMethods() {
        return getMethods(28);
    }

    public abstract MethodInfo[] getMethods(int bindingAttr);

    public abstract FieldInfo getField(String name, int bindingAttr);

    public FieldInfo[] getFields() {
        return getFields(28);
    }

    public abstract FieldInfo[] getFields(int bindingAttr);

    public RuntimeType getNestedType(String name) {
        return getNestedType(name, false);
    }

    public abstract RuntimeType getNestedType(String name, boolean ignoreCase);

    public abstract RuntimeType[] getInterfaces();

    public PropertyInfo getProperty(String name, int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException(ExceptionMessagesD.decode(""));
        }
        // Only the name is checked; binder, return type, parameter types and modifiers all reach
        // getPropertyImpl as null.
        return getPropertyImpl(name, bindingAttr, null, null, null, null);
    }

    protected abstract PropertyInfo getPropertyImpl(String name, int bindingAttr, Binder binder,
            RuntimeType returnType, RuntimeType[] types, ParameterModifier[] modifiers);

    public abstract PropertyInfo[] getProperties(int bindingAttr);

    public abstract RuntimeType getDeclaringType();

    public RuntimeType[] getGenericArguments() {
        throw new NotSupportedException(StringCipher.decode(""));
    }

    public RuntimeType getEnclosingType() {
        throw new NotSupportedException(ExceptionMessagesC.decode(""));
    }

    public boolean isSubclassOf(RuntimeType type) {
        if (type == null) {
            throw new ArgumentNullException(ExceptionMessagesA.decode(""));
        }

        // The walk starts at the base type, not at this, so a type is never its own subclass
        // through the chain.
        RuntimeType cur = getBaseType();

        while (cur != null) {
            if (cur.isSameType(type)) {
                return true;
            }
            cur = cur.getBaseType();
        }

        // Object is treated as a base of every type other than itself, even when the chain ends
        // before reaching it.
        if (type.isSameType(BitHelper.typeOf(Object.class)) && !type.isSameType(this)) {
            return true;
        }

        return false;
    }

    public boolean isInstanceOfObject(Object o) {
        // The argument must not be null, because getClass is called on it directly.
        RuntimeType tp = BitHelper.typeOf(o.getClass());

        if (isPlainInstance()) {
            // For a plain type, the object's own type is tested first and then each base type, so
            // an exact match also counts.
            RuntimeType cur = tp;

            while (cur != null) {
                if (cur.isSameType(this)) {
                    return true;
                }

                cur = cur.getBaseType();
            }
        } else if (isGenericInstance()) {
            // For a generic instance the check relies on Java assignability of the raw classes.
            return getJavaClass().isAssignableFrom(tp.getJavaClass());
        }

        return false;
    }

    public boolean isAssignableTo(RuntimeType rt) {
        if (rt == null) {
            return false;
        }
        // The checks ask whether rt can stand in for this type: same class, rt derived from this,
        // Java-assignable for generic instances, or matching generic definitions.
        if (rt.isSameType(this)) // ExactMatch
        {
            return true;
        }

        if (rt.isSubclassOf(this)) // any base type
        {
            return true;
        }

        if (isGenericInstance() && getJavaClass().isAssignableFrom(rt.getJavaClass())) {
            return true;
        }

        // The && chain stops early, so getDeclaringType and getArrayRank run only when both types
        // are generic definitions.
        if (rt.isGenericDefinition() && isGenericDefinition()
                && rt.getDeclaringType().isSameType(getDeclaringType())
                && rt.getArrayRank() == getArrayRank()) {
            return true;
        }

        return false;

    }

    @Override
    public String toString() {
        return StringUtil.format(ExceptionMessagesA.decode(""),
                new Object[]{getMemberName(),
                getName()});
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RuntimeType) {
            return isSameType((RuntimeType) obj);
        }

        return false;
    }

    public boolean isSameType(RuntimeType other) {
        // Two wrappers around the same Java class count as the same type, whatever their other
        // state is.
        return getJavaClass().equals(other.getJavaClass());
    }

    @Override
    public int hashCode() {
        // A type whose definition is another object takes the definition's hash, so it shares a
        // hash with its definition.
        RuntimeType definition = getDefinition();
        if (definition != this) {
            return definition.hashCode();
        }
        return super.hashCode();
    }

    /// Mapping of Java types to their .Net type codes
    public static int getTypeCode(com.aspose.email.internal.convert.RuntimeType type) {
        // A null type maps to 0; any non-null class not listed in computeTypeCode maps to 1.
        if (type == null) {
            return 0;
        } else {
            return type.computeTypeCode();
        }
    }

    int computeTypeCode() {
        Class currentType = getJavaClass();
        // Boxed and primitive classes share one code, so int.class and Integer.class both give 9.
        // Only the exact classes match, since equals is used rather than isAssignableFrom.
        if (currentType.equals(Boolean.class) || currentType.equals(Boolean.TYPE)) {
            return 3;
        }
        if (currentType.equals(Character.class) || currentType.equals(Character.TYPE)) {
            return 4;
        }
        if (currentType.equals(Byte.class) || currentType.equals(Byte.TYPE)) {
            return 6;
        }
        if (currentType.equals(Short.class) || currentType.equals(Short.TYPE)) {
            return 7;
        }
        if (currentType.equals(Integer.class) || currentType.equals(Integer.TYPE)) {
            return 9;
        }
        if (currentType.equals(UnsignedInt64.class)) {
            return 12;
        }
        if (currentType.equals(Long.class) || currentType.equals(Long.TYPE)) {
            return 11;
        }
        if (currentType.equals(Decimal.class)) {
            return 15;
        }
        if (currentType.equals(Double.class) || currentType.equals(Double.TYPE)) {
            return 14;
        }
        if (currentType.equals(Float.class) || currentType.equals(Float.TYPE)) {
            return 13;
        }
        if (currentType.equals(DateTime.class)) {
            return 16;
        }
        if (currentType.equals(String.class)) {
            return 18;
        }
        return 1;
    }

    private static Binder defaultBinder;

    public static Binder getDefaultBinder() {
        // The binder is created on the first call, and later calls return that same instance.
        if (defaultBinder == null) {
            defaultBinder = new DefaultBinder();
        }

        return defaultBinder;
    }
}
