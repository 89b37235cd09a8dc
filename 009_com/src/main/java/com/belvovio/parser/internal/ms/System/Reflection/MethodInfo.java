/*
 * Wraps a Java reflective method as a reflection-style member. The constructor derives a display
 * name from alias annotations, then folds the Java modifiers and accessor-name prefixes into an
 * attribute bit set. Parameter and return-parameter descriptors are built lazily through
 * ParameterInfo on first request and cached in fields. The public accessor hands out copies of the
 * cached parameters. The accessor flags set while computing attributes are package-visible, so
 * sibling code can tell getters, setters, adders and removers apart.
 */
package com.belvovio.parser.internal.ms.System.Reflection;

import com.belvovio.parser.internal.compat.dotnet.ms.System.ClassType;
import com.belvovio.parser.internal.compat.dotnet.ms.System.Strings;
import com.belvovio.parser.internal.compat.dotnet.ms.System.SystemArray;
import com.belvovio.parser.internal.runtime.lang.MemberAlias;
import com.belvovio.parser.internal.runtime.lang.MethodAlias;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class MethodInfo extends MethodBase {

    final Method method;
    private String methodName;
    final int slot;
    final int attributes;
    /**
     * Null until ensureParameters first runs; getParametersInternal returns this cached array
     * itself, so callers of that method share it.
     */
    ParameterInfo[] parameters;
    ParameterInfo returnParameter;
    MethodBase property = null;
    /**
     * The four accessor flags are filled in only by checkAccessorName, which runs once from
     * computeAttributes during construction.
     */
    boolean isGetter;
    boolean isSetter;
    boolean isAdder;
    boolean isRemover = false;

    MethodInfo(Method method, int slot) {
        this.method = method;
        // The name must be set before computeAttributes runs, because checkAccessorName reads it
        // through getName; swapping these lines would hand it null.
        this.methodName = this.getMethodName();
        this.slot = slot;
        this.attributes = this.computeAttributes();
    }

    private String getMethodName() {
        String result = this.method.getName();

        MethodAlias methodAliasAnnotation = this.method.getAnnotation(MethodAlias.class);
        if (methodAliasAnnotation != null) {
            String value = methodAliasAnnotation.value();
            // Strings.replace is used to put an underscore before the alias value inside the Java
            // method name.
            result = Strings.replace(result, value, '_' + value);
        }

        MemberAlias memberAliasAnnotation = this.method.getAnnotation(MemberAlias.class);
        if (memberAliasAnnotation != null) {
            String value = memberAliasAnnotation.value();
            // Keeps the first four characters and appends the alias value, so a name "get_x" with
            // alias "Size" becomes "get_Size".
            result = Strings.substring(result, 0, 4) + value;
        }

        return result;
    }

    public int getSlot() {
        return this.slot;
    }

    public @Override
    Method getMethod() {
        return this.method;
    }

    @Override
    Type[] getParameterTypes() {
        return this.method.getGenericParameterTypes();
    }

    @Override
    Type getReturnTypeOrNull() {
        return this.method.getGenericReturnType();
    }

    @Override
    ParameterInfo[] getParametersInternal() {
        this.ensureParameters();
        return this.parameters;
    }

    public @Override
    ParameterInfo[] getParameters() {
        this.ensureParameters();

        // An empty array is returned as it is; a non-empty one is copied so callers cannot change
        // the cached descriptors.
        if (this.parameters.length == 0) {
            return this.parameters;
        }

        final ParameterInfo[] copy = new ParameterInfo[this.parameters.length];
        SystemArray.copyRange(SystemArray.wrap(this.parameters), 0, SystemArray.wrap(copy), 0, this.parameters.length);
        return copy;
    }

    ParameterInfo[] ensureParameters() {
        if (this.parameters == null) {
            this.parameters = ParameterInfo.createParameters(this, this);
        }

        return this.parameters;
    }

    /**
     * Gets the method attributes.
     *
     * @return Method attributes
     */
    public @Override
    int getAttributes() {
        return this.attributes;
    }

    private int computeAttributes() {
        final int modifiers = this.method.getModifiers();
        int result = 0;

        if (Modifier.isPublic(modifiers)) {
            // The bits are combined with OR, so a public static final method gets 6 | 0x10 | 0x20
            // = 0x36.
            result |= 6; // Public
        }
        if (Modifier.isPrivate(modifiers)) {
            result |= 1; // Private
        }
        if (Modifier.isProtected(modifiers)) {
            result |= 4; // Family
        }
        if (Modifier.isStatic(modifiers)) {
            result |= 0x10; // Static
        }
        // Besides deciding SpecialName, this call sets the isGetter, isSetter, isAdder and
        // isRemover fields as a side effect.
        if (this.checkAccessorName()) {
            result |= 0x800; // SpecialName
        }
        if (Modifier.isFinal(modifiers)) {
            result |= 0x20; // Final
        }
        if (Modifier.isAbstract(modifiers)) {
            result |= 0x400; // Abstract
        }

        return result;
    }

    private boolean checkAccessorName() {
        final String methodName = this.getName();

        // ["get_" | "set_" | "add_" | "remove_"]
        if (methodName.length() < 5) {
            // Names shorter than five characters leave every flag false, so a bare "get_" is not
            // treated as an accessor.
            return false;
        }

        this.isGetter = Strings.startsWith(methodName, "get_");
        this.isSetter = Strings.startsWith(methodName, "set_");
        this.isAdder = Strings.startsWith(methodName, "add_");
        // The four prefixes start with different letters, so at most one flag can be true for a
        // given name.
        this.isRemover = Strings.startsWith(methodName, "remove_");

        return this.isGetter || this.isSetter || this.isAdder || this.isRemover;
    }

    /**
     * Gets a reflected system-type.
     *
     * @return Reflected type
     */
    public @Override
    ClassType getReflectedType() {
        final Class declaringType = this.method.getDeclaringClass();
        return TypeCast.getTypeInfo(declaringType);
    }

    /**
     * Gets the name of this member.
     *
     * @return Member name
     */
    public @Override
    String getName() {
        return this.methodName;
    }

    /**
     * Always returns null.
     *
     * @return Declaring type
     */
    public @Override
    ClassType getDeclaringTypeOrNull() {
        // Returns null regardless of the Java declaring class, which getReflectedType reads
        // instead.
        return null;
    }

    /**
     * Gets the method return type.
     *
     * @return Return type
     */
    public @Override
    ClassType getReturnType() {
        // Builds the return parameter on first use and reads its type from it.
        return this.getReturnParameter().getParameterType();
    }

    /**
     * Gets a ParameterInfo object containing information about the return type.
     *
     * @return Return parameter
     */
    public @Override
    ParameterInfo getReturnParameter() {
        this.ensureReturnParameter();
        return this.returnParameter;
    }

    ParameterInfo ensureReturnParameter() {
        if (this.returnParameter == null) {
            this.returnParameter = ParameterInfo.createReturnParameter(this, this);
        }

        return this.returnParameter;
    }

    public @Override
    int getAccessFlags() {
        return super.getAccessFlags();
    }
}
