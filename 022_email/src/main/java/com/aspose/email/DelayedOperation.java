/*
 * Wraps a NotifyingOperation as an IMAP command that stays pending until the wrapped operation
 * completes and, when execution ends, pauses for delayMillis before returning its result.
 */
package com.aspose.email;

import com.aspose.email.system.IAsyncResult;

class DelayedOperation extends ImapCommand {
    private final int delayMillis;

    public DelayedOperation(NotifyingOperation command, int delayMillis) {
        super(StringDecoder.decode(new byte[]{}), command);
        this.delayMillis = delayMillis;
    }

    @Override
    public void prepare() {
        super.prepare();
        // The operation is switched off right after the base preparation; isPending below checks
        // only completion, not this flag.
        getOperation().setActive(false);
    }

    @Override
    public boolean isPending() {
        return !getOperation().isCompleted();
    }

    @Override
    public Object endExecute(IAsyncResult result) {
        super.endExecute(result);
        // waits out the configured delay before handing back the result
        if (delayMillis > 0)
            ThreadIdProvider.waitForSignal(delayMillis);

        return getResult();
    }
}
