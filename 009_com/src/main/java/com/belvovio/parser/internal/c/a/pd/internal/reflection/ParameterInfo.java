/*
 * Holds one parameter of a reflected method or constructor: its converted type, owning member,
 * name, position and attribute bits, which are set by the constructor and only read afterwards.
 * The static helpers build these objects from java.lang.reflect data. fillParameters reads the raw
 * parameter and return types from a MethodBaseInfo, and createParameter turns each Type into an
 * ImagesProduct through ValueConverter. getAnnotations and matchesType look up annotations on the
 * underlying Method or Constructor.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ImagesProduct;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NotImplementedException2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterInfo {
    private ImagesProduct parameterType;
    /**
     * Bit flags; isOptional tests 0x10, and parameters built by createParameter always have 0.
     */
    private int attributes;
    private MemberInfoBase member;
    private int position;
    /**
     * createParameter fills this with the Java class name of the parameter type, not a
     * source-level parameter name.
     */
    private String name;

    protected ParameterInfo() {
    }

    public ParameterInfo(ImagesProduct parameterType, MemberInfoBase member, String name, int position, int attributes) {
        this.parameterType = parameterType;
        this.member = member;
        this.name = name;
        this.position = position;
        this.attributes = attributes;
    }

    /**
     * Gets the Type of this parameter.
     */
    public ImagesProduct getParameterType() {
        return this.parameterType;
    }

    /**
     * Gets the attributes for this parameter.
     */
    public int getAttributes() {
        return attributes;
    }

    /**
     * Gets a value indicating whether this parameter is optional.
     */
    public boolean isOptional() {
        return (getAttributes() & 0x10) != 0;
    }

    /**
     * Gets the member in which the parameter is implemented.
     */
    public MemberInfoBase getMember() {
        return member;
    }

    /**
     * Gets the zero-based position of the parameter in the parameter list.
     */
    public int getPosition() {
        return position;
    }

    /**
     * Returns whether this parameter carries an annotation of the given type.
     */
    public boolean matchesType(ImagesProduct type, boolean inherit) {

        // The result depends only on type, and inherit is not read.
        return CustomAttributeHelper.hasCustomAttribute(this, type);
    }

    /**
     * Returns the parameter list of the method.
     */
    static ParameterInfo[] getParameterInfos(MethodBaseInfo methodBase, MemberInfoBase ownerMethod) {
        // Builds the full parameter list; in this mode fillParameters leaves the parameterInfos
        // holder untouched.
        final boolean isReturn = false;
        ParameterInfo[] parameterInfos = {null};
        ParameterInfo[] parameterList = fillParameters(methodBase, parameterInfos, isReturn);
        ParameterInfo returnParameter = parameterInfos[0];
        return parameterList;
    }

    //If returnParameterOnly = false, return the parameter list
    //if returnParameterOnly = true, put the return parameter into parameterInfos[0]
    static ParameterInfo[] fillParameters(MethodBaseInfo methodBase, ParameterInfo[] parameterInfos, boolean returnParameterOnly) {
        Type[] parameterTypes = methodBase.getParameterTypes();

        // For a constructor of a non-static nested class, the first Java parameter is the
        // enclosing instance and is dropped. A constructor whose Java types are (Outer, String)
        // therefore yields one ParameterInfo for String at position 0.
        boolean constructedDueToOuterClass = false;
        if (methodBase instanceof ConstructorInfo) {
            //constructors of non-static nested classes take in the outer instance, exclude it.
            ImagesProduct type = methodBase.getDeclaringType();
            constructedDueToOuterClass = type.isNested() && !Modifier.isStatic(type.getJavaClass().getModifiers());
        }
        Type returnType = methodBase.getReturnTypeRaw();

        ParameterInfo[] parameters;
        if (returnParameterOnly)
            parameters = null;
        else
            parameters = new ParameterInfo[constructedDueToOuterClass ? parameterTypes.length - 1 : parameterTypes.length];

        // In return-only mode the method returns null and delivers its result through
        // parameterInfos[0].
        if (returnParameterOnly) {
            parameterInfos[0] = createParameter(returnType, methodBase, 0);
        } else {
            // Fill out the parameter list
            for (int i = constructedDueToOuterClass ? 1 : 0, j = 0, len = parameterTypes.length; i < len; i++, j++) {
                parameters[j] = createParameter(parameterTypes[i], methodBase, j);
            }
        }
        return parameters;
    }

    /**
     * A Class becomes a ParameterInfo with attributes 0, and a parameterized type such as
     * List<String> is reduced by recursion to its raw type List. For any other Type the cast
     * fails, and that exception is replaced by NotImplementedException2.
     */
    static ParameterInfo createParameter(Type type, MethodBaseInfo methodBase, int position) {
        ParameterInfo parameter;
        if (type instanceof Class) {
            Class clazz = ((Class) type);
            parameter = new ParameterInfo(ValueConverter.fromClass(clazz), methodBase, clazz.getName(), position, 0);
        } else {
            try {
                parameter = createParameter(((ParameterizedType) type).getRawType(), methodBase, position);
            } catch (Exception e) {
                // GenericArrayType not implemented
                throw new NotImplementedException2();
            }
        }
        return parameter;
    }

    public Annotation[] getAnnotations() {
        Annotation[] annotations = null;
        MemberInfoBase memberBase = getMember();
        if (memberBase instanceof MethodInfo) {
            // The position is found by scanning the owner's parameters with equals. If nothing
            // matches, pos equals the list length, which gives an empty array once it is past the
            // end of getParameterAnnotations.
            int pos = 0;
            for (ParameterInfo declaredParameter : ((MethodInfo) memberBase).getParameters()) {
                if (declaredParameter.equals(this)) {
                    break;
                }
                pos++;
            }
            Annotation[][] parameterAnnotations = ((MethodInfo) memberBase).getMethod().getParameterAnnotations();
            annotations = pos < parameterAnnotations.length ? parameterAnnotations[pos] : new Annotation[0];
        } else if (memberBase instanceof ConstructorInfo) {
            int pos = 0;
            for (ParameterInfo declaredParameter : ((ConstructorInfo) memberBase).getParameters()) {
                if (declaredParameter.equals(this)) {
                    break;
                }
                pos++;
            }
            Annotation[][] parameterAnnotations = ((ConstructorInfo) memberBase).getConstructor().getParameterAnnotations();
            annotations = pos < parameterAnnotations.length ? parameterAnnotations[pos] : new Annotation[0];
        }
        // Members that are neither methods nor constructors give null, which addAnnotations in
        // CustomAttributeHelper accepts.
        return annotations;
    }


    /**
     * Returns the return parameter of the method.
     */
    static ParameterInfo getReturnParameterInfo(MethodBaseInfo methodBaseInfo, MemberInfoBase iMemberInfo) {
        // Fills only slot 0, with the raw return type at position 0.
        ParameterInfo[] parameterInfos = {null}; //will hold non-null return parameter info
        final boolean isReturn = true;
        fillParameters(methodBaseInfo, parameterInfos, isReturn);
        ParameterInfo returnParameterInfo = parameterInfos[0];
        return returnParameterInfo;
    }
}
