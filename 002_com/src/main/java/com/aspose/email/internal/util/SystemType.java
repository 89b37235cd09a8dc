/*
 * Abstract reflection-style descriptor wrapping a Java runtime class, whose subclasses supply
 * attributes, members, base type and generic information through the abstract hooks. Public
 * lookups such as getMethod, getConstructor and getEvent check their arguments for null, then
 * forward to a protected Impl method with fixed flag and call-convention values. Type tests read
 * bit fields from getAttributes or walk the getBaseType chain, comparing types by runtime class
 * through isSameType. Static descriptors for ValueType, Enum, Object and Class are built once
 * through Converter2 when the class initializes.
 */
package com.aspose.email.internal.util;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.ValueType;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;

public abstract class SystemType extends com.aspose.email.internal.reflection.MemberInfo
{
	public  static char namespaceSeparator = '.';
	public    abstract    Class getRuntimeClass();
	public    abstract    com.aspose.email.internal.reflection.Assembly getAssembly();
	public    abstract    String getName();
	public    abstract    String getFullName();
	protected                        SystemType()
	{
	}

	@Override
	public                         String toString()
	{
		// Fills a resource-supplied pattern with the member name and getName, in that order.
		return StringFormatter.format(MessageResources.decode(""), new Object[]{getMemberName(), getName()});
	}

	@Override
	public                         boolean equals(Object obj)
	{
		// Equality depends only on the wrapped runtime class, so two distinct descriptor objects
		// over the same Class are equal.
		return obj instanceof SystemType && isSameType((SystemType) obj);
	}

	public                         boolean isSameType(SystemType type)
	{
		// The argument must be non-null; a null type fails with a NullPointerException when its
		// runtime class is read.
		return this.getRuntimeClass().equals(type.getRuntimeClass());
	}

	@Override
	public                         int hashCode()
	{
		// A type with a separate generic definition hashes like that definition; otherwise the
		// identity-based hash from the superclass is used.
		SystemType generic = this.getGenericDefinition();
		if (generic != this)
			return generic.hashCode();
		return super.hashCode();
	}

	public    abstract    SystemType getGenericDefinition();
	public    abstract    SystemType getElementType();
	public    abstract    com.aspose.email.internal.reflection.FieldInfo getField(String name, int bindingAttr);
	public    abstract    com.aspose.email.internal.reflection.FieldInfo[] getFieldsByFlags(int flags);
	public                         int getAttributes()
	{
		// Recomputed on every call; nothing is cached here, so the bit tests below each call
		// computeAttributes again.
		return this.computeAttributes();
	}

	protected    abstract    int computeAttributes();
	public    abstract    SystemType getBaseType();

