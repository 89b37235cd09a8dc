/*
 * Collects the annotations on one reflected parameter, optionally filtered to one annotation type.
 * getCustomAttributes builds a filter, fetches the parameter's annotation array from the
 * underlying Method or Constructor, passes it through addAnnotations, and returns the result as an
 * array typed to the requested class. hasCustomAttribute only tests whether that array is
 * non-empty.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ImagesProduct;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Predicate;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;

class CustomAttributeHelper {

    static Object[] getCustomAttributes(ParameterInfo parameterInfo,
                                        ImagesProduct type
                                        ) {
        // Passing a zero-length array of the requested class makes toArray return an array with
        // that runtime component type, so callers can cast the result.
        Object[] defaultArray = (Object[]) Array.newInstance(type.getJavaClass(), 0);

        Future2<Object> list = new Future2<Object>();
        final ImagesProduct attributeType = type;

        Predicate expectedAnnotation = null;
        // No filter is built when Object is requested, so every annotation is accepted.
        if (attributeType != null && !attributeType.equalsType(ValueConverter.fromClass(Object.class))) {
            expectedAnnotation = new Predicate() {
                public boolean isMatch(Annotation annotation) {
                    return ElementNameUtil.isMatchingClass(annotation.annotationType(), attributeType.getJavaClass());
                }

                @Override
                public boolean invoke(Object item) {
                    return this.isMatch((Annotation) item);
                }
            };
        }

        Annotation[] annotations = parameterInfo.getAnnotations();
        if (parameterInfo.getMember() instanceof MethodInfo) {
            // For methods and constructors, the owner's getParameterAnnotations, indexed by the
            // stored position, replaces the array returned by getAnnotations.
            annotations = ((MethodInfo) parameterInfo.getMember()).getMethod().getParameterAnnotations()[parameterInfo.getPosition()];
        } else if (parameterInfo.getMember() instanceof ConstructorInfo) {
            annotations = ((ConstructorInfo) parameterInfo.getMember()).getConstructor().getParameterAnnotations()[parameterInfo.getPosition()];
        }
        addAnnotations(annotations, list, expectedAnnotation);
        return list.toArray(defaultArray);
    }

    static boolean hasCustomAttribute(ParameterInfo parameterInfo, ImagesProduct type) {
        Object[] list = getCustomAttributes(parameterInfo, type);
        return list.length > 0;
    }

    static void addAnnotations(Annotation[] annotations, Future2<Object> list, Predicate<Annotation> expectedAnnotation) {
        if (annotations == null) {
            return;
        }
        for (Annotation annotation : annotations) {
            // Annotations already in the list are skipped, so each is added once.
            if ((expectedAnnotation == null || expectedAnnotation.invoke(annotation)) && !list.containsItem(annotation)) {
                list.addItem(annotation);
            }
        }
    }
}
