package com.aspose.email;

/**
 * One unit of work of a longer IMAP operation (a restore step, a cancellation callback), run
 * through {@link #execute()} so the caller can repeat or cancel it.
 */
abstract class ImapStep
{
    public abstract void execute();
}
