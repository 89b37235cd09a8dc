package com.aspose.email.internal.codec;

/**
 * Unit of work.
 */
public interface Task {

    /**
     * Takes no arguments and returns nothing; Result is the separate value holder.
     */
    void execute();
}
