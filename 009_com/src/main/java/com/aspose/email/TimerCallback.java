package com.aspose.email;

import com.belvovio.parser.internal.c.a.e.system.t;

/**
 * <summary>
 *            Encapsulates a method that has one argument and does not return a value.
 * </summary>
 * <typeparam name="T">The type of the argument.</typeparam>
 */
abstract class TimerCallback<T> extends t
{
    /**
     * <param name="state">The argument passed to the callback.</param>
     */
    public abstract void accept(final T state);
}
