/*
 * Runs the message-fetch task held in slot 0 of a shared array, so that runWithRetry can repeat it
 * and the exporter can then read the fetched messages.
 */
package com.aspose.email;

class FetchMessageBatchAction extends CancellationCallback
{
    final PersonalStorageExporter owner;
    final MessageFetchTask[] resultHolder;

    FetchMessageBatchAction(PersonalStorageExporter owner, MessageFetchTask[] resultHolder)
    {
        this.owner = owner;
        this.resultHolder = resultHolder;
    }

    @Override
    public void run()
    {
        resultHolder[0].execute();
    }
}
