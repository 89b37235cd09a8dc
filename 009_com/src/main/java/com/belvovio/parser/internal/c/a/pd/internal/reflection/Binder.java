package com.belvovio.parser.internal.c.a.pd.internal.reflection;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ImagesProduct;

/**
 * Chooses one method from a candidate set given argument types; DefaultBinder is the
 * implementation in this package.
 */
public abstract class Binder {
    protected Binder() {
    }

    /**
     * When overridden in a derived class, selects a method to invoke.
     *
     * @param bindingAttr A bitwise combination of binding flags.
     * @param match       An array of MethodBaseInfo objects that represents the methods to select from.
     * @param types       The Type for each argument supplied.
     * @param modifiers   An array of modifiers
     * @return A MethodBaseInfo object representing the method to invoke.
     */
    public abstract MethodBaseInfo bindMethod(int bindingAttr, MethodBaseInfo[] match, ImagesProduct[] types, TypeArgument[] modifiers);
}
