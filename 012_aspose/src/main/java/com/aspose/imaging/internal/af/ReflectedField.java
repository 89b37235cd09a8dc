/*
 * Adapts a java.lang.reflect.Field to the ReflectedMember model. A bit mask of access and static
 * flags is derived from the field's modifiers once, at construction. Name, type, declaring class
 * and annotations are read straight from the field. Reflection errors from get and set are mapped
 * to the library's own exceptions, and attribute queries go through CustomAttributes.
 */
package com.aspose.imaging.internal.af;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.FieldAccessException;
import com.aspose.imaging.internal.Exceptions.TargetException;
import com.aspose.imaging.internal.ad.Culture;
import com.aspose.imaging.internal.ms.System.Type;
import com.aspose.imaging.internal.ms.lang.TypeOperators;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ReflectedField extends ReflectedMember
{

	private final Field field;
	private final int index;

	private int attributes;

	public ReflectedField(Field field, int index)
	{
		this.field = field;
		this.index = index;
		// The mask is computed once and cached, and getAttributes returns this stored value.
		this.attributes = computeAttributes();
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
	public int getAttributes()
	{
		return attributes;
	}

	private int computeAttributes()
	{
		int jattr = field.getModifiers();
		int attr = 0;
		if (Modifier.isPublic(jattr))
		{
			// Flags are ORed together, so a public static field gives 6 | 0x10 = 0x16 (22), and a
			// package-private instance field gives 0.
			attr |= 6; // public
		}
		if (Modifier.isPrivate(jattr))
		{
			attr |= 1; // private
		}
		if (Modifier.isProtected(jattr))
		{
			attr |= 4; // family
		}
		if (Modifier.isStatic(jattr))
		{
			attr |= 0x10; // static
		}
		return attr;
	}

	@Override
	public Type getFieldType()
	{
		return TypeOperators.typeOf(field.getType());
	}

	@Override
	public Object getValue(Object object)
	{
		// An instance field read with a null target fails with TargetException before reflection
		// is tried, while static fields ignore the target.
		if (!isStatic()&& object == null)
		{
			throw new TargetException("The field is non-static and obj is null");
		}
		try
		{
			return field.get(object);
		}
		catch (IllegalArgumentException z)
		{
			// obj does not correspond to the reflected base
			throw new ArgumentException("The method is neither declared nor inherited by the class of obj");
		}
		catch (IllegalAccessException z)
		{
			throw new FieldAccessException("The caller does not have permission to access this field");
		}
	}

	@Override
	public void setValue(Object obj, Object value, int invokeAttr, Binder binder, Culture culture)
	{
		try
		{
			// invokeAttr, binder and culture are not used here; the value goes directly to
			// Field.set.
			field.set(obj, value);
		}
		catch (IllegalArgumentException z)
		{
			// An IllegalArgumentException from Field.set becomes an ArgumentException, and its
			// message and cause are dropped.
			throw new ArgumentException("");
		}
		catch (IllegalAccessException z)
		{
			throw new FieldAccessException("The caller does not have permission to access this field");
		}
	}

	@Override
	public Type getDeclaringType()
	{
		return TypeOperators.typeOf(field.getDeclaringClass());
	}

	@Override
	public String getName()
	{
		return field.getName();
	}

	@Override
	public Type getReflectedType()
	{
		// the reflected type is not tracked for fields
		return null;
	}

	@Override
	public boolean isDefined(Type attributeType, boolean inherit)
	{
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}
		// The attribute type must resolve to a MemberInfo through its underlying system type, or
		// an ArgumentException is thrown.
		MemberInfo ca = TypeOperators.as(attributeType.getUnderlyingSystemType(), MemberInfo.class);
		if (ca == null)
		{
			throw new ArgumentException("Argument must be a Type", "attributeType");
		}
		// The inherit argument is not passed on to CustomAttributes.
		return CustomAttributes.hasCustomAttribute(this, ca);
	}

	@Override
	public Object[] getCustomAttributes(Type attributeType, boolean inherit)
	{
		if (attributeType == null)
		{
			throw new ArgumentNullException("attributeType");
		}
		MemberInfo ca = TypeOperators.as(attributeType.getUnderlyingSystemType(), MemberInfo.class);
		if (ca == null)
		{
			throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
		}
		// As with isDefined, inherit is not forwarded, so only the field's own annotations are
		// considered.
		return CustomAttributes.getCustomAttributes(this, ca);
	}

	@Override
	public Annotation[] getAnnotations()
	{
		return field.getAnnotations();
	}
}
