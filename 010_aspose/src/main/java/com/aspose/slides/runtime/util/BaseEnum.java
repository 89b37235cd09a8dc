/*
 * Gives integer-valued enumeration objects that can be combined with bitwise operators and named
 * from their declared constants. Each instance built with the int constructor is added to a
 * per-class set in a static map. getName later searches that set to build a name, joining several
 * flag names when the class carries FlagsAttribute. Instances returned by of, or, xor and and are
 * created by reflection through the no-argument constructor and are not added to the set. Names of
 * declared constants come from initNames, which copies static field names onto the constants they
 * hold.
 */
package com.aspose.slides.runtime.util;

import com.aspose.slides.p6a2feef8.convert.FlagsAttribute;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.runtime.convert.diagnostics.TraceLevel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Base class for enumerations backed by an integer value, optionally combinable as flags.
 */
@Deprecated
public abstract class BaseEnum<T extends BaseEnum<T>> {
    /**
     * The bits this instance stands for; equals compares only this field.
     */
    protected int value;
    /**
     * Set by initNames for declared constants; for any other instance, getName computes it on the
     * first call and caches it.
     */
    protected String name;

    /**
     * Maps each class to a LinkedHashSet of its registered instances, so composeName walks them in
     * registration order.
     */
    private static transient volatile HashMap<Class, Object> valuesByClass = new LinkedHashMap<>();
    /**
     * Caches, for each class, whether it carries FlagsAttribute.
     */
    private static transient volatile HashMap<Class, Boolean> flaggedClasses = new LinkedHashMap<>();

    protected BaseEnum() {
    }

    protected BaseEnum(int value) {
        this.value = value;
        // Only this constructor registers, so only instances built with a value are searched by
        // getName and matches.
        register(this);
    }

    protected static boolean isFlags(Class c) {
        Boolean result = flaggedClasses.get(c);
        if (result == null) {
            result = c.getAnnotation(FlagsAttribute.class) != null;
            flaggedClasses.put(c, result);
        }
        return result;
    }

    private void register(BaseEnum instance) {
        Class c = instance.getClass();
        Object set = valuesByClass.get(c);
        if (set == null) {
            set = new LinkedHashSet<T>();
            valuesByClass.put(c, set);
        }
        ((HashSet) set).add(instance);
    }

    /**
     * Needs a no-argument constructor; if creation fails, the error is traced and null is
     * returned.
     */
    private static <T extends BaseEnum<T>> T newInstance(Class<T> c) {
        BaseEnum result = null;
        try {
            result = c.newInstance();
        } catch (Throwable e) {
            Trace.traceWithLevel(e, TraceLevel.Full);
        }
        return (T) result;
    }

    private static <T extends BaseEnum<T>> T createWithValue(int value, Class<T> c) {
        BaseEnum result = newInstance(c);
        result.value = value;
        return (T) result;
    }

    /**
     * Builds an unregistered instance of the same runtime class as this one.
     */
    private T withValue(int value) {
        return (T) createWithValue(value, getClass());
    }

    public int getValue() {
        return value;
    }

    public static <T extends BaseEnum<T>> T of(int value, Class<T> c) {
        return createWithValue(value, c);
    }

    /**
     * Example: values 1 and 4 give a new instance with value 5; neither operand is changed.
     */
    public T or(T other) {
        return withValue(other.value | this.value);
    }

    public T xor(T other) {
        return withValue(other.value ^ this.value);
    }

    public T and(T other) {
        return withValue(other.value & this.value);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A Number is compared by its intValue, so a constant with value 3 equals both Integer 3
        // and Long 3.
        if (obj instanceof Number) {
            return value == ((Number) obj).intValue();
        }
        if (obj instanceof BaseEnum) {
            // Any BaseEnum with the same value counts as equal; the class is not compared.
            return value == ((BaseEnum) obj).value;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ((int) (value ^ (value >>> 32)));
    }

    /**
     * Takes each static field whose declared type is assignable from c and names the object it
     * holds after the field.
     */
    protected static void initNames(Class c) {
        final Field[] fields = c.getDeclaredFields();
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType().isAssignableFrom(c)) {
                field.setAccessible(true);
                try {
                    ((BaseEnum) field.get(null)).name = field.getName();
                } catch (IllegalAccessException e) {
                    Trace.traceException(e);
                }
            }
        }
    }

    public String getName() {
        // Computed once and cached; the empty string is stored first and kept when the class has
        // no registered values.
        if (name == null) {
            Class c = this.getClass();
            final HashSet set = (HashSet) valuesByClass.get(c);
            name = "";
            if (set != null) {
                name = composeName(set, isFlags(getClass()));
            }
        }
        return name;
    }

    private String composeName(HashSet<T> set, boolean isFlags) {
        final HashSet<T> parts = new LinkedHashSet<T>();
        int remainings = value;
        for (final BaseEnum first : set) {
            // An exact match is looked for first: this instance itself, or a registered constant
            // with the same value. The first match found ends the search.
            if (this == first || remainings == first.value) {
                parts.add((T) first);
                remainings ^= first.value;
                break;
            }
        }
        // For flag classes with no exact match, each registered non-zero value whose bits are all
        // present is taken in registration order, and its bits are removed. Example: with A=1, B=2
        // and C=4, the value 3 takes A and then B, leaving 0, and gives "A, B".
        if (isFlags && parts.size() == 0) {
            for (final BaseEnum part : set) {
                if (this != part && part.value != 0 && (remainings & part.value) == part.value) {
                    parts.add((T) part);
                    remainings ^= part.value;
                }
            }
        }

        // bits not covered by any declared value are shown as a number
        if (remainings != 0) {
            // Leftover bits become a part named by their number. Example: a flag value of 9 with
            // only A=1 declared gives "A, 8", and a non-flag value of 9 with no match gives "9".
            final T unkownPart = withValue(remainings);
            unkownPart.name = Long.toString(remainings);
            parts.add(unkownPart);
        }

        final StringBuilder result = new StringBuilder();
        final Iterator<T> iterator = parts.iterator();
        // Joins the part names with ", " and leaves no separator after the last one.
        while (iterator.hasNext()) {
            final T part = iterator.next();
            result.append(part.name);
            if (!iterator.hasNext()) {
                break;
            }
            result.append(", ");
        }
        return result.toString();
    }

    public String toDebugString() {
        return getClass().getSimpleName() + "{" + "value=" + value + ", name='" + getName() + '\'' + '}';
    }

    /**
     * Throws on the first comparison if the value is not a BaseEnum, Number or String. Matching by
     * String reads each constant's name, which initNames sets.
     */
    public static <T extends BaseEnum<T>> Boolean matches(Class<T> c, Object value) {
        for (BaseEnum part : ((HashSet<BaseEnum>) valuesByClass.get(c))) {
            if (value instanceof BaseEnum) {
                if (part.equals(value)) {
                    return Boolean.TRUE;
                }
            } else if (value instanceof Number) {
                if (part.value == ((Number) value).intValue()) {
                    return Boolean.TRUE;
                }
            } else if (value instanceof String) {
                if (part.name.equals((String) value)) {
                    return Boolean.TRUE;
                }
            } else {
                throw new IllegalStateException("value is not type BaseEnum, Integer or String");
            }
        }
        return Boolean.FALSE;
    }

    @Override
    public String toString() {
        return getName();
    }

    public static <T extends BaseEnum<T>> Iterable<T> allValues(Class<T> c) {
        // Listing the values of a class is not supported; every call throws
        // NotSupportedException2.
        throw new NotSupportedException2();
    }
}
