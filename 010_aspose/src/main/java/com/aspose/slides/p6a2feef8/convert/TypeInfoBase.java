/*
 * Describes a Java class as a reflection-style type object, and answers type questions from an
 * integer flag word and the class's base-type chain. Subclasses supply the flags, target class,
 * base type, member lookups and invocation. The many public overloads check their arguments, fill
 * in default binding, call-convention and modifier values, and forward to a few abstract
 * find/create methods. Type identity rests on the target class, so equals, isSameType, isSubtypeOf
 * and isAssignableFrom agree with each other. Static helpers resolve a type from a name string,
 * map primitive and wrapper classes to numeric type codes, and keep one shared default binder.
 */
package com.aspose.slides.p6a2feef8.convert;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.ArgumentSpec;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.AttributeAccessor;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.AttributeProvider;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.Binder;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.ConstructorMember;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.DefaultBinder;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.ExecutableMember;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.FieldInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.Invocable;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.Invokable;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.MemberBase;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.MemberBinder;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.MemberInfo;
import com.aspose.slides.p6a2feef8.pbdb106a0.reflect.MethodInfoBase;
import com.aspose.slides.runtime.util.Ref;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Concrete subclasses must implement the abstract hooks (computeFlags, computeConstructible,
 * isMethodKind, computeValueType, the find and create methods, and the binding getters). Many
 * other public methods throw NotSupportedException2, NotOverriddenException or
 * ApplicationException until a subclass overrides them.
 */
@ApiExperimental
public abstract class TypeInfoBase extends MemberBase implements MemberBinder
{
	public static Object value;
	/**
	 * Set to '.' in the static block below.
	 */
	public static char Separator;
	/**
	 * A single shared zero-length array; getDefaultConstructor passes it as its empty
	 * parameter-type list.
	 */
	public static TypeInfoBase[] EMPTY_ARRAY;
	/**
	 * Typed as Object, but it holds the TypeInfoBase for java.lang.Object; isExperimental compares
	 * against it through equals.
	 */
	public static final Object OBJECT_TYPE;
	public static final Object CLASS_TYPE;

	/**
	 * These two initializers run before the static block below because Java runs static
	 * initializers in textual order. isInterfaceType and isEnumType compare against them.
	 */
	private static final TypeInfoBase CLONEABLE_BASE_TYPE = ValueConverter.getTypeInfo(CloneableBase.class);
	private static final TypeInfoBase ENUM_BASE_TYPE = ValueConverter.getTypeInfo(EnumBase.class);

	// Created lazily by getDefaultBinder()
	private static Binder defaultBinder;

	static
	{
		Separator = '.';
		EMPTY_ARRAY = new TypeInfoBase[0];
		OBJECT_TYPE = ValueConverter.getTypeInfo(Object.class);
		CLASS_TYPE = ValueConverter.getTypeInfo(Class.class);
	}

	protected TypeInfoBase()
	{
	}

	public abstract java.lang.Class getTargetClass();

	public abstract AttributeProvider getAttributeProvider();

	public abstract String getFullName();

	public abstract String getNamespaceName();

	/**
	 * Not cached: each kind, access, layout and flag query below calls computeFlags again through
	 * this method.
	 */
	public int getFlags()
	{
		return computeFlags();
	}

	protected abstract int computeFlags();

	@Override
	public int getBitSize()
	{
		// The base class always reports 32, whatever the target class is.
		return 32;
	}

	@Override
	public TypeInfoBase getDeclaringType()
	{
		// The base class returns itself, so hasDeclaringType is true and the isPublic loop stops
		// after one step unless a subclass overrides this.
		return this;
	}

	public MemberInfo getMemberInfo()
	{
		return null;
	}

	@Override
	public TypeInfoBase getUnderlyingType()
	{
		return this;
	}

	public String getDisplayName()
	{
		// Joins the full name and the attribute provider's platform with ", ". For example, full
		// name "a.B" and platform "p" give "a.B, p".
		return StringExtensions.format("{0}, {1}", getFullName(), getAttributeProvider().getPlatform());
	}

	public abstract TypeInfoBase getBaseType();
	public ConstructorMember getDefaultConstructor()
	{
		// Passes binding value 56, the default binder, call convention 3 and the shared empty type
		// array, so it looks for a constructor with no parameters.
		return findConstructor(56, null, 3, EMPTY_ARRAY, null);
	}

	public boolean hasDeclaringType()
	{
		return getDeclaringType() != null;
	}

	public int getNativeCode()
	{
		throw new NotSupportedException2();
	}

