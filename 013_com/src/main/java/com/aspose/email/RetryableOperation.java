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
    public void release()
    {
        super.release();
        getContext().setBusy(false);
    }

    @Override
    public boolean shouldContinue()
    {
        return !getContext().isClosed();
    }

    @Override
    public Object endOperation(IAsyncResult ar)
    {
        super.endOperation(ar);
        if (delay > 0)
        {
            ThreadUtils.sleep(delay);
        }
        return getResult();
    }

}
