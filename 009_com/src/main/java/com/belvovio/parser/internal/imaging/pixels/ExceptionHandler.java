/*
 * Runs a callback and swallows only failures whose runtime class exactly matches an entry of a
 * given list, then runs an optional fallback. Any other failure is rethrown wrapped in
 * ImageException2 with the original as its cause. tryRun is for actions without a result, and
 * tryGet returns the produced value or the default. allowedTypes is a prepared list that callers
 * can pass as the allowed argument.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.core.api.graphics.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.api.graphics.system.Exceptions.IO.FileNotFoundException2;
import com.belvovio.parser.internal.core.api.graphics.system.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.core.api.graphics.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.api.graphics.system.Exceptions.NotSupportedException2;

public final class ExceptionHandler {
    public static final Class<?>[] allowedTypes = new Class<?>[]{
            IOFailureException.class,
            InvalidOperationException2.class,
            SecurityException.class,
            NotSupportedException2.class,
            ArgumentOutOfRangeException2.class,
            FileNotFoundException2.class,
            Exception.class};

    public static void tryRun(Action action, Class<?>[] allowed, Action fallback) {
        try {
            action.run();
        } catch (Throwable error) {
            checkAllowed(error, allowed);
            if (fallback == null) {
                return;
            }
            fallback.run();
        }
    }

    public static <T> T tryGet(Producer<T> producer, Class<?>[] allowed, Action fallback, T defaultValue) {
        try {
            return producer.produce();
        } catch (Throwable error) {
            checkAllowed(error, allowed);
            if (fallback == null) {
                return defaultValue;
            }
            fallback.run();
            // The default is returned whether or not a fallback ran, and an exception from the
            // fallback itself propagates uncaught.
            return defaultValue;
        }
    }

    // Rethrows the error wrapped unless its exact class is one of the allowed ones.
    static void checkAllowed(Throwable error, Class<?>[] allowed) {
        boolean matched = false;
        for (Class<?> type : allowed) {
            // The comparison is on the exact class, not instanceof, so a RuntimeException is not
            // matched by Exception.class and gets wrapped. An empty list wraps every failure,
            // Errors included.
            matched = error.getClass() == type;
            if (matched) {
                break;
            }
        }
        if (!matched) {
            throw new ImageException2(error.getMessage(), error);
        }
    }

    public interface Action {
        void run();
    }

    public interface Producer<T> {
        T produce();
    }
}
