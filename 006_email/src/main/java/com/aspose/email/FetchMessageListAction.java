/*
 * Runs the message-list task held in slot 0 of a shared array, so that runWithRetry can repeat it
 * and the exporter can read the list afterwards.
 */
package com.aspose.email;

class FetchMessageListAction extends CancellationCallback
{
    final PersonalStorageExporter owner;
    final MessageListTask[] resultHolder;

    FetchMessageListAction(PersonalStorageExporter owner, MessageListTask[] resultHolder)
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
