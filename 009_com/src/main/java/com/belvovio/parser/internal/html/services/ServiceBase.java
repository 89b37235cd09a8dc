/*
 * Gives services an integer index, 0 by default, and a dispose that forwards to an overridable
 * disposeInternal(true) hook that does nothing here.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.vendor.engine.pd.internal.ms.System.Disposable;

public abstract class ServiceBase implements Service, Disposable {
    /**
     * ServiceCollection's copy constructor leaves out services whose index is 1.
     */
    private int index;

    protected ServiceBase() {
        this(0);
    }

    protected ServiceBase(int index) {
        setIndex(index);
    }

    public int getIndex() {
        return index;
    }

    private void setIndex(int value) {
        index = value;
    }

    @Override
    public void dispose() {
        disposeInternal(true);
    }

    protected void disposeInternal(boolean disposing) {

    }
}
