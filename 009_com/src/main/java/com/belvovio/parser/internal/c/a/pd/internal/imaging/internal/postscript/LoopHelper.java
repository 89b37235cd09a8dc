/*
 * Runs PostScript-style loops and checks the shared ControlStack after each pass, leaving the loop
 * as soon as the stack reports active. forLoop steps a counter, forEachItem walks a snapshot of a
 * collection, and runWhileActive repeats a body until the stack becomes active.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.postscript;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.common.Callback;

import java.util.LinkedList;
import java.util.List;

public class LoopHelper {
    private final ControlStack controlStack;

    public LoopHelper(ControlStack scopeExitHandler) {
        if (scopeExitHandler == null)
            throw new ArgumentNullException2("scopeExitHandler");

        this.controlStack = scopeExitHandler;
    }

    public final void forLoop(int start, int limit, int increment, boolean inclusive, Callback<Integer> iteration) {
        if (iteration == null)
            throw new ArgumentNullException2("iteration");

        int position = start;
        // A negative increment counts down and any other counts up. inclusive decides whether
        // limit itself runs: start 0, limit 3, step 1 gives 0,1,2, or 0,1,2,3 when inclusive. With
        // step 0 the position never changes, so only the control stack ends the loop.
        while (increment < 0 ? (inclusive ? position >= limit : position > limit) : (inclusive ? position <= limit : position < limit)) {
            iteration.accept(position);

            // Checked after the callback, so a pass that triggers an exit still finishes its own
            // body.
            if (controlStack.isActive())
                break;

            position += increment;
        }
    }

    public final <T> void forEachItem(Iterable<T> collection, Callback<T> iteration) {
        if (collection == null)
            throw new ArgumentNullException2("collection");

        if (iteration == null)
            throw new ArgumentNullException2("iteration");

        // Iterate over a copy so the callback may change the source collection
        List<T> list = new LinkedList<>();
        for (T item : collection) {
            list.add(item);
        }

        for (T item : list) {
            iteration.accept(item);

            if (controlStack.isActive()) {
                break;
            }
        }
    }

    /**
     * Repeats while the control stack is not active. If the stack is already active the body never
     * runs; otherwise only the body making it active ends the loop.
     */
    public final void runWhileActive(Runnable iteration) {
        if (iteration == null)
            throw new ArgumentNullException2("iteration");

        while (!this.controlStack.isActive()) {
            iteration.run();
        }
    }
}
