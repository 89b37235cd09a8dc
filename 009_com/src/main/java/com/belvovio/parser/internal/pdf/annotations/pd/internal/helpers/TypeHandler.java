/*
 * Base for code-to-name handlers, plus a per-thread registry that finds a handler by type. forType
 * consults the registry, which getRegistry fills on a thread's first call with the handlers for
 * ParserSettings2 and BinaryOperator.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.helpers;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.ObjectDictionary;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.enums.AccessorKindNames;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.enums.BinaryOperatorNames;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.InvalidStateException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.BinaryOperator;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ParserSettings2;

public abstract class TypeHandler {
    static Object lock = new Object();
    private static ThreadLocal<ObjectDictionary> handlers = new ThreadLocal<>();

    /**
     * An unregistered type throws InvalidStateException; there is no default handler.
     */
    public static TypeHandler forType(Class type) {
        if (getRegistry().containsKey(type)) {
            return (TypeHandler) getRegistry().getValue(type);
        }
        throw new InvalidStateException();
    }

    // Builds the registry of name handlers for the current thread on first use.
    private static ObjectDictionary getRegistry() {
        // Each thread builds its own dictionary once. The second null test inside the lock repeats
        // the check before the dictionary is filled.
        if (handlers.get() == null) {
            synchronized (lock) {
                if (handlers.get() == null) {
                    ObjectDictionary registry = new ObjectDictionary();
                    registry.addEntry(ParserSettings2.class, new AccessorKindNames());
                    registry.addEntry(BinaryOperator.class, new BinaryOperatorNames());
                    handlers.set(registry);
                }
            }
        }
        return handlers.get();
    }

    public abstract String getName(int var1);
}
