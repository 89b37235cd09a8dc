/*
 * Collects Java annotations from reflected members and returns them as attribute arrays of a
 * requested type. Each overload builds a filter that keeps annotations compatible with the
 * requested class, or no filter when Object is requested. It then adds the member's own
 * annotations, skipping duplicates. The MemberInfo and ReflectedMethod overloads can also climb
 * base types when their flag is set, and there only inheritable annotations are added. The results
 * are copied into an array whose component type is the requested class, and each
 * hasCustomAttribute overload only tests whether that array is non-empty.
 */
package com.aspose.imaging.internal.af;

import com.aspose.imaging.internal.ms.System.AttributeUsage;
import com.aspose.imaging.internal.ms.System.AudioData;
import com.aspose.imaging.internal.ms.System.ClassUtils;
import com.aspose.imaging.internal.ms.System.Type;
import com.aspose.imaging.internal.ms.lang.TypeOperators;
import com.aspose.slides.Collections.Generic.List;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;

class CustomAttributes
{

	static Object[] getCustomAttributes(MemberInfo info, Type type, boolean aCh)
	{
		// The zero-length array, built with the requested class as its component type, is used as
		// the template for toArray, so the result is typed to that class.
		final Object[] lst =(Object[]) Array.newInstance(type.getJavaClass(), 0);
		// A member with a wrapped type returns the empty typed array without reading any
		// annotations.
		if (info.getWrappedType() != null)
		{
			return lst;
		}
		final List<Object> ret = new List<Object>();
		AudioData<Annotation> filter = null;
		// When Object is requested, filter stays null and collectAnnotations accepts every
		// annotation.
		if (type != null && !type.isSameType(TypeOperators.typeOf(Object.class)))
		{
			filter = new AudioData<Annotation>() {
				public boolean matches(Annotation rec)
				{
					return ClassUtils.isCompatible(rec.annotationType(), type.getJavaClass());
				}
			};
		}
		collectAnnotations(info.getAnnotations(), ret, filter);
		if (aCh)
		{
			// With the flag set, the climb adds only annotations that isInheritable accepts, while
			// the member's own annotations are added above regardless of that test.
			collectFromParent(info, ret, filter);
		}
		return ret.toArray(lst);
	}

	static Object[] getCustomAttributes(Font info, Type type)
	{
		final Object[] lst = (Object[])Array.newInstance(type.getJavaClass(), 0);
		final List<Object> ret = new List<Object>();
		AudioData<Annotation> filter = null;
		if (type != null && !type.isSameType(TypeOperators.typeOf(Object.class)))
		{
			filter = new AudioData<Annotation>() {
				public boolean matches(Annotation rec)
				{
					return ClassUtils.isCompatible(rec.annotationType(), type.getJavaClass());
				}
			};
		}
		collectAnnotations(info.getAnnotations(), ret, filter);
		return ret.toArray(lst);
	}

	static Object[] getCustomAttributes(ScanContext info, Type type)
	{
		final Object[] lst = (Object[])Array.newInstance(type.getJavaClass(), 0);
		final List<Object> ret = new List<Object>();
		AudioData<Annotation> filter = null;
		if (type != null && !type.isSameType(TypeOperators.typeOf(Object.class)))
		{
			filter = new AudioData<Annotation>() {
				public boolean matches(Annotation rec)
				{
					return ClassUtils.isCompatible(rec.annotationType(), type.getJavaClass());
				}
			};
		}
		collectAnnotations(info.getAnnotations(), ret, filter);
		return ret.toArray(lst);
	}

	static Object[] getCustomAttributes(ScanEncoderContext info, Type type)
	{
		// This overload always returns an empty array, so its hasCustomAttribute counterpart
		// always yields false.
		return new Object[0];
	}

	static Object[] getCustomAttributes(ReflectedField info, Type type)
	{
		final Object[] lst = (Object[])Array.newInstance(type.getJavaClass(), 0);
		final List<Object> ret = new List<Object>();
		AudioData<Annotation> filter = null;
		if (type != null && !type.isSameType(TypeOperators.typeOf(Object.class)))
		{
			filter = new AudioData<Annotation>() {
				public boolean matches(Annotation rec)
				{
					return ClassUtils.isCompatible(rec.annotationType(), type.getJavaClass());
				}
			};
		}
		collectAnnotations(info.getAnnotations(), ret, filter);
		return ret.toArray(lst);
	}

	static Object[] getCustomAttributes(ScanWriter info, Type type)
	{
		final Object[] lst = (Object[])Array.newInstance(type.getJavaClass(), 0);
		final List<Object> ret = new List<Object>();
		AudioData<Annotation> filter = null;
		if (type != null && !type.isSameType(TypeOperators.typeOf(Object.class)))
		{
			filter = new AudioData<Annotation>() {
				public boolean matches(Annotation rec)
				{
					return ClassUtils.isCompatible(rec.annotationType(), type.getJavaClass());
				}
			};
		}
		collectAnnotations(info.getAnnotations(), ret, filter);
		return ret.toArray(lst);
	}

