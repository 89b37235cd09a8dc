/*
 * Wraps another cancelable command as an IMAP command that is retried while its connection is not
 * ready. It marks the connection not busy once success is confirmed and can pause for a set number
 * of milliseconds before returning the result.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedRetryTask extends ImapCommand
{
    /**
     * A value of zero or less skips the pause in endInvoke.
     */
    private final int delayMs;

    public DelayedRetryTask(CancelableCommand task, int delayMs)
    {
        super(StringDecoder.decode(new byte[]{}),task);
        this.delayMs = delayMs;
    }

    @Override
    public void checkSuccess()
    {
        // setBusy(false) runs only after the superclass check returns normally; if that check
        // throws, the busy flag keeps its previous value.
        super.checkSuccess();
        this.getConnection().setBusy(false);
    }

    @Override
    public boolean shouldRetry()
    {
        return (!getConnection().isReady());
    }

    @Override
    public Object endInvoke(IAsyncResult ar)
    {
        super.endInvoke(ar);

        // Optional pause before the result is handed back
        if (delayMs > 0)
            ThreadUtil.sleep(delayMs);

        return getResult();
    }
}
