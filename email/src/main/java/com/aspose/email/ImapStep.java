package com.aspose.email;

/**
 * One unit of work of a longer IMAP operation (a restore step, a cancellation callback), run
 * through {@link #execute()} so the caller can repeat or cancel it.
 */
abstract class ImapStep
{
    // The steps override this member as execute or as run; each hands on to the other,
    // so a call by either name reaches the one that is overridden.
    public void execute()
    {
        run();
    }

    public void run()
    {
        execute();
    }
}
