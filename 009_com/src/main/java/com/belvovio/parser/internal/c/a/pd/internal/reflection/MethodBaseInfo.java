package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 * Common base for methods and constructors, with raw Java parameter and return types for building
 * ParameterInfo.
 */
public abstract class MethodBaseInfo extends MemberInfoBase {


    /**
     * Returns the parameters to use for method matching.
     */
    ParameterInfo[] getParametersForMatch() {
        return getParameters();
    }

    /**
     * Returns the parameters of the method.
     */
    public abstract ParameterInfo[] getParameters();

    abstract Type[] getParameterTypes();

    abstract Type getReturnTypeRaw();

    protected MethodBaseInfo() {

    }

    /**
     * Returns the modifier flags of the method.
     */
    public abstract int getModifiers();

    /**
     * The default is 1. DefaultBinder treats bit 2 as varargs, which this default never sets.
     */
    public int getAccessFlags() {
        return 1;
    }

    public boolean isFinal() {
        return (this.getModifiers() & Modifier.FINAL) != 0;
    }

    public boolean isBridge() {
        // 0x40 is the same bit as Modifier.VOLATILE, which the JVM also uses to mark bridge
        // methods.
        return (this.getModifiers() & 0x40) != 0;
    }

    public boolean isAbstract() {
        return (this.getModifiers() & Modifier.ABSTRACT) != 0;
    }

    public boolean isStrict() {
        return (this.getModifiers() & Modifier.STRICT) != 0;
    }

}
