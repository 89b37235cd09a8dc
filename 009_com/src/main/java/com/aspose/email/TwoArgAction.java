package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.t;

/**
 * <summary>
 *            Encapsulates a method that has two arguments and does not return a value.
 * </summary>
 */
abstract class TwoArgAction extends t
{
    /**
     * 
     * <param name="firsParam">The first parameter of the method that this delegate encapsulates.</param>
     * <param name="secondParam">The second parameter of the method that this delegate encapsulates.</param>
     */
    public abstract void accept(final Object firsParam, final Object secondParam);
}
