/*
 * IMAP command that stays pending until its session is marked completed. After the base class ends
 * the asynchronous operation, it can block for a configured wait before returning the result.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedOperation
        extends ImapCommand {
    private final int delay;

    public DelayedOperation(CompletableImapOperation operation, int waitTime) {
        super(XorStringDecoder.decode(new byte[]{
        }), operation);
        this.delay = waitTime;
    }

    @Override
    public void resetState() {
        super.resetState();
        // Clearing the flag makes isPending report true again after a reset.
        getSession().setCompleted(false);
    }

    @Override
    public boolean isPending() {
        return !getSession().isCompleted();
    }

    @Override
    public Object endOperation(IAsyncResult asyncResult) {
        super.endOperation(asyncResult);
        // A delay of zero or less skips the wait.
        if (this.delay > 0) {
            ThreadIdAllocator.waitOnEvent(this.delay);
        }
        return getResult();
    }
}
