package com.aspose.email.internal.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import com.aspose.email.system.Enum;

/**
 * The definition of an enumeration whose constants are the public static final int/long fields of
 * the enumeration class: each field's name is the name of its value.
 */
public class EnumDescriptor extends Enum.SimpleEnum
{
	public EnumDescriptor(Class<?> enumClass, Class<?> underlineClass)
	{
		super(enumClass, underlineClass);
		for (Field field : enumClass.getDeclaredFields())
		{
			int modifiers = field.getModifiers();
			if (!Modifier.isPublic(modifiers) || !Modifier.isStatic(modifiers) || !Modifier.isFinal(modifiers))
				continue;
			Class<?> type = field.getType();
			if (type != long.class && type != int.class && type != short.class && type != byte.class)
				continue;
			try
			{
				field.setAccessible(true);
				addConstant(field.getName(), ((Number) field.get(null)).longValue());
			}
			catch (IllegalAccessException e)
			{
				// left out: the field cannot be read
			}
		}
	}
}
