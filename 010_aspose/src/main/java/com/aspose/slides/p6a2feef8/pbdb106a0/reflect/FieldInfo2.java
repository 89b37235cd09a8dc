/*
 * Wraps a java.lang.reflect.Field as a FieldInfo, carrying a caller-supplied index and a flags
 * word computed once in the constructor from the Java modifiers. Reads and writes go straight to
 * Field.get and Field.set. Java reflection exceptions are translated: IllegalArgumentException
 * becomes ArgumentException and IllegalAccessException becomes AccessDeniedException. Reading an
 * instance field with a null target becomes TargetException before reflection is tried. Field
 * type, declaring type and name are looked up from the Field on each call, and attribute queries
 * validate the attribute type before deferring to AttributeUtils.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.runtime.convert.AccessDeniedException;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.format.datetime.CultureInfo;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.lang.reflect.Field;

public class FieldInfo2 extends FieldInfo
{
	public FieldInfo2(Field field, int index)
	{
		this.field = field;
		this.index = index;
		// Must run after field is assigned, because computeFlags reads the field's modifiers.
		flags = computeFlags();
	}

	public int getIndex()
	{
		return index;
	}

	@Override
	public Field getField()
	{
		return field;
	}


	@Override
	public int getFieldFlags()
	{
		return flags;
	}

	/**
	 * ORs one bit pattern per Java modifier: public adds 6, private 1, protected 4 and static
	 * 0x10. A package-private instance field gives 0. A public static field gives 6 | 0x10 = 0x16,
	 * and a private static one gives 1 | 0x10 = 0x11.
	 */
	private int computeFlags()
	{
		int flags = 0;

		int mod = field.getModifiers();
		if (java.lang.reflect.Modifier.isPublic(mod))
			flags |= 6;
		if (java.lang.reflect.Modifier.isPrivate(mod))
			flags |= 1;
		if (java.lang.reflect.Modifier.isProtected(mod))
			flags |= 4;

		if (java.lang.reflect.Modifier.isStatic(mod))
			flags |= 0x10;

		return flags;
	}

	@Override
	public TypeInfoBase getFieldType()
	{
		return ValueConverter.getTypeInfo(field.getType());
	}

	@Override
	public Object getValue(Object obj)
	{
		// A null target is accepted only when isStatic reports true, since Field.get ignores obj
		// for static fields.
		if (!isStatic() && obj == null)
			throw new TargetException(
				"The field is non-static and obj is null");

		try
		{
			return field.get(obj);
		}
		catch (IllegalArgumentException e1)
		{
			throw new ArgumentException(
				"The method is neither declared nor inherited by the class of obj");
		}
		catch (IllegalAccessException e2)
		{
			throw new AccessDeniedException(
				"The caller does not have permission to access this field");
		}
	}

	/**
	 * invokeAttr, binder and culture do not affect the write. The value goes to Field.set
	 * unchanged, and the same exception translation as getValue applies.
	 */
	@Override
	public void setValue(Object obj, Object value, int invokeAttr, Binder binder, CultureInfo culture)
	{
		try
		{
			field.set(obj, value);
		}
		catch (IllegalArgumentException e)
		{
			throw new ArgumentException("");
		}
		catch (IllegalAccessException ex)
		{
			throw new AccessDeniedException("The caller does not have permission to access this field");
		}
	}

	@Override
	public TypeInfo getDeclaredOverloads()
	{
		return null;
	}

	@Override
	public TypeInfoBase getDeclaringType()
	{
		return ValueConverter.getTypeInfo(field.getDeclaringClass());
	}

	@Override
	public String getName()
	{
		return field.getName();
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

	@Override
	public java.lang.annotation.Annotation[] getAnnotations() {
		return field.getAnnotations();
	}

	private final Field field;

	private final int index;

	private int flags;
}
