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
    public void start()
    {
        super.start();
        getOperation().setCompleted(false);
    }
    @Override
    public boolean canExecute()
    {
        boolean dependenciesOk = !getOperation().isBusy();
        return dependenciesOk;
    }
    
    @Override
    public Object endExecute(IAsyncResult asyncResult)
    {
        super.endExecute(asyncResult);

        if (this.delay > 0)
        {
            ThreadIdProvider.waitOnHandle(this.delay);
        }

        return getResult();
    }
}
