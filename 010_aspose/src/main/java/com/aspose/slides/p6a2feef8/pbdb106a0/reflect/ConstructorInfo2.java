/*
 * Describes a constructor-like member by handing back values held in its own fields: a modifier
 * word, a name, a flags word and three MethodInfo references for overload lookups. The declaring
 * type comes from the MethodInfo held in overloads, so that field must be set before
 * getDeclaringType is called. Attribute queries first check that the given type resolves to a
 * RuntimeType and then defer to AttributeUtils. Java annotations are never exposed through this
 * class.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class ConstructorInfo2 extends ExecutableMember
{
	@Override
	public int getModifiers()
	{
		return modifiers;
	}

	@Override
	public Invokable getOverloads(boolean z)
	{
		return overloads;
	}

	@Override
	public Invokable getOverload(boolean z)
	{
		return overload;
	}

	@Override
	public Invokable getDefaultOverload(boolean z)
	{
		return defaultOverload;
	}

	@Override
	public TypeInfo getDeclaredOverloads()
	{
		return null;
	}

	@Override
	public TypeInfoBase getDeclaringType()
	{
		// Depends on overloads being set; if it is null this call fails with a
		// NullPointerException.
		return overloads.getDeclaringType();
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public TypeInfoBase getReturnType()
	{
		return null;
	}

	@Override
	public boolean isDefined(TypeInfoBase var, boolean z)
	{
		if (var == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("attributeType");
		// A null result from the cast is reported as an ArgumentException naming attributeType
		// rather than being passed to AttributeUtils.
		RuntimeType runtimeType = ValueConverter.cast(var.getRuntimeType(), RuntimeType.class);
		if (runtimeType == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Argument must be a Type", "attributeType");
		return AttributeUtils.isAttributeDefined(this, runtimeType);
	}

	@Override
	public Object[] getAttributes(boolean z)
	{
		return AttributeUtils.findAttributes(this, ValueConverter.getTypeInfo(Object.class));
	}

	@Override
	public Object[] getAttributes(TypeInfoBase var, boolean z)
	{
		if (var == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("attributeType");
		RuntimeType runtimeType = ValueConverter.cast(var.getRuntimeType(), RuntimeType.class);
		if (runtimeType == null)
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Type must be a type provided by the runtime.", "attributeType");
		return AttributeUtils.findAttributes(this, runtimeType);
	}

	/**
	 * A new zero-length array is returned on each call, whatever the member carries.
	 */
	@Override
	public java.lang.annotation.Annotation[] getAnnotations() {
		return new java.lang.annotation.Annotation[0];
	}

	public int getFlags()
	{
		return flags;
	}

	private int modifiers;

	private MethodInfo overloads;

	private MethodInfo overload;

	private MethodInfo defaultOverload;

	private String name;

	private int flags;

}
