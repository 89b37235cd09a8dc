package com.aspose.email.internal.threading;

/**
 * A {@link NotificationWatcher} under the name that some callers use.
 */
public class WorkerThread extends NotificationWatcher
{
    public WorkerThread(ThreadStart start)
    {
        super(start, null);
    }
}