	// Maps the runtime class to a numeric type code; other classes give 1.
	int getTypeCodeImpl()
	{
		Class cls = this.getRuntimeClass();
		// Both the wrapper and the primitive class are checked, so int and Integer both give 9.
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
		// CheckedLong is its own class, so it gets code 12 rather than Long's 11.
		if (cls.equals(CheckedLong.class))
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

	@Override
	public                  SystemType getUnderlyingType()
	{
		return this;
	}

	public                         boolean isClassLayout()
	{
		// The low three attribute bits form a layout code. For example, attributes 33 give 33 & 7
		// = 1, a class layout, while 34 gives 2, an interface layout.
		return (this.getAttributes() & 7) == 1;
	}

	public                         boolean isInterfaceLayout()
	{
		return (this.getAttributes() & 7) == 2;
	}

	public                         boolean isArrayLayout()
	{
		return (this.getAttributes() & 7) == 5;
	}

	public                         boolean hasElementType()
	{
		// getUnderlyingType returns this in this class, so the result is true unless a subclass
		// overrides getUnderlyingType.
		return this.getUnderlyingType() != null;
	}

	private static com.aspose.email.internal.reflection.Binder defaultBinder;
	public static com.aspose.email.internal.reflection.Binder getDefaultBinder()
	{
		// Created on the first call and reused after that.
		if (defaultBinder == null)
			defaultBinder = new com.aspose.email.internal.reflection.DefaultBinder();
		return defaultBinder;
	}

	@Override
	public                         int getBitSize()
	{
		// A fixed 32 unless a subclass overrides it.
		return 32;
	}

	@Override
	public                  SystemType getCanonicalType()
	{
		return this;
	}

	public com.aspose.email.internal.reflection.ConstructorInfo getConstructor(int bindingAttr, com.aspose.email.internal.reflection.Binder binder, SystemType[] types, com.aspose.email.internal.reflection.ParameterModifier[] modifiers)
	{
		// The array itself and every element must be non-null; an empty array passes and reaches
		// the implementation.
		if (types == null)
			throw new ArgumentNullException(StringResources.decode(""));
		for (int i = 0; i < types.length; i++)
		{
			if (types[i] == null)
				throw new ArgumentNullException(StringResources.decode(""));
		}
		// Forwards with call convention 3 and the caller's flags, binder and modifiers unchanged.
		return this.getConstructorImpl(bindingAttr, binder, 3, types, modifiers);
	}

	protected    abstract    com.aspose.email.internal.reflection.ConstructorInfo getConstructorImpl(int bindingAttr, com.aspose.email.internal.reflection.Binder binder, int callConvention, SystemType[] types, com.aspose.email.internal.reflection.ParameterModifier[] modifiers);
	public SystemType[] getGenericArguments()
	{
		// Always throws at this level; only subclasses that override it return arguments.
		throw new NotSupportedException(TextResources.decode(""));
	}

	public    abstract    SystemType[] getInterfaces();
	public com.aspose.email.internal.reflection.MethodInfo getMethod(String name)
	{
		if (name == null)
			throw new ArgumentNullException(TextResources.decode(""));
		// Passes fixed flags 28 and convention 3, with null for binder, types and modifiers.
		return this.getMethodImpl(name, 28, null, 3, null, null);
	}

	public com.aspose.email.internal.reflection.MethodInfo getMethod(String name, SystemType[] types)
	{
		if (name == null)
			throw new ArgumentNullException(MessageResources.decode(""));
		if (types == null)
			throw new ArgumentNullException(MessageResources.decode(""));
		for (int i = 0; i < types.length; i++)
		{
			if (types[i] == null)
				throw new ArgumentNullException(MessageResources.decode(""));
		}
		// Same fixed flags 28 and convention 3 as the name-only overload, but with the checked
		// types array.
		return this.getMethodImpl(name, 28, null, 3, types, null);
	}

	public com.aspose.email.internal.reflection.MethodInfo getMethod(String name, int bindingAttr, com.aspose.email.internal.reflection.Binder binder, SystemType[] types, com.aspose.email.internal.reflection.ParameterModifier[] modifiers)
	{
		if (name == null)
			throw new ArgumentNullException(MessageResources.decode(""));
		if (types == null)
			throw new ArgumentNullException(MessageResources.decode(""));
		for (int i = 0; i < types.length; i++)
		{
			if (types[i] == null)
				throw new ArgumentNullException(MessageResources.decode(""));
		}
		return this.getMethodImpl(name, bindingAttr, binder, 3, types, modifiers);
	}

	protected    abstract    com.aspose.email.internal.reflection.MethodInfo getMethodImpl(String name, int bindingAttr, com.aspose.email.internal.reflection.Binder binder, int callConvention, SystemType[] types, com.aspose.email.internal.reflection.ParameterModifier[] modifiers);
	public                         boolean isByRef()                                                { return false; }
	public                         boolean isPointerType()                                                { return false; }
	public                         boolean isByRefType()                                                { return false; }
	public                         boolean isReferenceLike()
	{
		// The exact negation of isValueLike, so every type is either value-like or reference-like.
		return !this.isValueLike();
	}

	public                         boolean isCOMObject()                                                { return false; }
	public                         boolean isValueLike()
	{
		return this.isValueLikeImpl();
	}

	/**
	 * These two descriptors are built during class initialization and are compared by reference in
	 * isValueLikeImpl.
	 */
	private    final    static    SystemType valueTypeBase = com.aspose.email.internal.conversion.Converter2.toSystemType(ValueType.class);
	private    final    static    SystemType enumBase = com.aspose.email.internal.conversion.Converter2.toSystemType(com.aspose.email.system.Enum.class);

	protected                      boolean isValueLikeImpl()
	{
		SystemType self = this;
		self.getRuntimeClass();
		// The two base descriptors themselves are excluded by reference identity. Any other type
		// counts as value-like when isAssignableFrom finds either base in its base chain, and a
		// special type always counts.
		return (self != valueTypeBase && self != enumBase)
				&& (this.isAssignableFrom(valueTypeBase) || this.isAssignableFrom(enumBase))
				|| this.isSpecialType();
	}

	public                         boolean isValueClass()
	{
		// Bit 32 of the attributes marks a value class. For example, 33 & 32 = 32 gives true.
		return (this.getAttributes() & 32) == 32;
	}

	public                boolean isSealed()
	{
		// Bit 128 marks a sealed type.
		return (this.getAttributes() & 128) != 0;
	}

	public                  boolean isEnum()
	{
		// True when the Enum descriptor appears in this type's base chain, using the walk in
		// isAssignableFrom.
		return this.isAssignableFrom(enumBase);
	}

	public                         boolean isGenericType()
	{
		return this.isGenericImpl();
	}

	protected    abstract    boolean isGenericImpl();
	/**
	 * Requires both bit 32 clear and isValueLike false, so a special type is never a reference
	 * type.
	 */
	public                         boolean isReferenceType()                                                { return (this.getAttributes() & 32) == 0 && !this.isValueLike(); }
	public                         boolean isSpecialType()
	{
		return this.isSpecialTypeImpl();
	}

	protected    abstract    boolean isSpecialTypeImpl();
	public                         boolean isMarshalled()
	{
		return this.isMarshalledImpl();
	}

	protected    abstract    boolean isMarshalledImpl();
	public    abstract    com.aspose.email.internal.reflection.MethodInfo[] getMethodsByFlags(int flags);
	public    abstract    SystemType findNestedType(String fullNestedName, boolean throwOnError);
	public com.aspose.email.internal.reflection.MethodInfo[] getMethods()
	{
		// Uses the same fixed flags 28 as getFields and the name-only getMethod.
		return this.getMethodsByFlags(28);
	}

	public com.aspose.email.internal.reflection.FieldInfo[] getFields()
	{
		return this.getFieldsByFlags(28);
	}

	public                SystemType getNestedType(String fullNestedName)
	{
		// Passes false for throwOnError to findNestedType.
		return this.findNestedType(fullNestedName, false);
	}

	/**
	 * <p>Provides the implementation for finding an event. Derived classes provide their own implementation.</p>
	 */
	protected    abstract    com.aspose.email.internal.reflection.EventInfo getEventImpl(String name, int bindingAttr, com.aspose.email.internal.reflection.Binder binder, SystemType returnType, SystemType[] types, com.aspose.email.internal.reflection.ParameterModifier[] modifiers);
	public com.aspose.email.internal.reflection.EventInfo getEvent(String name, int bindingAttr)
	{
		if (name == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ExceptionResources.decode(""));
		// Only the name and flags are forwarded; binder, return type, types and modifiers are all
		// passed as null.
		return this.getEventImpl(name, bindingAttr, null, null, null, null);
	}

	public abstract com.aspose.email.internal.reflection.EventInfo[] getEvents(int flags);
	public                SystemType getBaseDefinition()
	{
		throw new com.aspose.email.system.exceptions.NotSupportedException(ExceptionResources.decode(""));
	}

	public                         boolean isInstance(Object value)
	{
		// value must be non-null, because value.getClass() is read first.
		SystemType type = com.aspose.email.internal.conversion.Converter2.toSystemType(value.getClass());
		if (this.isReferenceType())
		{
			// For reference types, walks the value's base chain and matches any ancestor with the
			// same runtime class.
			for (; type != null; type = type.getBaseType())
			{
				if (type.isSameType(this))
					return true;
			}
		}
		else if (this.isValueClass())
		{
			// For value classes, the test falls back to Java class assignability.
			return this.getRuntimeClass().isAssignableFrom(type.getRuntimeClass());
		}
		return false;
	}

	public                  boolean isAssignableFrom(SystemType type)
	{
		if (type == null)
			throw new com.aspose.email.system.exceptions.ArgumentNullException(ExceptionResources.decode(""));
		// The walk starts at this type's base, not at this type, and returns true when the
		// argument matches any ancestor.
		SystemType toType = this.getBaseType();
		while (toType != null)
		{
			if (toType.isSameType(type))
				return true;
			toType = toType.getBaseType();
		}
		// If no ancestor matches, the result is true only when the argument is Object and this
		// type is not Object itself.
		return type.isSameType(com.aspose.email.internal.conversion.Converter2.toSystemType(Object.class)) && !type.isSameType(this);
	}

	public                         boolean isCompatibleWith(SystemType type)
	{
		// Checks run in order: null, same type, ancestor relation, value-class Java assignability,
		// then the generic case.
		if (type == null)
			return false;
		if (type.isSameType(this))
			return true;
		if (type.isAssignableFrom(this))
			return true;
		if (this.isValueClass() && this.getRuntimeClass().isAssignableFrom(type.getRuntimeClass()))
			return true;
		// This branch calls getSize on both types. getSize throws at this level, so generic types
		// reaching this branch need an override.
		if (type.isGenericType() && this.isGenericType()
				&& type.getElementType()
					   .isSameType(getElementType())
				&& type.getSize() == this.getSize())
			return true;
		return false;
	}

	public static int getTypeCode(SystemType type)
	{
		// A null type gives 0. Unknown classes give 1 through getTypeCodeImpl.
		if (type == null)
			return 0;
		return type.getTypeCodeImpl();
	}

	public                         int getSize()
	{
		// Always throws unless a subclass overrides it.
		throw new com.aspose.email.system.exceptions.InvalidOperationException(ExceptionResources.decode(""));
	}

	/**
	 * Declared as Object, so callers must cast before using these as SystemType.
	 */
	public static final Object objectType = com.aspose.email.internal.conversion.Converter2.toSystemType(java.lang.Object.class);
	public static final Object classType = com.aspose.email.internal.conversion.Converter2.toSystemType(Class.class);
	/**
	 * A shared, public and non-final empty array.
	 */
	public static SystemType[] emptyTypes = new SystemType[0];
	public com.aspose.email.internal.reflection.ConstructorInfo getConstructor(SystemType[] types)
	{
		// Uses fixed flags 20 with a null binder and null modifiers, and passes types through the
		// null checks in the four-argument overload.
		return this.getConstructor(20, null, types, null);
	}
}
