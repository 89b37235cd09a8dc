/*
 * Describes one parameter or the return value of a reflected method or constructor: its library
 * type, owning member, a name, a position and a modifier mask. The static factories turn the Java
 * Type list of a MethodBase into Parameter objects through fillParameters and createParameter.
 * Along the way, generic types are reduced to a raw class or an Object-based class.
 * getParameterAnnotations4 maps a Parameter back to its slot in the owning member's parameter list
 * to fetch that slot's Java annotations.
 */
package com.belvovio.parser.internal.c.a.i.t.reflection;

import com.belvovio.parser.internal.core.api.impl.system.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.SystemType;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class Parameter {
    private SystemType parameterType;
    private Member member;
    /**
     * Set by createParameter to the Java class name of the resolved type, not to a source-level
     * parameter name.
     */
    private String parameterName;
    private int position;
    private int modifiers;

    protected Parameter() {
    }

    public Parameter(SystemType parameterType, Member member, String parameterName, int position, int modifiers) {
        this.parameterType = parameterType;
        this.member = member;
        this.parameterName = parameterName;
        this.position = position;
        this.modifiers = modifiers;
    }

    public SystemType getType() {
        return this.parameterType;
    }

    public int getModifiers2() {
        return modifiers;
    }

    /**
     * Parameters made by createParameter carry modifiers 0, so they never report static.
     */
    public boolean isStatic() {
        return (getModifiers2() & 0x10) != 0;
    }

    public Member getMember() {
        return member;
    }

    public int getPosition() {
        return position;
    }

    public boolean hasAttribute(SystemType attributeType, boolean inherit) {
        return Annotations.hasParameterAnnotations(this, attributeType);
    }

    static Parameter[] getParameters(MethodBase method, Member member) {
        Parameter[] returnParameter = new Parameter[1];
        // Only the parameter array is used; the one-slot return array keeps a null entry because
        // returnOnly is false.
        Parameter[] parameters = fillParameters(method, returnParameter, false);
        Parameter retParam = returnParameter[0];
        return parameters;
    }

    static Parameter[] fillParameters(MethodBase method, Parameter[] returnParameter, boolean returnOnly) {
        Type[] parameterTypes = method.getParameterTypes();
        int startIndex = 0;

        //First parameter is outer reference in case of inner class
        if (method instanceof ConstructorMethod) {
            SystemType declaringType = method.getDeclaringType();

            // This applies only when the declaring type is nested and its class is not static; for
            // such a constructor taking (Outer, String), the list becomes one entry, String at
            // position 0.
            if (declaringType.hasDeclaringType() && !(Modifier.isStatic(declaringType.getNativeClass().getModifiers()))) {
                startIndex = 1;
            }
        }

        // Fetch the return type
        Type returnType = method.getReturnType();

        // In returnOnly mode no array is made and null is returned; the result goes into
        // returnParameter[0] instead.
        Parameter[] parameters = (returnOnly ? null : new Parameter[startIndex != 0 ? parameterTypes.length - 1 : parameterTypes.length]);

        if (returnOnly) {
            returnParameter[0] = createParameter(returnType, method, 0);
        } else {
            // Create parameters
            int p = 0;
            // p counts output positions, so positions stay 0-based even when the first Java
            // parameter is skipped.
            for (int i = (startIndex != 0 ? 1 : 0), count = parameterTypes.length; i < count; i++) {
                parameters[p] = createParameter(parameterTypes[i], method, p);
                p++;
            }
        }

        return parameters;
    }

    /**
     * Reduces a Java Type to a Class. A Class is used as is, with its name as the parameter name,
     * and List<String> resolves through its raw type to java.util.List. T[] becomes Object[] and a
     * type variable T becomes Object. Any other Type, such as a wildcard, fails the cast to
     * ParameterizedType and is reported as NotImplementedException.
     */
    static Parameter createParameter(Type type, MethodBase method, int position) {
        if (type instanceof Class) {
            Class clazz = (Class) type;
            String name = clazz.getName();
            SystemType sn = TypeHelper.EmfAdapter(clazz);

            return new Parameter(sn, method, name, position, 0);
        }

        try {
            if (type instanceof GenericArrayType) {
                return new Parameter(TypeHelper.EmfAdapter(Object[].class),
                        method,
                        Object[].class.getName(),
                        position, 0);
            } else if (type instanceof TypeVariable) {
                return new Parameter(TypeHelper.EmfAdapter(Object.class),
                        method,
                        Object.class.getName(),
                        position, 0);
            } else {
                return createParameter(((ParameterizedType) type).getRawType(), method, position);
            }
        } catch (Exception e) {
            throw new NotImplementedException("Parameter type is unsupported: " + type.getClass().getName() + "! " + e.getMessage(), e);
        }
    }

    public Annotation[] getParameterAnnotations4() {
        Annotation[] arr = null;
        Member member = this.getMember();

        // Slots are matched with equals, which this class does not override, so by identity;
        // getParameters copies the same references, so the match finds this object's slot.
        if (member instanceof MethodInfo) {
            Parameter[] params = ((MethodInfo) member).getParameters();
            int index = 0;

            for (Parameter p : params) {
                if (p.equals(this)) {
                    break;
                }

                index++;
            }

            Annotation[][] parameterAnnotations = ((MethodInfo) member).getMethod().getParameterAnnotations();
            // When the index falls outside the Java annotation table, an empty array is returned
            // instead.
            arr = index < parameterAnnotations.length ? parameterAnnotations[index] : new Annotation[0];
        } else if (member instanceof ConstructorMethod) {
            Parameter[] params = ((ConstructorMethod) member).getParameters();
            int index = 0;

            for (Parameter p : params) {
                if (p.equals(this)) {
                    break;
                }

                index++;
            }
            Annotation[][] parameterAnnotations = ((ConstructorMethod) member).getConstructor().getParameterAnnotations();
            arr = index < parameterAnnotations.length ? parameterAnnotations[index] : new Annotation[0];
        }

        // Stays null when the member is neither a MethodInfo nor a ConstructorMethod.
        return arr;
    }

    /**
     * Runs fillParameters in returnOnly mode and hands back the single slot it filled, at position
     * 0.
     */
    static Parameter getReturnParameter(MethodBase method, Member member) {
        Parameter[] returnParameter = new Parameter[1];
        fillParameters(method, returnParameter, true);
        return returnParameter[0];
    }
}
