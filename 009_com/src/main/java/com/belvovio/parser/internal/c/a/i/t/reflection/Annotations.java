/*
 * Collects reflective annotations for constructors, parameters, fields, properties, events and
 * methods, optionally filtered to one annotation class, and returns them as arrays. Most getters
 * build a predicate that matches only annotations whose type equals the requested SystemType's
 * native class, or no predicate when that type is Object, so everything passes. The getters feed
 * declared annotations into collectAnnotations. The ones taking an inherited flag then walk base
 * types through collectInheritedAnnotations, which keeps only annotations that isInherited
 * accepts. Results are deduplicated in insertion order, nearest declaration first, and each has*
 * method only tests whether its getter returned anything.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.c.a.i.t.util2.AnnotationPredicate;
import com.belvovio.parser.internal.c.a.i.t.util2.Enabled;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.shared.platform.runtime.collections.Generic.ItemList;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Type;

class Annotations
{
	static Object[] getAnnotations(ConstructorInfo constructorInfo, final SystemType systemType, boolean inherited)
	{
		// The zero-length array typed by the requested annotation class serves both as the early
		// result below and as the template passed to toArray.
		Object[] result = (Object[])Array.newInstance(systemType.getNativeClass(), 0);
		// Any object with an underlying type yields no annotations at all, even when inherited is
		// true.
		if (constructorInfo.getUnderlyingType() != null)
		{
			return result;
		}

		ItemList<Object> annotations = new ItemList<Object>();
		AnnotationPredicate<Annotation> predicate = null;
		// Asking for Object means no filtering: predicate stays null and collectAnnotations
		// accepts every annotation.
		if (systemType != null && !systemType.isSameType(TypeHelper.EmfAdapter(Object.class)))
		{
			predicate = new AnnotationPredicate<Annotation>()
			{
				@Override
				public boolean matches(Annotation annotation)
				{
					return ObjectHelper.objectsEqual(annotation.annotationType(), systemType.getNativeClass());
				}
			};
		}

		collectAnnotations(constructorInfo.getAnnotations(), annotations, predicate);
		if (inherited)
		{
			// With three arguments this resolves to the SystemType overload, which climbs
			// getBaseType() and adds only annotations that isInherited allows; ones already found
			// are not added again.
			collectInheritedAnnotations(constructorInfo, annotations, predicate);
		}
		return annotations.toArray(result);
	}

	static Object[] getParameterAnnotations(Parameter parameter, final SystemType systemType)
	{
		Object[] result = (Object[])Array.newInstance(systemType.getNativeClass(), 0);
		ItemList<Object> annotations = new ItemList<Object>();

		AnnotationPredicate<Annotation> predicate = null;
		if (systemType != null && !systemType.isSameType(TypeHelper.EmfAdapter(Object.class)))
		{
			predicate = new AnnotationPredicate<Annotation>()
			{
				@Override
				public boolean matches(Annotation annotation)
				{
					return ObjectHelper.objectsEqual(annotation.annotationType(), systemType.getNativeClass());
				}
			};
		}

		// The parameter's own annotations are a fallback; for method and constructor members they
		// are replaced by the reflective per-parameter array indexed by position, e.g. position 1
		// of m(int a, @X String b) gives [@X]. A position outside the parameter count throws
		// ArrayIndexOutOfBoundsException.
		Annotation[] parameterAnnotations = parameter.getParameterAnnotations();
		if (parameter.getMember() instanceof MethodInfo)
		{
			parameterAnnotations = ((MethodInfo)parameter.getMember()).getMethod().getParameterAnnotations()[parameter.getPosition()];
		}
		else if (parameter.getMember() instanceof ConstructorMethod)
		{
			parameterAnnotations = ((ConstructorMethod)parameter.getMember()).getConstructor().getParameterAnnotations()[parameter.getPosition()];
		}
		collectAnnotations(parameterAnnotations, annotations, predicate);
		return annotations.toArray(result);
	}

	static Object[] getFieldAnnotations(ConstructorMember constructorMember, final SystemType systemType)
	{
		Object[] result = (Object[])Array.newInstance(systemType.getNativeClass(), 0);
		ItemList<Object> annotations = new ItemList<Object>();

		AnnotationPredicate<Annotation> predicate = null;
		if (systemType != null && !systemType.isSameType(TypeHelper.EmfAdapter(Object.class)))
		{
			predicate = new AnnotationPredicate<Annotation>()
			{
				@Override
				public boolean matches(Annotation annotation)
				{
					return ObjectHelper.objectsEqual(annotation.annotationType(), systemType.getNativeClass());
				}
			};
		}

		collectAnnotations(constructorMember.getAnnotations(), annotations, predicate);
		return annotations.toArray(result);
	}

	/**
	 * Synthetic members never report annotations: the result is always an untyped empty array,
	 * whatever systemType asks for, so hasAnnotations for them is always false.
	 */
	static Object[] getAnnotations(SyntheticMember syntheticMember, final SystemType systemType)
	{
		Object[] result = new Object[0];
		return result;
	}

	static Object[] getPropertyAnnotations(FieldMember fieldMember, final SystemType systemType)
	{
		Object[] result = (Object[])Array.newInstance(systemType.getNativeClass(), 0);
		ItemList<Object> annotations = new ItemList<Object>();

		AnnotationPredicate<Annotation> predicate = null;
		if (systemType != null && !systemType.isSameType(TypeHelper.EmfAdapter(Object.class)))
		{
			predicate = new AnnotationPredicate<Annotation>()
			{
				@Override
				public boolean matches(Annotation annotation)
				{
					return ObjectHelper.objectsEqual(annotation.annotationType(), systemType.getNativeClass());
				}
			};
		}

		collectAnnotations(fieldMember.getAnnotations(), annotations, predicate);
		return annotations.toArray(result);
	}

	static Object[] getEventAnnotations(PropertyMember propertyMember, final SystemType systemType)
	{
		Object[] result = (Object[])Array.newInstance(systemType.getNativeClass(), 0);
		ItemList<Object> annotations = new ItemList<Object>();

		AnnotationPredicate<Annotation> predicate = null;
		if (systemType != null && !systemType.isSameType(TypeHelper.EmfAdapter(Object.class)))
		{
			predicate = new AnnotationPredicate<Annotation>()
			{
				@Override
				public boolean matches(Annotation annotation)
				{
					return ObjectHelper.objectsEqual(annotation.annotationType(), systemType.getNativeClass());
				}
			};
		}

		// Events are read through getDeclaredAnnotations, unlike the other getters, which use
		// getAnnotations.
		collectAnnotations(propertyMember.getDeclaredAnnotations(), annotations, predicate);
		return annotations.toArray(result);
	}

	static Object[] getConstructorParameterAnnotations(MethodMember methodMember, final SystemType systemType, boolean inherited)
	{
		Object[] result = (Object[])Array.newInstance(systemType.getNativeClass(), 0);

		// A synthetic, non-varargs member is swapped for its declaring member, so annotations come
		// from that declaration; the cast result replaces methodMember for the rest of the method.
		if (methodMember.isSynthetic() && !methodMember.isVarargs())
		{
			methodMember = TypeHelper.CastTo(methodMember.getDeclaringMember(), MethodMember.class);
		}

		ItemList<Object> annotations = new ItemList<Object>();

		AnnotationPredicate<Annotation> predicate = null;
		if (systemType != null && !systemType.isSameType(TypeHelper.EmfAdapter(Object.class)))
		{
			predicate = new AnnotationPredicate<Annotation>()
			{
				@Override
				public boolean matches(Annotation annotation)
				{
					return ObjectHelper.objectsEqual(annotation.annotationType(), systemType.getNativeClass());
				}
			};
		}

		collectAnnotations(methodMember.getAnnotations(), annotations, predicate);
		if (inherited)
		{
			// Parameter types become SystemTypes so the base-type lookup can match by signature. A
			// plain Class is used directly; any other Type, such as a parameterized List<String>,
			// maps to the runtime class of the Type object itself, not to List.
			Type[] types = methodMember.getParameterTypes();
			SystemType[] idlTypes = new SystemType[types.length];
			for (int i = 0; i < types.length; i++)
			{
				SystemType idlType = TypeHelper.EmfAdapter(types[i] instanceof Class ? (Class<?>) types[i] : types[i].getClass());
				idlTypes[i] = idlType;
			}

			// Uses the four-argument MethodInfo overload, which repeats the lookup by name and
			// these types in each base type.
			collectInheritedAnnotations(methodMember, idlTypes, annotations, predicate);
		}
		return annotations.toArray(result);
	}

	static boolean hasAnnotations(ConstructorInfo constructorInfo, SystemType systemType, boolean inherited)
	{
		// Each has* method builds the full filtered array and tests its length, so it costs as
		// much as the matching getter.
		Object[] annotations = getAnnotations(constructorInfo, systemType, inherited);
		return annotations.length > 0;
	}

	static boolean hasParameterAnnotations(Parameter parameter, SystemType systemType)
	{
		return getParameterAnnotations(parameter, systemType).length > 0;
	}

	static boolean hasFieldAnnotations(ConstructorMember constructorMember, SystemType systemType)
	{
		return getFieldAnnotations(constructorMember, systemType).length > 0;
	}

	static boolean hasAnnotations(SyntheticMember syntheticMember, SystemType systemType)
	{
		return getAnnotations(syntheticMember, systemType).length > 0;
	}

	static boolean hasPropertyAnnotations(FieldMember fieldMember, SystemType systemType)
	{
		return getPropertyAnnotations(fieldMember, systemType).length > 0;
	}

	static boolean hasEventAnnotations(PropertyMember propertyMember, SystemType systemType)
	{
		return getEventAnnotations(propertyMember, systemType).length > 0;
	}

	static boolean hasConstructorParameterAnnotations(MethodMember methodMember, SystemType systemType, boolean inherited)
	{
		return getConstructorParameterAnnotations(methodMember, systemType, inherited).length > 0;
	}

	static void collectAnnotations(Annotation[] annotations, ItemList<Object> result, AnnotationPredicate<Annotation> predicate)
	{
		// A null array contributes nothing rather than failing.
		if (annotations == null)
		{
			return;
		}

		for (Annotation element : annotations)
		{
			if (predicate == null || predicate.matches(element))
			{
				// Duplicates are skipped, so an annotation found on both a member and its base is
				// kept once, at its first position.
				if (!result.containsItem(element))
				{
					result.addItem(element);
				}
			}
		}
	}

	static void collectAnnotations(Annotation[] annotations, ItemList<Object> result, AnnotationPredicate<Annotation> predicate, boolean inherited)
	{
		// Unlike the three-argument overload there is no null check; both callers pass only
		// non-null, non-empty arrays.
		for (Annotation element : annotations)
		{
			if (predicate == null || predicate.matches(element))
			{
				if (!result.containsItem(element))
				{
					// In inherited mode an annotation is added only if isInherited returns true;
					// otherwise every match is added.
					if (inherited)
					{
						if (isInherited(element))
						{
							result.addItem(element);
						}
					}
					else
					{
						result.addItem(element);
					}
				}
			}
		}
	}

	private static void collectInheritedAnnotations(MethodInfo methodInfo, SystemType[] types, ItemList<Object> annotations, AnnotationPredicate<Annotation> predicate)
	{
		// The starting method's own annotations are revisited here in inherited mode; those
		// already gathered as declared ones are not duplicated.
		Annotation[] inheritedAnnotations = methodInfo.getAnnotations();
		if (inheritedAnnotations != null && inheritedAnnotations.length > 0)
		{
			collectAnnotations(inheritedAnnotations, annotations, predicate, true);
		}

		// Recursion moves one level up the declaring type's base chain per call. It stops when
		// there is no base type or no base member with the same name and argument types.
		SystemType baseType = methodInfo.getDeclaringType().getBaseType();
		if (baseType != null)
		{
			MethodInfo baseMethodInfo = baseType.getPropertyWithArgs(methodInfo.getName(), types);
			if (baseMethodInfo != null)
			{
				collectInheritedAnnotations(baseMethodInfo, types, annotations, predicate);
			}
		}
	}

	private static void collectInheritedAnnotations(SystemType systemType, ItemList<Object> annotations, AnnotationPredicate<Annotation> predicate)
	{
		Annotation[] inheritedAnnotations = systemType.getAnnotations();
		if (inheritedAnnotations != null && inheritedAnnotations.length > 0)
		{
			collectAnnotations(inheritedAnnotations, annotations, predicate, true);
		}

		// Walks the whole base-type chain, nearest type first, until getBaseType() returns null.
		SystemType baseType = systemType.getBaseType();
		if (baseType != null)
		{
			collectInheritedAnnotations(baseType, annotations, predicate);
		}
	}

	private static boolean isInherited(Annotation annotation)
	{
		// Annotations count as inherited unless an Enabled meta-annotation says otherwise
		boolean result = true;
		Annotation enabledAnnotation;
		// Meta-annotations on the annotation's type are scanned, and an Enabled one sets the
		// result from enabled(). For example, a type marked with enabled false is dropped during
		// inherited collection.
		Annotation[] annotations = annotation.annotationType().getAnnotations();
		// Every meta-annotation is visited without breaking early, so if several are Enabled, the
		// last one decides.
		for (int i = 0; i < annotations.length; i++)
		{
			enabledAnnotation = annotations[i];
			if (enabledAnnotation.annotationType().equals(Enabled.class))
			{
				result = ((Enabled)enabledAnnotation).enabled();
			}
		}
		return result;
	}
}
