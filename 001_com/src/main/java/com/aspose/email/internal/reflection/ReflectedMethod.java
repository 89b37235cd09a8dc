package com.aspose.email.internal.reflection;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.TargetInvocationException;
import com.aspose.email.system.exceptions.TargetParameterCountException;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class ReflectedMethod extends ReflectedCallable
{
	final java.lang.reflect.Method method;
	private String name;
	final int index;
	final int modifiers;

	ReflectedInfo[] parameters;
	ReflectedInfo accessor;

	ReflectedCallable delegate = null;

	boolean prefixFlagG;
	boolean prefixFlagH;
	boolean prefixFlagI;
	boolean prefixFlagJ = false;

	ReflectedMethod(java.lang.reflect.Method method, int index)
	{
		this.method = method;
		this.name = buildName();
		this.index = index;
		this.modifiers = computeModifiers();
	}

	private String buildName()
	{
		String name = method.getName();

		com.aspose.email.internal.typeutils.NameReplacement nr = method.getAnnotation(com.aspose.email.internal.typeutils.NameReplacement.class);
		if (nr != null)
		{
			String badString = nr.value();
			name = StringUtil.replaceString(name, badString, ExceptionMessages.getMessage("") + badString);
		}

		com.aspose.email.internal.typeutils.NamePrefix np = method.getAnnotation(com.aspose.email.internal.typeutils.NamePrefix.class);
		if (np != null)
		{
			String prefix = np.value();

			/* keep the first four characters and replace the rest */
			name = StringUtil.substring(name, 0, 4) + prefix;
		}

		return name;
	}

	public int getIndex()
	{
		return this.index;
	}

	// / <summary>
	// Returns the method represented by this instance.
	// <value>The method</value>
	@Override
	public java.lang.reflect.Method getMethod()
	{
		return this.method;
	}

	// / <summary>
	// Gets an array of <see cref="Type"/> objects that represent the generic
	// parameters as part of the signature of this member.
	// <returns>The generic parameters</returns>
	@Override
	Type[] getGenericParameterTypes()
	{
		return this.method.getGenericParameterTypes();
	}

	// / <summary>
	// Gets the <see cref="Type"/> as part of the signature of this member.
	// <returns>The return type.</returns>
	@Override
	Type getGenericReturnType()
	{
		return this.method.getGenericReturnType();
	}

	// / <summary>
	// Returns a reference to the parameters of the Method.
	// <value>The reference to the parameters. </value>
	@Override
	ReflectedInfo[] getParameters()
	{
		ensureParameters();
		return this.parameters;
	}

	// / <summary>
	// Method call makes copy of parameter to be able save methods behavior in
	// case of changes with parameters.
	// <returns>Returns copy of Method call parameters.</returns>
	@Override
	public ReflectedInfo[] getParametersCopy()
	{
		ensureParameters();
		if (this.parameters.length == 0)
		{
			return this.parameters;
		}

		ReflectedInfo[] copyOfParameters = new ReflectedInfo[this.parameters.length];
		Array.copy(Array.boxing(this.parameters), 0, Array.boxing(copyOfParameters), 0, this.parameters.length);

		return copyOfParameters;
	}

	ReflectedInfo[] ensureParameters()
	{
		if (this.parameters==null)
			this.parameters = ReflectedInfo.createParameters(this, this);
		return this.parameters;
	}

	// / <summary>
	// Invoke this Method, with the specified parameters, on the specified
	// object.
	// <param name="target">The object on which to invoke the method.</param>
	// <param name="args">The arguments passed to the method. Can be null.</param>
	// <param name="invokeAttr">The invocation attribute. Currently ignored.</param>
	// <param name="binder">The binder. Currently ignored.</param>
	// <param name="culture">the culture. Currently ignored.</param>
	// <returns>The value returned by the method.</returns>
	@Override
	public Object invoke(Object target, int invokeAttr, com.aspose.email.internal.reflection.BindingFlags binder, Object[]args, CultureInfo culture)
	{
		int parameterCount = method.getParameterTypes().length;
		int numArgs = (args != null) ?args.length : 0;

		if (parameterCount != numArgs)
		{
			throw new TargetParameterCountException(ParameterMessages.getMessage(""));
		}

		if (numArgs <= 0)
		{
			return this.invokeMethod(target, null);
		}

		Object[]copyOfArgs = this.prepareArguments(args, binder, invokeAttr, culture, method);

		Object toReturn = this.invokeMethod(target, copyOfArgs);
		System.arraycopy(copyOfArgs, 0, args, 0, numArgs);

		return toReturn;
	}

	private Object[]prepareArguments(Object[]args, com.aspose.email.internal.reflection.BindingFlags binder, int invokeAttr, CultureInfo culture, java.lang.reflect.Method method)
	{
		for (int i = 0; i < args.length; i++)
		{
			Class<?>[]parameterTypes = method.getParameterTypes();

			if (args[i] == null)
			{
				if (com.aspose.email.internal.typeutils.BitHelper.getRuntimeType(parameterTypes[i]).isValueType())
				{
					args[i] = com.aspose.email.internal.typeutils.BitHelper.getDefaultValue(parameterTypes[i]);
				}
			}
		}

		return args;
	}

	private Object invokeMethod(Object target, Object[]args)
	{
		Object toReturn = null;

		try
		{
			toReturn = method.invoke(target, args);
		}
		catch (Exception e)
		{
            throw new TargetInvocationException(e.getMessage(), e);
		}

		return toReturn;
	}

	@Override
	public int getModifiers()
	{
		return this.modifiers;
	}

	private int computeModifiers()
	{
		int mod = method.getModifiers();

		int modifiers =  0;

		if (Modifier.isPublic(mod))
		{
			modifiers |=  6;
		}

		if (Modifier.isPrivate(mod))
		{
			modifiers |=  1;
		}

		if (Modifier.isProtected(mod))
		{
			modifiers |=  4;
		}

		if (Modifier.isStatic(mod))
		{
			modifiers |=  0x10;
		}
		boolean isGetOrSet = detectPrefixes();
		if (isGetOrSet)
		{
			modifiers |=  0x800;
		}

		if (Modifier.isFinal(mod))
		{
			modifiers |=  0x20;
		}

		if (Modifier.isAbstract(mod))
		{
			modifiers |=  0x400;
		}

		return modifiers;
	}

	private boolean detectPrefixes()
	{
		String currentName = this.getName();
		if (currentName.length() < 5)
		{
			return false;
		}

		this.prefixFlagG = StringUtil.equalsDefault(currentName, ReflectionMessages.getMessage(""));

		this.prefixFlagH = StringUtil.equalsDefault(currentName, ReflectionMessages.getMessage(""));

		this.prefixFlagI = StringUtil.equalsDefault(currentName, ReflectionMessages.getMessage(""));

		this.prefixFlagJ = StringUtil.equalsDefault(currentName, ReflectionMessages.getMessage(""));

		boolean completeResults = this.prefixFlagG || this.prefixFlagH || this.prefixFlagI || this.prefixFlagJ;

		return completeResults;
	}

	@Override
	public RuntimeType getDeclaringType()
	{
		return com.aspose.email.internal.typeutils.BitHelper.getRuntimeType(this.method.getDeclaringClass());
	}

	@Override
	public String getName()
	{
		return this.name;
	}

	@Override
	public RuntimeType getComponentType()
	{
		return null;
	}

	@Override
	public RuntimeType getReturnType()
	{
		return getAccessor().getType();
	}

	@Override
	public ReflectedInfo getAccessor()
	{
		ensureAccessor();
		return this.accessor;
	}

	ReflectedInfo ensureAccessor()
	{
		if (this.accessor==null)
			this.accessor = ReflectedInfo.createAccessor(this, this);
		return this.accessor;
	}

	@Override
	public int getAttributes()
	{
		return super.getAttributes();
	}
}
