/*
 * Deletes one message number, sent as its decimal string, and after the result loads clears the
 * connection's cached message infos. The connection must be a Pop3ConnectionWorker.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntHelper;

class Pop3DeleteCommand extends Pop3ResultTask {
    public Pop3DeleteCommand(CompletableImapOperation operation, int messageNumber)
    {
        super(StringDecoder.decode(new byte[]{}), operation, IntHelper.toString(messageNumber));
    }

    @Override
    public void loadResult()
    {
        super.loadResult();
        ((Pop3ConnectionWorker) getConnection()).clearMessageInfos();
    }
}
