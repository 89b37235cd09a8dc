/*
 * Wraps an asynchronous command as an IMAP command. Completion is tracked through the client, and
 * the end step can pause for a set time before it returns the result.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedAsyncOperation extends ImapCommand {
    private final int delayMillis;

    /**
     * A zero or negative delayMillis turns off the pause in endProcess.
     */
    public DelayedAsyncOperation(AsyncCommand command, int delayMillis) {
        super(zbfi.a(new byte[]{}), command);
        this.delayMillis = delayMillis;
    }

    @Override
    public void validateResponse() {
        super.validateResponse();
        getImapClient().setOnCompleted(false);
    }

    @Override
    public boolean isPending() {
        return !getImapClient().isCompleted();
    }

    @Override
    public Object endProcess(IAsyncResult ar) {
        // The base end step runs first, so the pause only delays the return of getResult.
        super.endProcess(ar);
        // Just wait
        if (delayMillis > 0) {
            ThreadUtil.sleep(delayMillis);
        }
        return getResult();
    }
}
