package com.aspose.email.internal.codec;

/**
 * Listener invoked when a coder obtains a new state.
 */
public interface StateListener {

    /**
     * Receives the new CoderState; CompositeCoder inherits this method.
     */
    void onStateChanged(CoderState state);
}