	public boolean isPublic()
	{
		// Kind-switch types are public only when every type on their declaring chain is kind
		// static or kind switch. Any other type is public exactly when its own kind is static.
		if (isKindSwitch())
		{
			TypeInfoBase t = getDeclaringType();
			boolean result = true;

			// The chain ends when a type names itself as its declaring type. Without that test,
			// the base getDeclaringType, which returns this, would make the loop run forever.
			for (; t != null; t = (t.getDeclaringType() == t) ? null : t.getDeclaringType())
			{
				if (!t.isKindStatic() && !t.isKindSwitch())
				{
					// Returns false at the first declaring type whose kind is neither static nor
					// switch.
					return result = false;
				}
			}

			return result;
		}
		else
		{
			return isKindStatic();
		}
	}

	// The lowest three flag bits hold the kind
	public boolean isKindNone()
	{
		return (getFlags() & 7) == 0;
	}

	public boolean isKindStatic()
	{
		return (getFlags() & 7) == 1;
	}

	public boolean isKindSwitch()
	{
		return (getFlags() & 7) == 2;
	}

	public boolean isKindThrows()
	{
		return (getFlags() & 7) == 3;
	}

	public boolean isKindBoolean()
	{
		return (getFlags() & 7) == 4;
	}

	public boolean isKindDefault()
	{
		return (getFlags() & 7) == 5;
	}

	public boolean isKindExtends()
	{
		return (getFlags() & 7) == 6;
	}

	public boolean isKindFinally()
	{
		return (getFlags() & 7) == 7;
	}

	/**
	 * Bits 3 and 4 (mask 0x18) hold access. A value of 0 is package, 8 is private and 16 is
	 * abstract. If both bits are set (24), none of these three methods returns true.
	 */
	public boolean isPackageAccess()
	{
		return (getFlags() & 0x18) == 0;
	}

	public boolean isPrivateAccess()
	{
		return (getFlags() & 0x18) == 8;
	}

	public boolean isAbstractAccess()
	{
		return (getFlags() & 0x18) == 16;
	}

	/**
	 * Needs bit 0x20 clear and also isVolatile false, so a volatile type is not default-visibility
	 * even when the bit is clear. isInstanceOfValue uses this to pick its base-chain rule.
	 */
	public boolean isDefaultVisibility()
	{
		return (getFlags() & 0x20) == 0 && !isVolatile();
	}

	/**
	 * A flag word of 0x22 makes this true and also makes isKindSwitch true, because the kind and
	 * this bit are read independently.
	 */
	public boolean isStrictFloat()
	{
		return (getFlags() & 0x20) == 32;
	}

	public boolean isVolatile()
	{
		return isInterfaceType();
	}

	/**
	 * isVolatile, isNonVolatile and isDefaultVisibility are all built on this test.
	 */
	protected boolean isInterfaceType()
	{
		TypeInfoBase type = this;
		type.getTargetClass();
		// Since && binds tighter than ||, this reads as: a strict subtype of CloneableBase or
		// EnumBase (not either base itself), or else any method-like type.
		return type != CLONEABLE_BASE_TYPE && type != ENUM_BASE_TYPE
		&& (type.isSubtypeOf(CLONEABLE_BASE_TYPE) || type.isSubtypeOf(ENUM_BASE_TYPE))
		|| isMethodLike();
	}

	public boolean isProtectedFlag()
	{
		return (getFlags() & 0x80) != 0;
	}

	public boolean isTransientFlag()
	{
		return (getFlags() & 0x100) != 0;
	}

	public boolean isEnumType()
	{
		return isSubtypeOf(ENUM_BASE_TYPE);
	}

	public boolean isInstanceType()
	{
		throw new NotSupportedException2();
	}

	public boolean isSynchronizedFlag()
	{
		return (getFlags() & 0x400) != 0;
	}

	public boolean hasFlag4096()
	{
		return (getFlags() & 0x1000) != 0;
	}

	public boolean isExperimental()
	{
		// Any type equal to the Object type counts as experimental without checking annotations.
		if (equals(OBJECT_TYPE))
			return true;

		TypeInfoBase experimental = ValueConverter.getTypeInfo(ApiExperimental.class);
		// Looks up ApiExperimental annotations with inherit=false, so the annotation must sit on
		// this type itself. Any non-empty result gives true.
		return getAnnotations(experimental, false).length != 0;
	}

	// Layout is kept in flag bits 16 and 17
	public boolean isLayoutAuto()
	{
		return (getFlags() & 0x30000) == 0;
	}

	public boolean isLayoutSequential()
	{
		// Flag value 0x10000 (65536) selects sequential layout and 0x20000 (131072) selects
		// explicit layout. If both bits are set, none of the three layout methods returns true.
		return (getFlags() & 0x30000) == 65536;
	}

