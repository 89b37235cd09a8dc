package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

/// <summary>
/// Operation that waits for a delay after completing.
/// </summary>
class ThrottledOperation extends ImapCommand
{
    private final int delay;

    /// <summary>
    /// Initializes a new instance of the ThrottledOperation class.
    /// </summary>
    /// <param name="operation">Operation to wrap together.</param>
    /// <param name="timeToDelay">Time to delay operation.</param>
    public ThrottledOperation(CompletableImapOperation operation, int timeToDelay)
    {
        super(ResourceStringDecoder.decode(new byte[]{}), operation);

        this.delay = timeToDelay;
    }

    @Override
    public void resetState()
    {
        super.resetState();
        getSession().setCompleted(false);
    }
    @Override
    public boolean isPending()
    {
        return !getSession().isCompleted();
    }
    
    @Override
    public Object endOperation(IAsyncResult asyncResult)
    {
        super.endOperation(asyncResult);

        if (this.delay > 0)
        {
            ThreadIdAllocator.waitOnEvent(this.delay);
        }

        return getResult();
    }
}
