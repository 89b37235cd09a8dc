/*
 * Collects a parameter's annotations, optionally filtered to one annotation class, into an array
 * whose component type is that class. getCustomAttributes picks the annotation source from the
 * member that owns the parameter and builds a class-match predicate. It hands both to
 * addMatchingAnnotations, which appends each match once. hasCustomAttributes only tests whether
 * that array is non-empty.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.compat.shared.dotnet.runtime.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.e.system.Predicate;
import com.belvovio.parser.internal.collections.generic.GenericList;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;

/**
 * Helper for primitive operations with annotations.
 */
class AnnotationUtils {
    static Object[] getCustomAttributes(final ParameterInfo paramInfo, RuntimeType attributeType) {
        // The zero-length array only fixes the runtime component type for toArray, so callers get
        // an array of the requested annotation class rather than Object[].
        Object[] result = (Object[]) Array.newInstance(attributeType.getUnderlyingClass(), 0);
        GenericList<Object> list = new GenericList<Object>();
        Predicate<Annotation> predicate = null;
        // Asking for Object leaves the predicate null, and addMatchingAnnotations treats a null
        // predicate as accept-all.
        if (attributeType != null && !attributeType.sameClass(TypeHelper.typeOf(Object.class))) {
            final RuntimeType type = attributeType;
            predicate = new Predicate() {
                public boolean matches(Annotation obj) {
                    // Matches only when the annotation's own annotationType is exactly the
                    // requested underlying class, compared through ObjectHelper.areEqual.
                    return ObjectHelper.areEqual(obj.annotationType(), type.getUnderlyingClass());
                }

                @Override
                public boolean invoke(Object obj0) {
                    return matches((Annotation) obj0);
                }
            };
        }

        // Starts from the ParameterInfo's own annotations. For method or constructor members these
        // are replaced by the reflective per-parameter array at getPosition, so the position must
        // be a valid index into that array.
        Annotation[] annotations = paramInfo.getParameterAnnotations();
        if (paramInfo.getMember() instanceof MethodMember) {
            annotations = ((MethodMember) paramInfo.getMember()).getMethod().getParameterAnnotations()[paramInfo.getPosition()];
        } else if (paramInfo.getMember() instanceof ConstructorMember) {
            annotations = ((ConstructorMember) paramInfo.getMember()).getConstructor().getParameterAnnotations()[paramInfo.getPosition()];
        }
        addMatchingAnnotations(annotations, list, predicate);
        return list.toArray(result);
    }

    static boolean hasCustomAttributes(final ParameterInfo paramInfo, RuntimeType attributeType) {
        return (getCustomAttributes(paramInfo, attributeType).length > 0);
    }

    static void addMatchingAnnotations(Annotation[] annotations, GenericList<Object> result, Predicate<Annotation> condition) {
        if (annotations == null) {
            return;
        }

        for (Annotation annotation : annotations) {
            boolean matches = condition == null ? true : condition.invoke(annotation);
            // containsItem keeps a list that is shared across calls free of repeats, so each
            // annotation instance is appended once.
            if (matches && !result.containsItem(annotation)) {
                result.addItem(annotation);
            }
        }
    }
}