	public boolean isLayoutExplicit()
	{
		return (getFlags() & 0x30000) == 131072;
	}

	public boolean isConstructible()
	{
		return computeConstructible();
	}

	protected abstract boolean computeConstructible();

	public boolean isGenericType()
	{
		return false;
	}

	public boolean isByRefType()
	{
		return false;
	}

	public boolean isGenericParameter()
	{
		return false;
	}

	public int getRank()
	{
		throw new NotSupportedException2();
	}

	public boolean isGenericDefinition()
	{
		return isGenericType();
	}

	public boolean isNonVolatile()
	{
		return !isVolatile();
	}

	public boolean isArray()
	{
		return false;
	}

	public boolean isMethodLike()
	{
		return isMethodKind();
	}

	protected abstract boolean isMethodKind();

	public boolean isVoidType()
	{
		return false;
	}

	public boolean isValueType()
	{
		return computeValueType();
	}

	protected abstract boolean computeValueType();

	public boolean isNullable()
	{
		throw new NotSupportedException2();
	}

	public boolean isGenericArgument()
	{
		throw new NotSupportedException2();
	}

	@Override
	public abstract TypeInfoBase getRuntimeType();

	public TypeInfoBase getEnclosingType()
	{
		throw new NotOverriddenException();
	}

	public TypeInfoBase getComponentType()
	{
		throw new NotOverriddenException();
	}

	public TypeInfoBase getNullableBase()
	{
		throw new NotOverriddenException();
	}

	public TypeInfoBase getTypeAt(int index)
	{
		throw new NotOverriddenException();
	}

	public int getArity()
	{
		throw new ApplicationException("Derived classes must provide an implementation.");
	}

	/**
	 * Uses binding value 20 and the default binder.
	 */
	public ConstructorMember getConstructor(TypeInfoBase[] types)
	{
		return getConstructor(20, null, types, null);
	}

	/**
	 * Rejects a null array and any null element, both with parameter name "types". The call
	 * convention is fixed at 3.
	 */
	public ConstructorMember getConstructor(int bindingAttr, Binder binder, TypeInfoBase[] types, ArgumentSpec[] modifiers)
	{
		if (types == null)
			throw new ArgumentNullException("types");
		for (int i = 0; i < types.length; ++i)
		{
			if (types[i] == null)
				throw new ArgumentNullException("types");
		}
		return createConstructor(bindingAttr, binder, 3, types, modifiers);
	}

	/**
	 * Does the same checks as getConstructor, but lets the caller choose the call convention.
	 */
	public ConstructorMember findConstructor(int bindingAttr, Binder binder, int callConvention, TypeInfoBase[] types, ArgumentSpec[] modifiers)
	{
		if (types == null)
			throw new ArgumentNullException("types");
		for (int i = 0; i < types.length; ++i)
		{
			if (types[i] == null)
				throw new ArgumentNullException("types");
		}
		return createConstructor(bindingAttr, binder, callConvention, types, modifiers);
	}

	protected abstract ConstructorMember createConstructor(int bindingAttr, Binder binder, int callConvention, TypeInfoBase[] types, ArgumentSpec[] modifiers);

	public ConstructorMember[] getConstructors()
	{
		return getDeclaredConstructors(20);
	}

	public abstract ConstructorMember[] getDeclaredConstructors(int bindingAttr);

	/**
	 * Passes null parameter types, so findMethod implementations must accept a null types array.
	 * getSimpleMethodBinding below relies on the same thing.
	 */
	public Invokable getMethod(String name)
	{
		if (name == null)
			throw new ArgumentNullException("name");

		// Value 28 is the default binding value used by every short overload in this class.
		return findMethod(name, 28, null, 3, null, null);
	}

	@Override
	public Invokable getSimpleMethodBinding(String name, int bindingAttr)
	{
		if (name == null)
			throw new ArgumentNullException("name");

		return findMethod(name, bindingAttr, null, 3, null, null);
	}

