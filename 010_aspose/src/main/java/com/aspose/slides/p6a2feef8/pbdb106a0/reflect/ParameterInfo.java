/*
 * Describes one parameter of a member: its type info, owning member, name, position and a
 * MemberFlags word tested by isIn, isOut, isOptional, isRetval and isLcid. Static factories build
 * these descriptions from a MemberInfo's generic parameter types or, for the return value, from
 * its generic return type. Attribute queries defer to AttributeUtils. getParameterAnnotations
 * finds this parameter's index in its member's list and reads that slot of Java's per-parameter
 * annotation table.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.reflect;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.TypeInfoBase;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterInfo implements AttributeSource
{
	private TypeInfoBase type;
	
	private MemberBase member;
	
	private String name;
	
	private int position;
	
	private int flags;

	/**
	 * Leaves every field null or zero for subclasses to fill.
	 */
	protected ParameterInfo()
	{
	}

	public ParameterInfo(TypeInfoBase type, MemberBase member, String name, int position, int flags)
	{
		this.type = type;
		this.member = member;
		this.name = name;
		this.position = position;
		this.flags = flags;
	}

	public TypeInfoBase getType()
	{
		return type;
	}
	
	public int getFlags()
	{
		return flags;
	}
	
	public boolean isIn()
	{
		return (getFlags() & MemberFlags.IN) != 0;
	}
	
	public boolean isOut()
	{
		return (getFlags() & MemberFlags.OUT) != 0;
	}
	
	public boolean isOptional()
	{
		return (getFlags() & MemberFlags.OPTIONAL) != 0;
	}
	
	public boolean isRetval()
	{
		return (getFlags() & MemberFlags.RETVAL) != 0;
	}
	
	public boolean isLcid()
	{
		return (getFlags() & MemberFlags.LCID) != 0;
	}

	public MemberBase getMember()
	{
		return this.member;
	}
	
	public String getName()
	{
		return name;
	}

	public int getPosition()
	{
		return position;
	}
	
	@Override
	public Object[] getAttributes(boolean inherit)
	{
		return AttributeUtils.findAttributes(this, ValueConverter.getTypeInfo(Object.class));
	}

	@Override
	public Object[] getAttributes(TypeInfoBase attributeType, boolean inherit)
	{
		if (attributeType == null)
			throw new ArgumentNullException3("attributeType");
		RuntimeType runtimeType = ValueConverter.cast(attributeType.getRuntimeType(), RuntimeType.class);
		if (runtimeType == null)
			throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
		return AttributeUtils.findAttributes(this, runtimeType);
	}

	@Override
	public boolean isDefined(TypeInfoBase attributeType, boolean inherit)
	{
		return AttributeUtils.isAttributeDefined(this, attributeType);
	}

	/**
	 * Returns one description per declared parameter, with a leading parameter dropped for some
	 * constructors as fillParameters explains.
	 */
	static ParameterInfo[] createParameters(MemberInfo member, MemberBase memberBase)
	{
		ParameterInfo[] first = { null };
		ParameterInfo[] result = fillParameters(member, first, false);
		ParameterInfo firstParameter = first[0];
		return result;
	}

	/**
	 * For a ConstructorMember whose declaring type isImport and whose runtime class is not static,
	 * the first Java parameter is skipped. Java parameters (A, B) then yield a single description
	 * for B at position 0, with positions counted after the skip. In onlyFirst mode no array is
	 * built: the return type's description goes to holder[0] at position 0, and null is returned.
	 */
	static ParameterInfo[] fillParameters(MemberInfo member, ParameterInfo[] holder, boolean onlyFirst)
	{
		Type[] parameterTypes = member.getGenericParameterTypes();
		int offset = 0;
		if (member instanceof ConstructorMember)
		{
			TypeInfoBase declaringType = member.getDeclaringType();
			offset = (declaringType.isImport() && !Modifier.isStatic(declaringType.getRuntimeClass().getModifiers())) ? 1 : 0;
		}
		Type returnType = member.getGenericReturnType();
		ParameterInfo[] result = onlyFirst ? null : new ParameterInfo[offset == 0 ? parameterTypes.length : parameterTypes.length - 1];
		if (onlyFirst)
		{
			holder[0] = createParameter(returnType, member, 0);
		}
		else
		{
			for (int index = (offset != 0 ? 1 : 0), resultIndex = 0, length = parameterTypes.length; index < length; ++index, ++resultIndex)
			{
				result[resultIndex] = createParameter(parameterTypes[index], member, resultIndex);
			}
		}
		return result;
	}

	/**
	 * A Class maps directly, with flags 0 and the class name used as the parameter name. A
	 * ParameterizedType is reduced to its raw type, so List<String> becomes List. Any other Type,
	 * such as a type variable, fails the cast and is reported as NotSupportedException2.
	 */
	static ParameterInfo createParameter(Type type, MemberInfo member, int position)
	{
		if (type instanceof Class)
		{
			Class<?> c = (Class<?>)type;
			return new ParameterInfo(ValueConverter.getTypeInfo(c), member, c.getName(), position, 0);
		}
		try
		{
			return createParameter(((ParameterizedType)type).getRawType(), member, position);
		}
		catch (Exception e1)
		{
			throw new NotSupportedException2();
		}
	}
	
	/**
	 * Returns the annotations of this parameter.
	 * 
	 * @return Annotations.
	 */
	public java.lang.annotation.Annotation[] getParameterAnnotations()
	{
		// Finds this parameter's index by equals, which is identity here, and reads that slot of
		// Java's annotation table. If nothing matches, p equals the length and no annotations are
		// returned. Other member kinds give null.
		java.lang.annotation.Annotation[] annotations = null;

		MemberBase memberBase = getMember();

		if (memberBase instanceof Invokable)
		{
			ParameterInfo[] parameters = ((Invokable)memberBase)
				.getParameterInfos2();

			int p = 0;
			for (ParameterInfo x : parameters)
			{
				if (x.equals(this))
				{
					break;
				}

				p++;
			}

			java.lang.annotation.Annotation[][] parameterAnnotations = ((Invokable)memberBase)
				.getMethod()
				.getParameterAnnotations();
			annotations = p < parameterAnnotations.length ? parameterAnnotations[p] : new java.lang.annotation.Annotation[0];
		}
		else if (memberBase instanceof ConstructorMember)
		{
			// Same index search as the method branch, read against the constructor's annotation
			// table.
			ParameterInfo[] parameters = ((ConstructorMember)memberBase)
				.getParameterInfos2();

			int p = 0;
			for (ParameterInfo x : parameters)
			{
				if (x.equals(this))
				{
					break;
				}

				p++;
			}

			java.lang.annotation.Annotation[][] parameterAnnotations = ((ConstructorMember)memberBase)
				.getConstructor()
				.getParameterAnnotations();
			annotations = p < parameterAnnotations.length ? parameterAnnotations[p] : new java.lang.annotation.Annotation[0];
		}

		return annotations;
	}

	/**
	 * Builds only the return-value description, taken from the generic return type at position 0,
	 * through fillParameters in onlyFirst mode.
	 */
	static ParameterInfo createParameterForAttributes(MemberInfo member, MemberBase memberBase)
	{
		ParameterInfo[] first = { null };
		fillParameters(member, first, true);
		return first[0];
	}
}
