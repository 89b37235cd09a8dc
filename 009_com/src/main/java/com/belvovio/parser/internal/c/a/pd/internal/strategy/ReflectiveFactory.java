/*
 * Decides whether a class can serve as a reflectively created object and, if it can, creates one
 * into a caller-supplied one-element holder. The class must not be abstract, an interface or
 * private. It needs a public constructor whose parameters accept the given types and a public
 * static method whose parameters accept the method types. The object itself is then made through
 * the no-argument constructor. Linkage errors while reading constructors are reported and logged,
 * and the method returns false instead of throwing.
 */
package com.belvovio.parser.internal.c.a.pd.internal.strategy;

import com.belvovio.parser.internal.c.a.pd.internal.diagnostics.LogSupport;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.InvalidStateException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReflectiveFactory {

    private static final Logger logger = LogSupport.getLogger(ReflectiveFactory.class.getName());

    /**
     * Precondition: instantiatedObject has at least one slot, and slot 0 is null; a filled slot
     * causes InvalidStateException once a matching constructor is found. Returns false for any
     * rejection.
     */
    static boolean tryInstantiate(Class<?>[] params, Object[] instantiatedObject, Class<?>[] methodParams, Class<?> classToInstantiate) throws InstantiationException, IllegalAccessException {
        int modifiers = classToInstantiate.getModifiers();
        // The private modifier can only apply to a nested class; such classes are turned away
        // before any reflection on their members.
        if (Modifier.isAbstract(modifiers) || Modifier.isInterface(modifiers) || Modifier.isPrivate(modifiers))
        {
            return false;
        }

        Constructor<?>[] ctors = new Constructor<?>[0];
        try {
            // Class loading or verification problems in the candidate's dependencies can surface
            // here as errors. Each of the three caught kinds is reported, logged and turned into a
            // false result, so one broken class does not end a scan.
            ctors = classToInstantiate.getConstructors();
        } catch (IllegalAccessError e) {
            LogSupport.reportError(e);
            logger.log(Level.INFO, "Exception occur", e);
            return false;
        } catch (VerifyError e) {
            LogSupport.reportError(e);
            logger.log(Level.INFO, "Exception occur", e);
            return false;
        } catch (NoClassDefFoundError e) {
            LogSupport.reportError(e);
            logger.log(Level.INFO, "Exception occur", e);
            return false;
        }

        Constructor<?> ctor = null;

        for (Constructor<?> c : ctors)
        {
            Class<?>[] paramTypes = c.getParameterTypes();
            // Constructors with another parameter count are skipped. The first with the right
            // count decides the result: one non-matching parameter returns false for the whole
            // class, even if a later constructor would fit. The order of getConstructors is not
            // specified.
            boolean signatureMatch = Modifier.isPublic(c.getModifiers()) && paramTypes.length == params.length;
            if (!signatureMatch) {
                continue;
            }

            for (int i = 0; i < paramTypes.length; i++)
            {
                boolean paramTypeMatch = paramTypes[i].isAssignableFrom(params[i]);
                if (!paramTypeMatch)
                {
                    return false;
                }
            }

            // Guards against overwriting an object already placed in the holder.
            if (instantiatedObject[0] != null)
            {
                throw new InvalidStateException();
            }

            ctor = c;
            break;
        }

        if (ctor == null) {
            return false;
        }

        // getMethods includes public methods inherited from superclasses, so a public static
        // method declared in a superclass can satisfy the check. As with constructors, the first
        // public static method with the right parameter count decides, and a mismatch returns
        // false at once.
        Method[] methods = classToInstantiate.getMethods();
        for (Method method : methods) {
            int methodModifiers = method.getModifiers();
            Class<?>[] pTypes = method.getParameterTypes();
            if (Modifier.isPublic(methodModifiers) && Modifier.isStatic(methodModifiers) && pTypes.length == methodParams.length) {
                for (int i = 0; i < pTypes.length; i++) {
                    boolean methodParamSignatureMatch = pTypes[i].isAssignableFrom(methodParams[i]);
                    if (!methodParamSignatureMatch) {
                        return false;
                    }
                }
                // Class.newInstance calls the no-argument constructor, not the one matched above.
                // Its InstantiationException or IllegalAccessException goes to the caller.
                instantiatedObject[0] = classToInstantiate.newInstance();
                return true;
            }
        }
        return false;
    }
}
