/*
 * Abstract type descriptor that answers questions about a Java class in one shape: kind flags, the
 * base and parent chain, members, interfaces and generics. Subclasses supply the class and the
 * actual lookups through the compute and Impl hooks. The public methods here check arguments and
 * fill in default binding flags and call convention before delegating. Type identity rests on
 * sameClass, which compares underlying classes, and equals, isAssignableFrom and isCastableTo all
 * build on it. Static fields cache a few base-class descriptors, looked up once through
 * NumericConverter, and a shared member resolver that is created on first use.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.reflection.ConstructorMember;
import com.belvovio.parser.internal.reflection.DefaultMemberResolver;
import com.belvovio.parser.internal.reflection.EmptyMarker;
import com.belvovio.parser.internal.reflection.FieldMember;
import com.belvovio.parser.internal.reflection.MemberInfo;
import com.belvovio.parser.internal.reflection.MemberResolver;
import com.belvovio.parser.internal.reflection.MethodMember;
import com.belvovio.parser.internal.reflection.PropertyBase;
import com.belvovio.parser.internal.reflection.ResourceReader;
import com.belvovio.parser.internal.core.platform.dotnet.runtime.types.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.core.platform.dotnet.system.EnumBase;
import com.belvovio.parser.internal.core.platform.dotnet.system.ValueType;
import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.core.platform.dotnet.system.exceptions.NotSupportedException;

public abstract class RuntimeType
        extends MemberInfo {

    /**
     * Holds the '.' character, written as its code 46.
     */
    public static char nameSeparator = 46;
    /**
     * Shared zero-length array for callers that need an empty type list.
     */
    public static RuntimeType[] emptyTypes = new RuntimeType[0];
    /**
     * Declared as Object, but the static block assigns RuntimeType descriptors from
     * NumericConverter to it.
     */
    public final static Object objectType;
    public final static Object classType;
    private final static RuntimeType valueTypeBase;
    private final static RuntimeType enumBaseType;
    /**
     * Null until getDefaultBinder first runs, then shared by every caller.
     */
    private static MemberResolver binder;

    static {
        // These lookups run when the class loads, so NumericConverter must already be able to
        // describe these classes at that point.
        valueTypeBase = NumericConverter.getTypeOf(ValueType.class);
        enumBaseType = NumericConverter.getTypeOf(EnumBase.class);
        objectType = NumericConverter.getTypeOf(Object.class);
        classType = NumericConverter.getTypeOf(Class.class);
    }

    protected RuntimeType() {
    }

    public abstract Class getUnderlyingClass();

    public abstract ResourceReader getAssembly();

    public abstract String getFullName();

    public abstract String getSimpleName();

    /**
     * Public accessor over computeTypeCode. The category and flag tests below all read bits of
     * this value, so a subclass's code decides their answers.
     */
    public int getTypeCode() {
        return computeTypeCode();
    }

    protected abstract int computeTypeCode();

    /**
     * Every descriptor reports the same member kind, 32, whatever class it wraps.
     */
    @Override
    public int getKind() {
        return 32;
    }

    @Override
    public RuntimeType getDeclaringType() {
        return this;
    }

    @Override
    public RuntimeType getValueType() {
        return this;
    }

    public boolean hasElementType() {
        return getDeclaringType() != null;
    }

    /**
     * The low three bits of the type code form a category, and these three methods test for 1, 2
     * and 5. For example, a code of 0x21 has category 1 and also has bit 32 set.
     */
    public boolean isPrimitiveCode() {
        return (getTypeCode() & 7) == 1;
    }

    public boolean isClassCode() {
        return (getTypeCode() & 7) == 2;
    }

    public boolean isValueCode() {
        return (getTypeCode() & 7) == 5;
    }

    public boolean isBitFlagSet() {
        return (getTypeCode() & 32) == 32;
    }

    public boolean isValueOrEnum() {
        return computeValueOrEnum();
    }

    /**
     * Returns true when this is neither cached base descriptor and isAssignableFrom accepts one of
     * them. It also returns true, independently, when isInterfaceCode is true, because && binds
     * tighter than || and the interface test alone is enough.
     */
    protected boolean computeValueOrEnum() {
        getUnderlyingClass();
        return this != valueTypeBase && this != enumBaseType
                && (isAssignableFrom(valueTypeBase)
                || isAssignableFrom(enumBaseType)) || isInterfaceCode();
    }

    /**
     * Tests bit 128 of the type code.
     */
    public boolean isNested() {
        return (getTypeCode() & 128) != 0;
    }

    public boolean isEnumType() {
        return isAssignableFrom(enumBaseType);
    }

    public boolean isGenericType() {
        return computeGenericType();
    }

    protected abstract boolean computeGenericType();

    /**
     * The array, by-ref, pointer and single-dimension array tests all return false here; a
     * subclass must override them to report otherwise.
     */
    public boolean isArray() {
        return false;
    }

    public boolean isByRef() {
        return false;
    }

    public boolean isPointer() {
        return false;
    }

    public boolean isNotValueOrEnum() {
        return !isValueOrEnum();
    }

    public boolean isSzArray() {
        return false;
    }

    public boolean isInterfaceCode() {
        return computeInterface();
    }

    protected abstract boolean computeInterface();

    public boolean isGenericParameter() {
        return computeGenericParameter();
    }

    protected abstract boolean computeGenericParameter();

    public abstract RuntimeType getBaseType();

    /**
     * Throws unless overridden. isCastableTo calls it on both types when both are generic, so
     * generic types that reach that test need an override.
     */
    public int getArrayRank() {
        throw new InvalidOperationException("Derived classes must provide an implementation.");
    }

    /**
     * Uses binding flags 20, with no resolver and no modifiers.
     */
    public ConstructorMember getConstructor(RuntimeType[] types) {
        return getConstructorWithBinding(20, null, types, null);
    }

    /**
     * A null array, or any null element in it, throws ArgumentNullException("types") before the
     * subclass is reached. The call convention is always passed as 3.
     */
    public ConstructorMember getConstructorWithBinding(int bindingAttr, MemberResolver binderValue,
                                    RuntimeType[] types, EmptyMarker[] modifiers) {
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; ++i) {
            if (types[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getConstructorImpl(bindingAttr, binderValue, 3, types, modifiers);
    }

    protected abstract ConstructorMember getConstructorImpl(int bindingAttr, MemberResolver binderValue,
            int callConvention, RuntimeType[] types, EmptyMarker[] modifiers);

    /**
     * Looks up by name alone. The types argument is null, with binding flags 28 and call
     * convention 3, so choosing among overloads is left to getMethodImpl.
     */
    public MethodMember getMethod(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        return getMethodImpl(name, 28, null, 3, null, null);
    }

    /**
     * Same defaults as getMethod, but the parameter-type list is checked for null elements first.
     */
    public MethodMember getMethodByTypes(String name, RuntimeType[] types) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; ++i) {
            if (types[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getMethodImpl(name, 28, null, 3, types, null);
    }

    /**
     * The flags and resolver the caller chooses pass through unchanged; only the call convention
     * is fixed at 3.
     */
    public MethodMember getMethodWithBinding(String name, int bindingAttr, MemberResolver binderValue,
                               RuntimeType[] types, EmptyMarker[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; ++i) {
            if (types[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getMethodImpl(name, bindingAttr, binderValue, 3, types, modifiers);
    }

    protected abstract MethodMember getMethodImpl(String name, int bindingAttr, MemberResolver binderValue,
            int callConvention, RuntimeType[] types, EmptyMarker[] modifiers);

    /**
     * Uses the same default flags, 28, as getMethod and getFields.
     */
    public MethodMember[] getMethods() {
        return getMethodsByFlags(28);
    }

    public abstract MethodMember[] getMethodsByFlags(int bindingAttr);

    public abstract FieldMember getField(String name, int bindingAttr);

    public FieldMember[] getFields() {
        return getFieldsByFlags(28);
    }

    public abstract FieldMember[] getFieldsByFlags(int bindingAttr);

    /**
     * Always passes ignoreCase as false to findInterface.
     */
    public RuntimeType getInterface(String name) {
        return findInterface(name, false);
    }

    public abstract RuntimeType findInterface(String name, boolean ignoreCase);

    public abstract RuntimeType[] getInterfaces();

    /**
     * Only the name is checked. The resolver, return type, parameter types and modifiers all go to
     * getPropertyImpl as null.
     */
    public PropertyBase getProperty(String name, int bindingAttr) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        return getPropertyImpl(name, bindingAttr, null, null, null, null);
    }

    protected abstract PropertyBase getPropertyImpl(String name, int bindingAttr, MemberResolver
            binderValue, RuntimeType returnType, RuntimeType[] types, EmptyMarker[] modifiers);

    public abstract PropertyBase[] getPropertiesByFlags(int bindingAttr);

    public abstract RuntimeType getElementType();

    public RuntimeType[] getGenericArguments() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public RuntimeType getGenericTypeDefinition() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    /**
     * Walks getParentType upward from this descriptor and returns true as soon as an ancestor has
     * the same class as the argument; the loop never compares this itself. Failing that, an
     * argument that wraps Object counts as assignable unless this also wraps Object. For example,
     * if this type's parents are B and then A, passing A's descriptor returns true.
     */
    public boolean isAssignableFrom(RuntimeType type) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }
        for (RuntimeType runtimeType = getParentType(); runtimeType != null; runtimeType = runtimeType.getParentType()) {
            if (runtimeType.sameClass(type)) {
                return true;
            }
        }
        if (type.sameClass(NumericConverter.getTypeOf(Object.class)) && !type.sameClass(this)) {
            return true;
        }
        return false;
    }

    /**
     * Tests run in this order. A null target gives false, then the same class gives true, then
     * type.isAssignableFrom(this) is tried. When bit 32 of this type's code is set, an interface
     * on the target with this type's name counts. Last, two generic types match if their element
     * types have the same class and their ranks are equal.
     */
    public boolean isCastableTo(RuntimeType type) {
        if (type == null) {
            return false;
        }
        if (type.sameClass(this)) {
            return true;
        }
        if (type.isAssignableFrom(this)) {
            return true;
        }
        if (isBitFlagSet() && type.getInterface(getName()) != null) {
            return true;
        }
        return type.isGenericType() && isGenericType() && type.getElementType().sameClass(getElementType())
                && type.getArrayRank() == getArrayRank();
    }

    public String toString() {
        return getFullName();
    }

    /**
     * Equality depends only on the underlying class, through sameClass.
     */
    public boolean equals(Object o) {
        return o instanceof RuntimeType && sameClass((RuntimeType) o);
    }

    public abstract RuntimeType getParentType();

    public boolean sameClass(RuntimeType type) {
        return getUnderlyingClass().equals(type.getUnderlyingClass());
    }

    /**
     * If getBaseType returns a different descriptor, the hash comes from that descriptor instead,
     * recursing until a type is its own base. At that point MemberInfo's hash is used.
     */
    public int hashCode() {
        RuntimeType base = getBaseType();
        if (base != this) {
            return base.hashCode();
        }
        return super.hashCode();
    }

    /**
     * Null maps to 0; any other type gets its index from its wrapped class.
     */
    public static int getTypeIndex(RuntimeType type) {
        if (type == null) {
            return 0;
        }
        return type.computeTypeIndex();
    }

    /**
     * Boxed and primitive forms share an index, so Integer.class and int.class both give 9. Word64
     * is checked before Long, and any class not listed here, Object included, gives 1.
     */
    int computeTypeIndex() {
        Class type = getUnderlyingClass();
        if (type.equals(Boolean.class) || type.equals(Boolean.TYPE)) {
            return 3;
        } else if (type.equals(Character.class) || type.equals(Character.TYPE)) {
            return 4;
        } else if (type.equals(Byte.class) || type.equals(Byte.TYPE)) {
            return 6;
        } else if (type.equals(Short.class) || type.equals(Short.TYPE)) {
            return 7;
        } else if (type.equals(Integer.class) || type.equals(Integer.TYPE)) {
            return 9;
        } else if (type.equals(Word64.class)) {
            return 12;
        } else if (type.equals(Long.class) || type.equals(Long.TYPE)) {
            return 11;
        } else if (type.equals(Decimal.class)) {
            return 15;
        } else if (type.equals(Double.class) || type.equals(Double.TYPE)) {
            return 14;
        } else if (type.equals(Float.class) || type.equals(Float.TYPE)) {
            return 13;
        } else if (type.equals(DateTimeValue.class)) {
            return 16;
        } else if (type.equals(String.class)) {
            return 18;
        } else {
            return 1;
        }
    }

    /**
     * Creates a DefaultMemberResolver on the first call and returns that same instance on every
     * later call.
     */
    public static MemberResolver getDefaultBinder() {
        if (binder == null) {
            binder = new DefaultMemberResolver();
        }
        return binder;
    }
}
