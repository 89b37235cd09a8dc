package com.belvovio.parser.internal.system.Threading;

/// <summary>
/// Event handle created with reset mode 1, which keeps the signal set after a wait until reset is called. This class cannot be inherited.
/// </summary>
public final class ManualResetEvent extends EventWaitHandle
{
    /// <summary>
    /// Initializes a new instance of the ManualResetEvent class with a Boolean value indicating whether to set the initial state to signaled.
    /// </summary>
    /// <param name="initialState">true to set the initial state to signaled; false to set the initial state to nonsignaled.</param>
    public ManualResetEvent(boolean initialState)
    {
        // Mode 1: autoReset acts only in mode 0, so the signal stays set until reset.
        super(initialState, 1);
    }
}
