package com.aspose.email.internal.reflection;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;

class ReflectedProperty extends ReflectedPropertyBase
{
	private ReflectedMethod getter;
	private ReflectedMethod setter;
	private String name;
	private final int modifiers;

	public ReflectedProperty(ReflectedMethod getter, ReflectedMethod setter, int modifiers)
	{
		this.getter = getter;
		this.setter = setter;
		this.modifiers = modifiers;
		if (getter != null)
			this.name = StringUtil.substringFrom(getter.getName(), 4);
		else
			this.name = StringUtil.substringFrom(setter.getName(), 4);
	}

	// / <summary>
	// Returns the index
	// <value>The index</value>
	public int getIndex()
	{
		return this.modifiers;
	}

	// / <summary>
	// Returns the type of the property: the getter's return type, otherwise
	// the type of the setter's last parameter or the setter's return type.
	// <value>The type</value>
	@Override
	public RuntimeType getReturnType()
	{
		if (getter != null)
			return getter.getReturnType();
		else
		{
			ReflectedInfo[]setterParams = setter.getParametersCopy();
			if (setterParams.length > 0)
				return setterParams[setterParams.length - 1].getType();
			else
				return setter.getReturnType();
		}
	}

	@Override
	public ReflectedCallable getGetter(boolean obsolete)
	{
		return this.getter;
	}

	@Override
	public ReflectedInfo[]getParameters()
	{
		if (getter != null)
			return getter.getParametersCopy();
		else
			return setter.getParametersCopy();
	}

	@Override
	public ReflectedCallable getSetter(boolean obsolete)
	{
		return this.setter;
	}

	// / <summary>
	// Returns the declaring type of the property. Declaring type.
	// <value>The type.</value>
	@Override
	public RuntimeType getDeclaringType()
	{
		if (getter != null)
			return getter.getDeclaringType();
		else
			return setter.getDeclaringType();
	}

	// / <summary>
	// Name of the property.
	// <value>The name.</value>
	@Override
	public String getName()
	{
		return this.name;
	}

	// / <summary>
	// Returns the component type of the property. Component type.
	// <value>The component type or null</value>
	@Override
	public RuntimeType getComponentType()
	{
		return null;
	}

	@Override
	public Object invoke(Object obj, Object[]parameters)
	{
		return invokeWithFlags(obj, 60, null, parameters, null);
	}

	public Object invokeWithFlags(Object obj, int invokeAttr, com.aspose.email.internal.reflection.BindingFlags binder, Object[]index, CultureInfo culture)
	{
		ReflectedCallable accessMethod = getGetter(true);

		if (accessMethod == null)
		{
			throw new ArgumentException(ReflectionMessages.getMessage(""));
		}
		return accessMethod.invoke(obj, invokeAttr, binder, index, null);
	}
}
