package com.aspose.email;

/**
 * Work registered with a cancellation token: it is run when the token is cancelled (or, for the
 * retried actions of an export, each time the action is tried).
 */
abstract class CancellationCallback
{
    /** Does the work. */
    public abstract void run();

    /** Runs the work (the name the token sources call it by). */
    public void invoke()
    {
        run();
    }
}
