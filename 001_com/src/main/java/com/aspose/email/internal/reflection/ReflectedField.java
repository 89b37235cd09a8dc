/*
 * Adapts a java.lang.reflect.Field to ReflectedMember: the constructor caches a translated
 * modifier mask, type queries go through BitHelper, and getValue reads the field, turning Java
 * reflection errors into this library's exceptions.
 */
package com.aspose.email.internal.reflection;

import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.FieldAccessException;
import com.aspose.email.system.exceptions.TargetException;

import java.lang.reflect.Modifier;

// Wraps a Java field for reflection.
public class ReflectedField extends ReflectedMember
{
	private final java.lang.reflect.Field reflectedField;
	private final int index;
	/**
	 * Set once in the constructor from the field's Java modifiers and not changed afterwards.
	 */
	private int modifiers;
	public ReflectedField(java.lang.reflect.Field reflectedField, int index)
	{
		this.reflectedField = reflectedField;
		this.index = index;
		modifiers = computeModifiers();
	}

	public int getIndex()
	{
		return this.index;
	}

	@Override
	public int getModifiers()
	{
		return modifiers;
	}

	/**
	 * ORs a fixed value for each of public, private, protected and static; e.g. a public static
	 * field gives 6 | 0x10 = 0x16, a package-private instance field gives 0.
	 */
	private int computeModifiers()
	{
		int mod = reflectedField.getModifiers();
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

		return modifiers;
	}

	@Override
	public RuntimeType getFieldType()
	{
		return com.aspose.email.internal.typeutils.BitHelper.getRuntimeType(reflectedField.getType());
	}

	@Override
	public Object getValue(Object target)
	{
		Object result;
		// When isStatic() is false, a null target is rejected before Field.get runs.
		if (!this.isStatic())
		{
			if (target == null)
			{
				throw new TargetException(ExceptionMessages.getMessage(""));
			}
		}

		try
		{
			result = reflectedField.get(target);
		}
		catch (IllegalArgumentException e)
		{
			// Field.get throws this when the target is not an instance of the declaring class.
			throw new ArgumentException(ExceptionMessages.getMessage(""));
		}
		catch (IllegalAccessException e)
		{
			throw new FieldAccessException(ExceptionMessages.getMessage(""));
		}

		return result;
	}

	@Override
	public RuntimeType getDeclaringType()
	{
		return com.aspose.email.internal.typeutils.BitHelper.getRuntimeType(reflectedField.getDeclaringClass());
	}

	@Override
	public String getName()
	{
		return reflectedField.getName();
	}

	@Override
	public RuntimeType getComponentType()
	{
		// Fields report no component type.
		return null;
	}
}
