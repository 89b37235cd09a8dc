package com.aspose.email.internal.core;

/** The run-time type of a value: wraps a Java class and names it the way callers print it. */
public class TypeInfo {

    private final Class<?> javaClass;

    public TypeInfo(Class<?> javaClass) {
        this.javaClass = javaClass;
    }

    /** The type of the given object. */
    public static TypeInfo of(Object obj) {
        return new TypeInfo(obj.getClass());
    }

    /** The type of the given object (same as {@link #of(Object)}). */
    public static TypeInfo typeOf(Object obj) {
        return of(obj);
    }

    public Class<?> getJavaClass() {
        return javaClass;
    }

    /** The short name of the type, without its package. */
    public String getName() {
        return javaClass.getSimpleName();
    }

    /** The name of the type with its package. */
    public String getFullName() {
        return javaClass.getName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TypeInfo && ((TypeInfo) o).javaClass == javaClass;
    }

    @Override
    public int hashCode() {
        return javaClass.hashCode();
    }

    @Override
    public String toString() {
        return getFullName();
    }
}