	static Object[] getCustomAttributes(ReflectedMethod info, Type type, boolean aCh)
	{
		final Object[] lst = (Object[])Array.newInstance(type.getJavaClass(), 0);
		// A constructed generic method is swapped for its generic definition, so its annotations
		// are read from the definition.
		if (info.isGenericMethod() && !info.isGenericMethodDefinition())
		{
			info = TypeOperators.as(info.getGenericMethodDefinition(), ReflectedMethod.class);
		}
		final List<Object> ret = new List<Object>();
		AudioData<Annotation> filter = null;
		if (type != null && !type.isSameType(TypeOperators.typeOf(Object.class)))
		{
			filter = new AudioData<Annotation>() {
				public boolean matches(Annotation rec)
				{
					return ClassUtils.isCompatible(rec.annotationType(), type.getJavaClass());
				}
			};
		}
		collectAnnotations(info.getAnnotations(), ret, filter);
		if (aCh)
		{
			java.lang.reflect.Type[] args = info.getParameterTypes();
			Type types[] = new Type[args.length];
			for (int i = 0; i < types.length; i++)
			{
				// Parameter types are needed to find the same-signature method in base types; a
				// parameter type that is not a Class maps to the class of that Type object itself.
				types[i] = TypeOperators.typeOf(args[i] instanceof Class ? (Class<?>) args[i] : args[i].getClass());
			}
			// Base-type methods are matched by name and by these parameter types.
			collectInherited(info, types, ret, filter);
		}
		return ret.toArray(lst);
	}

	static boolean hasCustomAttribute(MemberInfo info, Type type, boolean ah)
	{
		return getCustomAttributes(info, type, ah).length > 0;
	}

	static boolean hasCustomAttribute(Font info, Type type)
	{
		return getCustomAttributes(info, type).length > 0;
	}

	static boolean hasCustomAttribute(ScanContext info, Type type)
	{
		return getCustomAttributes(info, type).length > 0;
	}

	static boolean hasCustomAttribute(ScanEncoderContext info, Type type)
	{
		return getCustomAttributes(info, type).length > 0;
	}

	static boolean hasCustomAttribute(ReflectedField info, Type type)
	{
		return getCustomAttributes(info, type).length > 0;
	}

	static boolean hasCustomAttribute(ReflectedMethod info, Type type, boolean ah)
	{
		return getCustomAttributes(info, type, ah).length > 0;
	}

	static boolean hasCustomAttribute(ScanWriter info, Type type)
	{
		return getCustomAttributes(info, type).length > 0;
	}

	static void collectAnnotations(Annotation[] annotations, List<Object> ret, AudioData<Annotation> filter)
	{
		// A null annotation array adds nothing.
		if (annotations == null)
		{
			return;
		}
		for (Annotation a : annotations)
		{
			// The containsItem test keeps an annotation reached more than once, such as through a
			// base type, from appearing twice.
			if ((filter == null || filter.matches(a))&& !ret.containsItem(a))
			{
				ret.addItem(a);
			}
		}
	}

	// When inheritable is set, only annotations marked as inherited are added
	static void collectAnnotations(Annotation[] annotations, List<Object> ret, AudioData<Annotation> filter, boolean inheritable)
	{
		// This overload has no null check, so its callers test for null and empty arrays before
		// calling it.
		for (Annotation a : annotations)
		{
			if ((filter == null || filter.matches(a)) &&
				(!ret.containsItem(a)) &&
				(!inheritable || isInheritable(a)))
			{
				ret.addItem(a);
			}
		}
	}

	private static void collectInherited(
		ReflectedBase info,
		Type[] params,
		List<Object> ret,
		AudioData<Annotation> filter)
	{
		Annotation[] annotations = info.getAnnotations();
		if (annotations != null && annotations.length > 0)
		{
			// On the first call, info's own annotations were already added unfiltered, so this
			// pass only adds annotations not yet present.
			collectAnnotations(annotations, ret, filter, true);
		}
		Type tp = info.getDeclaringType().getBaseType();
		if (tp != null)
		{
			// The recursion stops when there is no base type or when the base type has no method
			// with the same name and parameters.
			ReflectedBase rm = tp.getMethod(info.getName(), params);
			if (rm != null)
			{
				collectInherited(rm, params, ret, filter);
			}
		}
	}

	private static void collectFromParent(
		Type info,
		List<Object> ret,
		AudioData<Annotation> filter)
	{
		Annotation[] annotations = info.getAnnotations();
		if (annotations != null && annotations.length > 0)
		{
			collectAnnotations(annotations, ret, filter, true);
		}
		// The recursion ends at a type whose base type is null.
		Type tp = info.getBaseType();
		if (tp != null)
		{
			collectFromParent(tp, ret, filter);
		}
	}

	private static boolean isInheritable(Annotation a)
	{
		// An annotation type with no AttributeUsage counts as inheritable; if it carries one, its
		// inherited() value decides.
		boolean inheritable = true;
		Annotation[] deps = a.annotationType().getAnnotations();
		for (Annotation dep : deps)
		{
			if (dep.annotationType().equals(AttributeUsage.class))
			{
				AttributeUsage inh = (AttributeUsage)dep;
				inheritable = inh.inherited();
			}
		}
		return inheritable;
	}

}
