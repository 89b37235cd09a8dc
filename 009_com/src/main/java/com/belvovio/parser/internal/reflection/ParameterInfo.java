/*
 * Describes one parameter or the return value of a method or constructor by its runtime type,
 * owning member, name, position and flags. The static factories build these from Java reflection:
 * fillParameters either fills an array of parameters or places a single return parameter into a
 * one-slot holder. createParameter reduces each generic type to a Class. getParameterAnnotations2
 * maps a parameter back to its Java annotations by finding its index in the owner's parameter
 * list.
 */
package com.belvovio.parser.internal.reflection;

import com.belvovio.parser.internal.core.lang.platform.runtime.helpers.NumericConverter;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.core.lang.platform.system.exceptions.NotImplementedException;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterInfo {

    protected ParameterInfo() {
    }

    private RuntimeType parameterType;
    private MemberInfo member;
    private String name;
    private int position;
    private int flags;

    public ParameterInfo(RuntimeType parameterType, MemberInfo member, String name, int position, int flags) {
        this.parameterType = parameterType;
        this.member = member;
        this.name = name;
        this.position = position;
        this.flags = flags;
    }

    public RuntimeType getParameterType() {
        return parameterType;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isStatic() {
        // Parameters made by createParameter carry flags 0, so this is false for them.
        return (getFlags() & 0x0010) != 0;
    }

    public MemberInfo getMember() {
        return member;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCompatibleWith(RuntimeType type, boolean x) {
        return AnnotationUtils.hasCustomAttributes(this, type);
    }

    static ParameterInfo[] createParameters(ExecutableMember staticMember, MemberInfo member) {

        // One-slot holder that fillParameters requires; in parameter mode it is left empty.
        ParameterInfo[] tempParam = {null};
        ParameterInfo[] _params = fillParameters(staticMember, tempParam, false);
        ParameterInfo tempMem = tempParam[0];
        return _params;
    }

    static ParameterInfo[] fillParameters(ExecutableMember staticMember, ParameterInfo[] returnParam, boolean isReturn) {
        Type[] types = staticMember.getGenericParameterTypes();
        boolean hasOuterClass;
        if (staticMember instanceof ConstructorMember) {
            // constructors of non-static nested classes take the enclosing instance as their first parameter
            RuntimeType declaringType = staticMember.getDeclaringType();
            // For a constructor, the first generic parameter type is skipped when the declaring
            // class is a non-static member class.
            hasOuterClass = declaringType.getUnderlyingClass().isMemberClass() && !Modifier.isStatic(declaringType.getUnderlyingClass().getModifiers());
        } else {
            hasOuterClass = false;
        }
        Type retType = staticMember.getGenericType();
        // In return mode no array is made and the method returns null.
        ParameterInfo[] _params = isReturn ? null : new ParameterInfo[hasOuterClass ? types.length - 1 : types.length];
        if (isReturn) {
            returnParam[0] = createParameter(retType, staticMember, 0);
        } else {
            // j walks the Java types from the first kept entry while k numbers the results from
            // zero; types (Outer, String) with hasOuterClass give one entry for String at position
            // 0.
            for (int j = hasOuterClass ? 1 : 0, k = 0, resultLength = types.length; j < resultLength; j++, k++) {
                _params[k] = createParameter(types[j], staticMember, k);
            }
        }
        return _params;
    }

    static ParameterInfo createParameter(Type type, ExecutableMember member, int position) {
        if (type instanceof Class) {
            Class clazz = (Class) type;
            // The stored name is the type's class name, such as java.lang.String, not the declared
            // parameter name.
            return new ParameterInfo(NumericConverter.toRuntimeType(clazz), member, clazz.getName(), position, 0);
        }

        try {
            ParameterizedType pType = (ParameterizedType) type;
            // A parameterized type is reduced to its raw class, so List<String> is described as
            // java.util.List.
            return createParameter(pType.getRawType(), member, position);
        } catch (Exception ex) {
            // Type variables, wildcards and generic array types fail the cast and end here; a null
            // type, as a constructor gives for its return, passes the cast but fails on getRawType
            // and also ends here.
            throw new NotImplementedException();
        }
    }

    public Annotation[] getParameterAnnotations2() {
        int paramIndex = 0;
        Annotation[] paramAnnotation = null;
        MemberInfo tempMem = getMember();
        if (tempMem instanceof MethodMember) {

            ParameterInfo[] paramArray = ((MethodMember) tempMem).getParameters();
            for (ParameterInfo param : paramArray) {
                // equals is not overridden in this class, so the match is by identity; for
                // MethodInfo and ConstructorInfo, getParameters copies the array but keeps the
                // same objects, so their own entries are found.
                if (param.equals(this)) {
                    break;
                }
                paramIndex += 1;
            }
            Method method = ((MethodMember) tempMem).getMethod();
            Annotation[][] paramsAnnotation = method.getParameterAnnotations();
            // An index past the annotation rows, as when this object was not found and the index
            // reached the list length, yields an empty array.
            paramAnnotation = paramIndex < paramsAnnotation.length ? paramsAnnotation[paramIndex] : new Annotation[0];

        } else if (tempMem instanceof ConstructorMember) {
            ParameterInfo[] paramArray = ((ConstructorMember) tempMem).getParameters();

            for (ParameterInfo param : paramArray) {
                if (param.equals(this)) {
                    break;
                }
                paramIndex += 1;
            }
            Constructor constructor = ((ConstructorMember) tempMem).getConstructor();
            Annotation[][] paramsAnnotation = constructor.getParameterAnnotations();
            paramAnnotation = paramIndex < paramsAnnotation.length ? paramsAnnotation[paramIndex] : new Annotation[0];
        }
        // Null is returned when the member is neither a method member nor a constructor member.
        return paramAnnotation;
    }

    static ParameterInfo createReturnParameter(ExecutableMember staticMember, MemberInfo member) {

        ParameterInfo[] retParam = {null};
        // Return mode gives back null from fillParameters and leaves the built parameter in
        // retParam[0].
        fillParameters(staticMember, retParam, true);
        ParameterInfo tempMem = retParam[0];

        return tempMem;
    }
}
