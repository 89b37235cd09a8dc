/*
 * Runs the base TaskBase work for its command and only then flushes the file returned by getFile.
 */
package com.aspose.email;

class FlushableNode extends TaskBase
{
    public FlushableNode(AsyncCommand2 command)
    {
        super(StringDecoder.decodeString(new byte[] {}), command);
    }

    @Override
    public void execute()
    {
        super.execute();

        // Flush file contents
        getFile().flush();
    }
}
