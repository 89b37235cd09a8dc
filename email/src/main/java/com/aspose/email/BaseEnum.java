package com.aspose.email;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the int-valued enumeration classes. Every instance made with a value is noted for its class;
 * register(Class) makes the values noted so far the defined values of that class (a subclass calls it in
 * its static block after its constants). toEnum gives the defined instance with a value, or an undefined
 * instance carrying the value.
 */
public abstract class BaseEnum {
    private static final Map<Class<?>, List<BaseEnum>> created = new HashMap<>();
    private static final Map<Class<?>, Map<Integer, BaseEnum>> defined = new HashMap<>();

    private int value;

    protected BaseEnum() {
    }

    protected BaseEnum(int value) {
        this.value = value;
        synchronized (created) {
            created.computeIfAbsent(getClass(), k -> new ArrayList<>()).add(this);
        }
    }

    public int getValue() {
        return value;
    }

    /** Makes the instances of the class made so far its defined values (the first one of each value wins). */
    protected static void register(Class<?> enumClass) {
        synchronized (created) {
            Map<Integer, BaseEnum> values = new LinkedHashMap<>();
            List<BaseEnum> list = created.get(enumClass);
            if (list != null) {
                for (BaseEnum e : list) {
                    values.putIfAbsent(e.value, e);
                }
            }
            defined.put(enumClass, values);
        }
    }

    protected static void registerValues(Class<?> enumClass) {
        register(enumClass);
    }

    private static Map<Integer, BaseEnum> definedValues(Class<?> enumClass) {
        try {
            // loading the class runs its static block, which registers it
            Class.forName(enumClass.getName(), true, enumClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        synchronized (created) {
            Map<Integer, BaseEnum> values = defined.get(enumClass);
            return values != null ? values : new LinkedHashMap<>();
        }
    }

    /** Whether the value of e is a defined value of the class. */
    public static boolean isDefined(Class<?> enumClass, BaseEnum e) {
        return e != null && definedValues(enumClass).containsKey(e.value);
    }

    public static boolean isDefined(Class<?> enumClass, int value) {
        return definedValues(enumClass).containsKey(value);
    }

    /** The defined instance with the value, else a new (undefined) instance of the class carrying it. */
    public static BaseEnum toEnum(int value, Class<?> enumClass) {
        BaseEnum e = definedValues(enumClass).get(value);
        if (e != null) {
            return e;
        }
        try {
            Constructor<?> c = enumClass.getDeclaredConstructor();
            c.setAccessible(true);
            e = (BaseEnum) c.newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException(enumClass.getName(), ex);
        }
        e.value = value;
        return e;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && ((BaseEnum) obj).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    /** The name of the first public static constant of the class holding this value, else the number. */
    @Override
    public String toString() {
        for (Field f : getClass().getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) && Modifier.isPublic(m) && f.getType() == getClass()) {
                try {
                    Object o = f.get(null);
                    if (equals(o)) {
                        return f.getName();
                    }
                } catch (IllegalAccessException ex) {
                    // not readable: try the next field
                }
            }
        }
        return Integer.toString(value);
    }
}
