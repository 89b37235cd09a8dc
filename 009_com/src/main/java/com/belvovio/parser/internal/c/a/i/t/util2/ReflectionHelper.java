/*
 * Calls methods resolved from a SystemType. invoke types each argument by its runtime class,
 * invokeWithTypes takes the parameter types from the caller, and invokeNoArgs finds a
 * parameterless constructor and calls it even when it is not public.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.c.a.i.t.reflection.ConstructorMethod;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class ReflectionHelper {

    public static Object invoke(SystemType type, Object... args) {
        SystemType[] types = new SystemType[args.length];
        for (int i = 0; i < types.length; i++) {
            // A null argument has no class, so its slot is typed as Object; primitives arrive
            // boxed, so an int argument is typed by Integer.
            if (args[i] != null) {
                types[i] = TypeHelper.EmfAdapter(args[i].getClass());
            } else {
                types[i] = TypeHelper.EmfAdapter(Object.class);
            }
        }
        return type.getMethod(types).invoke(args);
    }
    
    public static Object invokeWithTypes(SystemType type, Object[] args, SystemType[] types) { return type.getMethod(types).invoke(args); }

    public static Object invokeNoArgs(SystemType type) 
    {
        ConstructorMethod method = type.getMethodWithBinder(52,
                null, new SystemType[]{}, null);

        // Allow calling a non-public parameterless constructor.
        method.getConstructor().setAccessible(true);

        return method.invoke(new Object[0]);
    }

}
