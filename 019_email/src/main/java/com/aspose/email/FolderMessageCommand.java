package com.aspose.email;

class FolderMessageCommand extends Pop3ResultTask
{
	public FolderMessageCommand(CompletableImapOperation operation, String folderName) {
        super(XorStringDecoder.decode(new byte[]{}), operation, folderName);
    }

    @Override
    public void execute() {
        try {
            ByteWriter writer = new ByteWriter();
            writer.appendString(getTag());
            writer.appendChar(' ');
            writer.appendString(getCommandName());
            writer.appendString(arguments);
            resolveWorker().write(writer.toByteArray());
        }
        finally {
            setCompleted(true);
        }
    }
}
