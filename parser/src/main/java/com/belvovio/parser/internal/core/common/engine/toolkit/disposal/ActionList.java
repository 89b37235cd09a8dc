/*
 * Runnable list of Actions in which null actions are ignored on add. run copies the list and
 * empties it under the lock, then invokes each action outside the lock. Because run empties the
 * list, a second run invokes only the actions added since the first.
 */
package com.belvovio.parser.internal.core.common.engine.toolkit.disposal;

import java.util.LinkedList;
import java.util.List;

public class ActionList implements Runnable {

    private final List<Action> actions = new LinkedList<Action>();

    public ActionList add(Action action) {
        if (null != action) {
            synchronized (actions) {
                actions.add(action);
            }
        }
        return this;
    }

    public void clear() {
        actions.clear();
    }

    @Override
    public void run() {
        Action[] currentActions;
        synchronized (actions) {
            currentActions = actions.toArray(new Action[0]);
            actions.clear();
        }
        // Any Throwable from one action is swallowed, so the actions after it still run.
        for (Action a : currentActions) {
            try {
                a.invoke();
            } catch (Throwable t) {
            }
        }
    }
}
