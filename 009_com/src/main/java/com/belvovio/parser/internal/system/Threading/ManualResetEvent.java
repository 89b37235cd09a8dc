package com.belvovio.parser.internal.system.Threading;

/// <summary>
/// Event handle created with reset mode 0, which clears the signal after a successful wait. This class cannot be inherited.
/// </summary>
public final class ManualResetEvent extends EventWaitHandle
{
    /// <summary>
    /// Initializes a new instance of the ManualResetEvent class with a Boolean value indicating whether to set the initial state to signaled.
    /// </summary>
    /// <param name="initialState">true to set the initial state to signaled; false to set the initial state to nonsignaled.</param>
    public ManualResetEvent(boolean initialState)
    {
        // Mode 0: each successful wait clears the signal and renews the latch, as autoReset in
        // WaitHandle does.
        super(initialState, 0);
    }
}
