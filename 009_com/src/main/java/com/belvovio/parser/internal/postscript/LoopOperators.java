/*
 * Runs PostScript loop bodies given as callbacks and checks the shared ExitState around each body.
 * forLoop and forAll break when isRunning is true after a body has run. repeat tests it before
 * each run. None of them resets the state; that is left to the interpreter's processOperand and
 * finishExecution.
 */
package com.belvovio.parser.internal.postscript;

import com.belvovio.parser.internal.core.shared.lib.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.t.util2.Callback;

import java.util.LinkedList;
import java.util.List;

/**
 * PostScript loop operators.
 */
public class LoopOperators {
    private final ExitState exitState;

    public LoopOperators(ExitState scopeExitHandler) {
        if (scopeExitHandler == null)
            throw new ArgumentNullException2("scopeExitHandler");

        this.exitState = scopeExitHandler;
    }

    /**
     * Counts from initialValue by increment, towards limitValue inclusive when limitIncluded. For
     * example, 0, 10, 3 with limitIncluded runs 0, 3, 6 and 9. It stops after the iteration in
     * which an exit becomes pending.
     */
    public final void forLoop(
            int initialValue,
            int limitValue,
            int increment,
            boolean limitIncluded,
            final Callback<Integer> iteration
    ) {
        if (iteration == null)
            throw new ArgumentNullException2("iteration");

        // The sign of increment picks the test. From 10 to 0 with step -5 and limit included, the
        // loop runs 10, 5 and 0; with the limit excluded, it runs 10 and 5. A zero increment uses
        // the ascending test and never moves index, so in that case only the exit state ends the
        // loop.
        for (int index = initialValue;
             increment < 0
                     ? (limitIncluded ? index >= limitValue : index > limitValue)
                     : (limitIncluded ? index <= limitValue : index < limitValue);
             index += increment) {
            iteration.invoke(index);
            if (exitState.isRunning())
                break;
        }
    }

    public final <T> void forAll(Iterable<T> collection, Callback<T> iteration) {
        if (collection == null)
            throw new ArgumentNullException2("collection");

        if (iteration == null)
            throw new ArgumentNullException2("iteration");

        // Takes a snapshot of the collection first, so bodies that change the collection do not
        // affect this pass.
        List<T> items = new LinkedList<T>();
        for (T item : collection) {
            items.add(item);
        }

        for (T item : items) {
            iteration.invoke(item);
            if (exitState.isRunning())
                break;
        }
    }

    /**
     * If the exit state is already running, the body never runs. Otherwise bodies keep running
     * until one of them leaves the state running.
     */
    public final void repeat(Runnable runnable) {
        if (runnable == null)
            throw new ArgumentNullException2("iteration");

        while (!exitState.isRunning()) {
            runnable.run();
        }
    }
}