	/**
	 * The overloads up to findMethod differ only in which of binding value, binder, call
	 * convention, types and modifiers the caller gives. Each validates name and types the same way
	 * before forwarding.
	 */
	public Invokable getMethod(String name, TypeInfoBase[] types)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		if (types == null)
			throw new ArgumentNullException("types");
		for (int i = 0; i < types.length; ++i)
		{
			if (types[i] == null)
				throw new ArgumentNullException("types");
		}
		return findMethod(name, 28, null, 3, types, null);
	}

	public Invokable getMethod(String name, TypeInfoBase[] types, ArgumentSpec[] modifiers)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		if (types == null)
			throw new ArgumentNullException("types");
		for (int i = 0; i < types.length; ++i)
		{
			if (types[i] == null)
				throw new ArgumentNullException("types");
		}
		return findMethod(name, 28, null, 3, types, modifiers);
	}

	@Override
	public Invokable getMethod(String name, int bindingAttr, Binder binder, TypeInfoBase[] types, ArgumentSpec[] modifiers)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		if (types == null)
			throw new ArgumentNullException("types");
		for (int i = 0; i < types.length; ++i)
		{
			if (types[i] == null)
				throw new ArgumentNullException("types");
		}

		return findMethod(name, bindingAttr, binder, 3, types, modifiers);
	}

	public Invokable getMethod(String name, int bindingAttr, Binder binder, int callConvention, TypeInfoBase[] types, ArgumentSpec[] modifiers)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		if (types == null)
			throw new ArgumentNullException("types");
		for (int i = 0; i < types.length; ++i)
		{
			if (types[i] == null)
				throw new ArgumentNullException("types");
		}

		return findMethod(name, bindingAttr, binder, callConvention, types, modifiers);
	}

	protected abstract Invokable findMethod(String name, int bindingAttr, Binder binder, int callConvention, TypeInfoBase[] types, ArgumentSpec[] modifiers);

	public Invokable[] getMethods()
	{
		return getMethodBindings(28);
	}

	@Override
	public abstract Invokable[] getMethodBindings(int bindingAttr);

	@Override
	public abstract FieldInfo getPropertyBinding(String name, int bindingAttr);

	public FieldInfo getProperty(String name)
	{
		return getPropertyBinding(name, 28);
	}

	public FieldInfo[] getProperties()
	{
		return getPropertyBindings(28);
	}

	@Override
	public abstract FieldInfo[] getPropertyBindings(int bindingAttr);


	public TypeInfoBase getNestedType(String name)
	{
		return getNestedType(name, false);
	}

	public abstract TypeInfoBase getNestedType(String name, boolean searchInBaseTypes);
	public abstract TypeInfoBase[] getNestedTypes();

	public ExecutableMember getExecutableMember(String name)
	{
		return getExecutableMember(name, 28);
	}

	public abstract ExecutableMember getExecutableMember(String name, int bindingAttr);

	public ExecutableMember[] getExecutableMembers()
	{
		return getExecutableMembers(28);
	}

	public abstract ExecutableMember[] getExecutableMembers(int bindingAttr);

	public MethodInfoBase getMethodInfo(String name)
	{
		if (name == null)
			throw new ArgumentNullException("name");

		return findMethodInfo(name, 28, null, null, null, null);
	}

	@Override
	public MethodInfoBase getEventBinding(String name, int bindingAttr)
	{
		if (name == null)
			throw new ArgumentNullException("name");

		return findMethodInfo(name, bindingAttr, null, null, null, null);
	}

	public MethodInfoBase getMethodInfo(String name, TypeInfoBase returnType)
	{
		if (name == null)
			throw new ArgumentNullException("name");

		// Only this overload requires a non-null returnType. The overloads that take types allow a
		// null returnType, and none of the getMethodInfo overloads checks for null elements inside
		// types.
		if (returnType == null)
			throw new ArgumentNullException("returnType");

		return findMethodInfo(name, 28, null, returnType, null, null);
	}

	public MethodInfoBase getMethodInfo(String name, TypeInfoBase[] types)
	{
		if (name == null)
			throw new ArgumentNullException("name");

		if (types == null)
			throw new ArgumentNullException("types");

		return findMethodInfo(name, 28, null, null, types, null);
	}

	public MethodInfoBase getMethodInfo(String name, TypeInfoBase returnType, TypeInfoBase[] types)
	{
		if (name == null)
		{
			throw new ArgumentNullException("name");
		}
		if (types == null)
		{
			throw new ArgumentNullException("types");
		}
		return findMethodInfo(name, 28, null, returnType, types, null);
	}

	public MethodInfoBase getMethodInfo(String name, TypeInfoBase returnType, TypeInfoBase[] types, ArgumentSpec[] modifiers)
	{
		if (name == null)
			throw new ArgumentNullException("name");

		if (types == null)
			throw new ArgumentNullException("types");

		return findMethodInfo(name, 28, null, returnType, types, modifiers);
	}

	@Override
	public MethodInfoBase getMethodInfo(String name, int bindingAttr, Binder binder, TypeInfoBase returnType, TypeInfoBase[] types, ArgumentSpec[] modifiers)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		if (types == null)
			throw new ArgumentNullException("types");

		return findMethodInfo(name, bindingAttr, binder, returnType, types, modifiers);
	}

	protected abstract MethodInfoBase findMethodInfo(String name, int bindingAttr, Binder binder, TypeInfoBase returnType, TypeInfoBase[] types, ArgumentSpec[] modifiers);

	@Override
	public abstract MethodInfoBase[] getEventBindings(int bindingAttr);

	public MethodInfoBase[] getEventBindings()
	{
		return getEventBindings(28);
	}

	public TypeInfoBase[] getInterfaces()
	{
		return getInterfaces(28);
	}

	public abstract TypeInfoBase[] getInterfaces(int bindingAttr);

	public TypeInfoBase getType(String name)
	{
		return getType(name, 28);
	}

	public abstract TypeInfoBase getType(String name, int bindingAttr);
	/**
	 * Reaches findMembers with member-type mask 191. In this class findMembers always throws, so
	 * getFieldBinding works only if a subclass overrides findMembers.
	 */
	public MemberBase[] getFieldBinding(String name)
	{
		return getFieldBinding(name, 28);
	}

	@Override
	public MemberBase[] getFieldBinding(String name, int bindingAttr)
	{
		return findMembers(name, 191, bindingAttr);
	}

	public MemberBase[] findMembers(String name, int memberTypes, int bindingAttr)
	{
		throw new NotOverriddenException("Derived classes must provide an implementation.");
	}

	public MemberBase[] getFieldBindings()
	{
		return getFieldBindings(28);
	}

	@Override
	public abstract MemberBase[] getFieldBindings(int bindingAttr);

	/**
	 * Both short forms pass null modifiers and null named parameters to the abstract
	 * eight-argument invokeMember. The first one also passes a null culture.
	 */
	public Object invokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args)
	{
		return invokeMember(name, invokeAttr, binder, target, args, null, null, null);
	}

	public Object invokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] args, CultureInfo culture)
	{
		return invokeMember(name, invokeAttr, binder, target, args, null, culture, null);
	}

	@Override
	public abstract Object invokeMember(String name, int invokeAttr, Binder binder, Object target, Object[] argValues, ArgumentSpec[] modifiers, CultureInfo culture, String[] namedParameters);

	public MemberBase[] getGenericArguments()
	{
		throw new NotSupportedException2();
	}

	/**
	 * Always throws in the base class: it throws with a message when isGenericParameter is false
	 * (always, unless overridden), and otherwise without one.
	 */
	public TypeInfoBase[] getGenericParameters()
	{
		if (!isGenericParameter())
			throw new ApplicationException("Method may only be called on a Type for which Type.IsGenericParameter is true.");
		throw new ApplicationException();
	}

	public TypeInfoBase makeGenericType(TypeInfoBase[] typeArguments)
	{
		throw new NotOverriddenException("Derived classes must provide an implementation.");
	}

	public abstract TypeInfoBase getElementType();

	public TypeInfoBase[] getGenericArgumentTypes()
	{
		throw new NotOverriddenException("Derived classes must provide an implementation.");
	}

	public TypeInfoBase getGenericDefinition()
	{
		throw new NotOverriddenException("Derived classes must provide an implementation.");
	}

	/**
	 * Walks the base chain from getBaseType, so a type is not its own subtype. For example, with
	 * base chain C → B → Object, C.isSubtypeOf(B) is true and C.isSubtypeOf(C) is false.
	 */
	public boolean isSubtypeOf(TypeInfoBase superType)
	{
		if (superType == null)
			throw new ArgumentNullException("type");

		TypeInfoBase baseType = getBaseType();
		while (baseType != null)
		{
			if (baseType.isSameType(superType))
				return true;
			baseType = baseType.getBaseType();
		}

		// Any type other than Object counts as a subtype of Object, even when its base chain ends
		// without reaching Object. So Object.isSubtypeOf(Object) is false.
		if (superType.isSameType(ValueConverter.getTypeInfo(Object.class)) && !superType.isSameType(this))
			return true;

		return false;
	}


	/**
	 * value must be non-null, because value.getClass() throws NullPointerException on null.
	 */
	public boolean isInstanceOfValue(Object value)
	{
		TypeInfoBase instanceType = ValueConverter.getTypeInfo(value.getClass());
		// Default-visibility targets match when this type appears anywhere on the value's base
		// chain, starting with the value's own type. Strict-float targets match when the value's
		// class implements them. Every other target gives false.
		if (isDefaultVisibility())
		{
			TypeInfoBase baseType = instanceType;
			while (baseType != null)
			{
				if (baseType.isSameType(this))
					return true;
				baseType = baseType.getBaseType();
			}
		}
		else if (isStrictFloat())
		{
			if (getTargetClass().isAssignableFrom(instanceType.getTargetClass()))
			{
				return true;
			}
		}

		return false;
	}


	/**
	 * For example, target T and source S with equal target classes match at the identity step. A
	 * source whose base chain reaches T matches at the second step.
	 */
	public boolean isAssignableFrom(TypeInfoBase sourceType)
	{
		// Checks run in this order: a null source gives false instead of throwing, then identity,
		// then the base chain, then the implemented-type rule for strict-float targets, and last
		// the constructible rule, which needs equal element types and equal getArity on both sides.
		if (sourceType == null)
			return false;
		else if (sourceType.isSameType(this))
			return true;
		else if (sourceType.isSubtypeOf(this))
			return true;
		else if (isStrictFloat() && getTargetClass().isAssignableFrom(sourceType.getTargetClass()))
			return true;
		else if (sourceType.isConstructible() && this.isConstructible()
						 && sourceType.getElementType().isSameType(this.getElementType())
						 && sourceType.getArity() == this.getArity())
			return true;

		return false;
	}

	@Override
	public String toString()
	{
		return StringExtensions.format("Name = {0}, FullName = {1}", getShortName(), getFullName());
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality uses target classes only, so two different TypeInfoBase objects over the same
		// class are equal.
		return obj instanceof TypeInfoBase && isSameType((TypeInfoBase)obj);
	}

	/**
	 * another must be non-null, or another.getTargetClass() throws NullPointerException.
	 */
	public boolean isSameType(TypeInfoBase another)
	{
		return getTargetClass().equals(another.getTargetClass());
	}

	@Override
	public int hashCode()
	{
		// Defers to the runtime type's hash when that is a different object. Otherwise it uses the
		// inherited hash.
		TypeInfoBase thisT = this.getRuntimeType();
		if (thisT != this)
			return thisT.hashCode();
		return super.hashCode();
	}

	public static TypeInfoBase findType(String typeName, boolean throwOnError, boolean ignoreCase)
	{
		throw new NotSupportedException2();
	}

	/**
	 * Tries the full string first. Only on ClassNotFoundException does it strip, map and look up
	 * array names. A failure in the second lookup either throws TypeLoadException or returns null,
	 * depending on throwOnError.
	 */
	public static TypeInfoBase findType(String typeName, boolean throwOnError)
	{
		try
		{
			return ValueConverter.getTypeInfo(Class.forName(typeName));
		}
		catch (ClassNotFoundException e)
		{
			try
			{
				// Only the part before the first comma names the class
				String className = mapSystemTypeName(StringExtensions.split(typeName, ',')[0]);
				Ref<Class> arrayClass = new Ref<Class>(null);
				Class cls;
				// For example, "int[]" fails Class.forName and maps to itself, then
				// tryGetArrayClass returns int[].class. An array name not in that table, such as
				// "String[]", goes to Class.forName, fails, and ends in the not-found branch.
				if (StringExtensions.endsWith(className, "[]"))
				{
					if (!tryGetArrayClass(className, arrayClass))
					{
						cls = Class.forName(className);
					}
					else
					{
						cls = arrayClass.value;
					}
				}
				else
				{
					cls = Class.forName(className);
				}
				return ValueConverter.getTypeInfo(cls);
			}
			catch (ClassNotFoundException notFound)
			{
				// The message quotes the caller's original string, comma part included, not the
				// mapped class name.
				if (throwOnError)
					throw new TypeLoadException(StringExtensions.format("Type '{0}' is not found", typeName));
				return null;
			}
		}
	}

	// Resolves array class names of primitives, their wrappers and Object
	private static boolean tryGetArrayClass(String className, Ref<Class> result)
	{
		boolean found = true;
		// Matching is exact, so "java.lang.String[]" or "Object[][]" are not found here.
		if (StringExtensions.areEqual(className, "byte[]"))
			result.value = byte[].class;
		else if (StringExtensions.areEqual(className, "Byte[]"))
			result.value = Byte[].class;
		else if (StringExtensions.areEqual(className, "boolean[]"))
			result.value = boolean[].class;
		else if (StringExtensions.areEqual(className, "Boolean[]"))
			result.value = Boolean[].class;
		else if (StringExtensions.areEqual(className, "char[]"))
			result.value = char[].class;
		else if (StringExtensions.areEqual(className, "Character[]"))
			result.value = Character[].class;
		else if (StringExtensions.areEqual(className, "short[]"))
			result.value = short[].class;
		else if (StringExtensions.areEqual(className, "Short[]"))
			result.value = Short[].class;
		else if (StringExtensions.areEqual(className, "int[]"))
			result.value = int[].class;
		else if (StringExtensions.areEqual(className, "Integer[]"))
			result.value = Integer[].class;
		else if (StringExtensions.areEqual(className, "long[]"))
			result.value = long[].class;
		else if (StringExtensions.areEqual(className, "Long[]"))
			result.value = Long[].class;
		else if (StringExtensions.areEqual(className, "float[]"))
			result.value = float[].class;
		else if (StringExtensions.areEqual(className, "Float[]"))
			result.value = Float[].class;
		else if (StringExtensions.areEqual(className, "double[]"))
			result.value = double[].class;
		else if (StringExtensions.areEqual(className, "Double[]"))
			result.value = Double[].class;
		else if (StringExtensions.areEqual(className, "Object[]"))
			result.value = Object[].class;
		else
			found = false;
		return found;
	}

	// Maps a .NET "System." type name to the matching Java class name
	private static String mapSystemTypeName(String name)
	{
		// For example, "System.Int32" gives "java.lang.Integer", and "System.Byte" and
		// "System.SByte" both give "java.lang.Byte".
		if (name.equals("System.String"))
			return "java.lang.String";
		if (name.equals("System.Boolean"))
			return "java.lang.Boolean";
		if (name.equals("System.Byte") || name.equals("System.SByte"))
			return "java.lang.Byte";
		if (name.equals("System.Char"))
			return "java.lang.Character";
		if (name.equals("System.Double"))
			return "java.lang.Double";
		if (name.equals("System.Single"))
			return "java.lang.Float";
		if (name.equals("System.Int32"))
			return "java.lang.Integer";
		if (name.equals("System.Int64"))
			return "java.lang.Long";
		if (name.equals("System.Int16"))
			return "java.lang.Short";
		if (name.equals("System.Object"))
			return "java.lang.Object";
		// Other "System." names keep their full text behind the package prefix shown. For example,
		// "System.Guid" gets the prefix added in front of "System.Guid".
		if (name.startsWith("System."))
			return "com.aspose.slides.ms." + name;
		return name;
	}

	public static TypeInfoBase findType(String typeName)
	{
		return findType(typeName, false);
	}

	public static TypeInfoBase resolveType(String typeName, boolean throwOnError, boolean ignoreCase)
	{
		throw new NotSupportedException2();
	}

	public static TypeInfoBase resolveType(String typeName)
	{
		throw new NotSupportedException2();
	}

	public static TypeInfoBase resolveType(String typeName, boolean throwOnError)
	{
		throw new NotSupportedException2();
	}

	public static TypeInfoBase resolveType(String typeName, String location)
	{
		throw new NotSupportedException2();
	}

	public static TypeInfoBase resolveType(String typeName, String location, boolean throwOnError)
	{
		throw new NotSupportedException2();
	}

	public static TypeInfoBase resolveType(TypeKey key)
	{
		throw new NotSupportedException2();
	}

	public static TypeInfoBase resolveType(TypeKey key, boolean throwOnError)
	{
		throw new NotSupportedException2();
	}

	public static TypeInfoBase resolveType(TypeKey key, String location)
	{
		throw new NotSupportedException2();
	}

	public static TypeInfoBase resolveType(TypeKey key, String location, boolean throwOnError)
	{
		throw new NotSupportedException2();
	}

	/**
	 * A null type gives 0. Any other type gives its class code, with 1 for unlisted classes.
	 */
	public static int getTypeCode(TypeInfoBase type)
	{
		if (type == null)
			return 0;
		return type.getTypeCodeValue();
	}

	// Numeric code of the target class; 1 for any class not listed
	int getTypeCodeValue()
	{
		// Primitive and wrapper classes give the same code. For example, int.class and
		// Integer.class both give 9, and Object.class gives 1.
		Class cls = getTargetClass();
		if (cls.equals(Boolean.class) || cls.equals(boolean.class))
			return 3;
		if (cls.equals(Character.class) || cls.equals(char.class))
			return 4;
		if (cls.equals(Byte.class) || cls.equals(byte.class))
			return 6;
		if (cls.equals(Short.class) || cls.equals(short.class))
			return 7;
		if (cls.equals(Integer.class) || cls.equals(int.class))
			return 9;
		if (cls.equals(UInt64.class))
			return 12;
		if (cls.equals(Long.class) || cls.equals(long.class))
			return 11;
		if (cls.equals(Decimal.class))
			return 15;
		if (cls.equals(Double.class) || cls.equals(double.class))
			return 14;
		if (cls.equals(Float.class) || cls.equals(float.class))
			return 13;
		if (cls.equals(DateTime.class))
			return 16;
		if (cls.equals(String.class))
			return 18;
		return 1;
	}

	/**
	 * A null array is reported as "args". A null element throws ArgumentNullException with no
	 * parameter name, so every element must be non-null.
	 */
	public static TypeInfoBase[] getTypeArray(Object[] args)
	{
		if (args == null)
			throw new ArgumentNullException("args");
		TypeInfoBase[] types = new TypeInfoBase[args.length];
		for (int i = 0; i < types.length; i++)
		{
			if (args[i] == null)
				throw new ArgumentNullException();
			types[i] = ObjectExtensions.getType(args[i]);
		}
		return types;
	}

	public void assignType(TypeInfoBase type)
	{
		throw new NotOverriddenException("Derived classes must provide an implementation.");
	}

	/**
	 * Every caller after the first gets the same DefaultBinder instance.
	 */
	public static Binder getDefaultBinder()
	{
		if (defaultBinder == null)
			defaultBinder = new DefaultBinder();
		return defaultBinder;
	}

	/**
	 * A null filter throws. Each nested type is kept when filter.isAttributeOf accepts it with the
	 * given criteria, and order is preserved.
	 */
	public TypeInfoBase[] filterNestedTypes(AttributeAccessor filter, Object filterCriteria)
	{
		if (filter == null)
			throw new ArgumentNullException("filter");

		TypeInfoBase[] nestedTypes = getNestedTypes();
		int index = 0;
		TypeInfoBase[] results = new TypeInfoBase[nestedTypes.length];
		for (int i = 0; i < nestedTypes.length; i++)
		{
			if (filter.isAttributeOf(nestedTypes[i], filterCriteria))
			{
				results[index++] = nestedTypes[i];
			}
		}

		// When every nested type matches (including when there are none), the array from
		// getNestedTypes is returned as-is. Otherwise a trimmed array is built. For example, 5
		// nested types with 3 matches give a new array of length 3.
		if (index == nestedTypes.length)
		{
			return nestedTypes;
		}
		else
		{
			TypeInfoBase[] realResults = new TypeInfoBase[index];
			System.arraycopy(results, 0, realResults, 0, index);
			return realResults;
		}
	}

	/**
	 * Collects groups in a fixed order, each tested by its memberTypes bit: methods (8),
	 * constructors (1), property bindings (4), event bindings (0x10), executable members (2) and
	 * interfaces (0x80). For example, memberTypes 9 returns methods followed by constructors.
	 * Duplicates are not removed, and a null filter keeps everything.
	 */
	public MemberBase[] getMembers(int memberTypes, int bindingAttr, Invocable filter, Object filterCriteria)
	{
		List<MemberBase> members = new List<MemberBase>();
		if ((memberTypes & 8) != 0)
		{
			Invokable[] methods = getMethodBindings(bindingAttr);
			for (int i = 0; i < methods.length; i++)
			{
				if (filter == null || filter.matches(methods[i], filterCriteria))
					members.addItem(methods[i]);
			}
		}

		if ((memberTypes & 1) != 0)
		{
			ConstructorMember[] constructors = getDeclaredConstructors(bindingAttr);
			for (int i = 0; i < constructors.length; i++)
			{
				if (filter == null || filter.matches(constructors[i], filterCriteria))
					members.addItem(constructors[i]);
			}
		}

		if ((memberTypes & 4) != 0)
		{
			FieldInfo[] fields = getPropertyBindings(bindingAttr);
			for (int i = 0; i < fields.length; i++)
			{
				if (filter == null || filter.matches(fields[i], filterCriteria))
					members.addItem(fields[i]);
			}
		}

		if ((memberTypes & 0x10) != 0)
		{
			MethodInfoBase[] events = getEventBindings(bindingAttr);
			for (int i = 0; i < events.length; i++)
			{
				if (filter == null || filter.matches(events[i], filterCriteria))
					members.addItem(events[i]);
			}
		}

		if ((memberTypes & 2) != 0)
		{
			// Calls the no-argument overload, so this group uses binding value 28 rather than the
			// bindingAttr passed in.
			ExecutableMember[] executableMembers = getExecutableMembers();
			for (int i = 0; i < executableMembers.length; i++)
			{
				if (filter == null || filter.matches(executableMembers[i], filterCriteria))
					members.addItem(executableMembers[i]);
			}
		}

		if ((memberTypes & 0x80) != 0)
		{
			// The variable name says nested types, but it holds the result of getInterfaces.
			TypeInfoBase[] nestedTypes = getInterfaces(bindingAttr);
			for (int i = 0; i < nestedTypes.length; i++)
			{
				if (filter == null || filter.matches(nestedTypes[i], filterCriteria))
					members.addItem(nestedTypes[i]);
			}
		}

		// Returns an empty array when no bits are set or nothing matches.
		return members.toArray(new MemberBase[0]);
	}
}
