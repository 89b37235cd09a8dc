/*
 * Contract for the state of an asynchronous call: completion flags, caller-supplied state and a
 * WaitHandle.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.compat.ported.dotnet.system.threading.WaitHandle;

public interface AsyncResult
{

    boolean isCompleted();

    boolean getCompletedSynchronously();

    Object getAsyncState();

    WaitHandle getAsyncWaitHandle();

}
