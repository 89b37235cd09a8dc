/*
 * Sends one folder-scoped command line without waiting to read a reply. The line is the command
 * name, a space, the arguments and the line terminator, written in a single call.
 */
package com.aspose.email;

class FolderMessageCommand extends Pop3ResultTask
{
	public FolderMessageCommand(CompletableImapOperation operation, String folderName) {
        super(XorStringDecoder.decode(new byte[]{}), operation, folderName);
    }

    @Override
    public void sendCommand() {
        try {
            ByteWriter writer = new ByteWriter();
            writer.appendString(getCommandName());
            writer.appendChar(' ');
            writer.appendString(getArguments());
            writer.appendString(lineTerminator);
            resolveWorker().write(writer.toByteArray());
        }
        finally {
            // This runs in finally, so the task is marked completed even when building or writing
            // the bytes throws.
            setCompleted(true);
        }
    }
}
