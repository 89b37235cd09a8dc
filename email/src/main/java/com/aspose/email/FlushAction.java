/*
 * A task with a fixed command name that completes its operation once its result has been loaded.
 */
package com.aspose.email;

class FlushAction extends Pop3ResultTask
{
    public FlushAction(CompletableImapOperation asyncCommand) {
        super(StringDecoder.decode(new byte[] {}), asyncCommand);
    }

    @Override
    public void loadResult() {
        // The base loading runs before the operation is completed.
        super.loadResult();
        getOperation().complete();
    }

}
