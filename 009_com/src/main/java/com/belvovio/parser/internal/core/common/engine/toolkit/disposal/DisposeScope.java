/*
 * Collects Actions that run once, either through dispose or as the cleanup action run after the
 * scope is phantom-reachable. getCleanupAction hands CleanupReference the same ActionList, so
 * actions added after registration are included. release drops the actions without running them.
 * Both release and dispose unregister the handle.
 */
package com.belvovio.parser.internal.core.common.engine.toolkit.disposal;

import com.belvovio.parser.internal.runtime.Disposable;

public class DisposeScope implements Cleanable, Disposable {

    private final ActionList actions = new ActionList();

    private final int handle;

    public DisposeScope() {
        handle = CleanupReference.register(this);
    }

    public DisposeScope(Disposable disposable) {
        DisposeAction action = new DisposeAction(disposable);
        addAction(action);
        handle = CleanupReference.register(this);
    }

    public DisposeScope addAction(Action action) {
        if (null != action)
            this.actions.add(action);
        return this;
    }

    public void release() {
        actions.clear();
        CleanupReference.unregister(handle);
    }

    @Override
    public Runnable getCleanupAction() {
        return actions;
    }

    @Override
    public void dispose() {
        actions.run();
        CleanupReference.unregister(handle);
    }
}
