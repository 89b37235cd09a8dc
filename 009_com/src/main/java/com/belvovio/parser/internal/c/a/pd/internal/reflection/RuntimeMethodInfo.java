/*
 * Wraps a reflected Java method in the MethodInfo contract. The constructor derives a display name
 * from annotations and a flag word from the Java modifiers. The name must be built first, because
 * the flag step reads it to spot accessor prefixes and sets the getter, setter, adder and remover
 * fields as a side effect. Parameter infos and the this-parameter info are built lazily through
 * ParameterInfo on first request, then reused.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.RuntimeType;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.helpers.TruncateAlias;
import com.belvovio.parser.internal.c.a.pd.internal.helpers.UnderscoreAlias;
import com.belvovio.parser.internal.c.a.pd.internal.helpers.ValueConverter;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class RuntimeMethodInfo extends MethodInfo {

    final Method method;
    private String name;
    final int memberIndex;
    final int modifiers;
    ParameterInfo[] parameters;
    ParameterInfo thisParameter;
    MethodInfo enclosingType = null;
    boolean isGetter;
    boolean isSetter;
    boolean isAdder;
    boolean isRemover = false;

    RuntimeMethodInfo(Method m, int memberIndex) {
        this.method = m;
        // This must run before computeModifiers, since detectAccessor reads the name through
        // getName and would get null if the two calls were swapped.
        this.name = buildName();
        this.memberIndex = memberIndex;
        this.modifiers = computeModifiers();
    }

    private String buildName() {
        String name = method.getName();
        UnderscoreAlias alias = method.getAnnotation(UnderscoreAlias.class);
        if (alias != null) {
            String number = alias.value();
            // The annotation value is replaced by itself with a leading underscore, so with value
            // "2" a name "get2" becomes "get_2".
            name = StringUtils.replace(name, number, "_" + number);
        }
        TruncateAlias aliasShort = method.getAnnotation(TruncateAlias.class);
        if (aliasShort != null) {
            String aliasShortValue = aliasShort.value();
            // This runs after the underscore step, so it works on the adjusted name: the first
            // four characters are kept and the annotation value is appended, so "get_Value" with
            // value "X" becomes "get_X".
            name = StringUtils.substring(name, 0, 4) + aliasShortValue;
        }

        return name;
    }

    public int getMemberIndex() {
        return memberIndex;
    }

    @Override
    public Method getMethod() {
        return method;
    }

    @Override
    Type[] getParameterTypes() {
        return method.getGenericParameterTypes();
    }

    @Override
    Type getReturnTypeRaw() {
        return method.getGenericReturnType();
    }

    @Override
    ParameterInfo[] getParametersForMatch() {
        ensureParameters();
        return parameters;
    }

    @Override
    public ParameterInfo[] getParameters() {
        ensureParameters();
        // A zero-length array cannot be altered, so it is shared rather than copied.
        if (parameters.length == 0) {
            return parameters;
        }

        ParameterInfo[] result = new ParameterInfo[parameters.length];
        // Copies into a fresh array so a caller can change the result without touching the cached
        // parameters.
        ArrayHelper.copy(ArrayHelper.wrap(parameters), 0, ArrayHelper.wrap(result), 0, parameters.length);
        return result;
    }

    ParameterInfo[] ensureParameters() {
        // Built once on first use and kept, so later calls return the same array.
        if (parameters == null) {
            parameters = ParameterInfo.getParameterInfos(this, this);
        }
        return parameters;
    }

    @Override
    public int getModifiers() {
        return modifiers;
    }

    // Maps the Java modifiers onto the method attribute flags.
    private int computeModifiers() {
        int javaModifiers = method.getModifiers();
        int result = 0;

        if (Modifier.isPublic(javaModifiers)) {
            // The flags are ORed together, so a public static final method yields 6 | 0x10 | 0x20
            // = 0x36.
            result |= 6;
        }
        if (Modifier.isPrivate(javaModifiers)) {
            result |= 1;
        }
        if (Modifier.isProtected(javaModifiers)) {
            result |= 4;
        }
        if (Modifier.isStatic(javaModifiers)) {
            result |= 0x10;
        }
        // This call also has a side effect: it sets the four accessor fields that are read later.
        if (detectAccessor()) {
            result |= 0x800;
        }
        if (Modifier.isFinal(javaModifiers)) {
            result |= 0x20;
        }
        if (Modifier.isAbstract(javaModifiers)) {
            result |= 0x400;
        }

        return result;
    }

    private boolean detectAccessor() {
        String name = getName();
        // Names under five characters are rejected before any prefix check, so a bare "get_" never
        // counts and the accessor fields keep their default of false.
        if (name.length() < 5) {
            return false;
        }
        isGetter = StringUtils.startsWith(name, "get_");
        isSetter = StringUtils.startsWith(name, "set_");
        isAdder = StringUtils.startsWith(name, "add_");
        // A name such as "get_Size" makes only isGetter true, and the method then gets the 0x800
        // bit.
        isRemover = StringUtils.startsWith(name, "remove_");
        return isGetter || isSetter || isAdder || isRemover;
    }

    @Override
    public RuntimeType getDeclaringType() {
        return ValueConverter.toRuntimeType(method.getDeclaringClass());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public RuntimeType getReturnParameter() {
        return null;
    }

    @Override
    public RuntimeType getEnclosingType() {
        // This goes through the lazily built this-parameter, so the first call creates it via
        // ensureThisParameter.
        return getThisParameter().getParameterType();
    }

    @Override
    public ParameterInfo getThisParameter() {
        ensureThisParameter();
        return thisParameter;
    }

    ParameterInfo ensureThisParameter() {
        if (thisParameter == null) {
            // Created once through getReturnParameterInfo and cached for every later call.
            thisParameter = ParameterInfo.getReturnParameterInfo(this, this);
        }
        return thisParameter;
    }

    @Override
    public int getAccessFlags() {
        return super.getAccessFlags();
    }
}
