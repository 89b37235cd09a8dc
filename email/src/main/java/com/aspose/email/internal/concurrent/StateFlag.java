package com.aspose.email.internal.concurrent;

/**
 * A boolean state shared between threads.
 */
public final class StateFlag {

    private volatile boolean value;

    public StateFlag(boolean initialValue) {
        this.value = initialValue;
    }
}
