/*
 * A POP3 result task that runs the inherited result loading and then marks the operation given at
 * construction as complete.
 */
package com.aspose.email;

class FlushReportTask extends Pop3ResultTask
{
    public FlushReportTask(CompletableImapOperation operation)
    {
        super(StringDecoder.decode(new byte[] {}), operation);
    }

    @Override
    public void loadResult()
    {
        super.loadResult();
        getOperation().complete();
    }
}
