/*
 * Wraps a completable command so it runs as an IMAP step whose waiting and busy state follow the
 * wrapped command: it waits while that command is not ready, clears its busy flag after the
 * response check, and pauses after execution ends.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedTaskAction extends ImapCommand3
{
    private final int delayMillis;

    public DelayedTaskAction(CompletableCommand imapCommand, int delayMillis)
    {
        super(XorStringDecoder.decode(new byte[]{}), imapCommand);
        this.delayMillis = delayMillis;
    }

    @Override
    public void verifyResponse()
    {
        super.verifyResponse();

        this.getImapCommand().setBusy(false);
    }

    @Override
    public boolean alwaysWait()
    {
        if (!this.getImapCommand().isReady())
            return true;
        else
            return false;
    }

    @Override
    public Object endExecute(IAsyncResult asyncResult)
    {
        super.endExecute(asyncResult);

        // A delay of zero or less skips the pause; otherwise the thread sleeps for that many
        // milliseconds before the result is returned.
        if (delayMillis > 0)
            Sleeper.sleep(delayMillis);

        return this.getResult();
    }
}
