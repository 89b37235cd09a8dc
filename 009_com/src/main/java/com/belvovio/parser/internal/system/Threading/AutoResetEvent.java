package com.belvovio.parser.internal.system.Threading;

public final class AutoResetEvent extends EventWaitHandle 
{
    /// <summary>
    /// Initializes a new instance of the AutoResetEvent class with a Boolean value indicating whether to set the initial state to signaled.
    /// </summary>
    /// <param name="initialState">true to set the initial state to signaled; false to set the initial state to nonsignaled.</param>
    public AutoResetEvent(boolean initialState) 
    {
        // Mode 0: autoReset acts only in mode 0, so the signal clears after a wait.
        super(initialState, 0);
    }
}
