/*
 * Wraps an IMAP command whose pending state follows the session's completed flag: resetState
 * clears the flag, isPending reports true until it is set, and endOperation blocks through
 * waitOnEvent when delay is positive, then returns the result.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class RetryableOperation extends ImapCommand
{
    private final int delay;

    public RetryableOperation(CompletableImapOperation conn, int delay)
    {
        super(zblm.a(new byte[]{}), conn);
        this.delay = delay;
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
    public Object endOperation(IAsyncResult ar)
    {
        super.endOperation(ar);
        if (delay > 0)
        {
            ThreadIdAllocator.waitOnEvent(delay);
        }
        return getResult();
    }

}
