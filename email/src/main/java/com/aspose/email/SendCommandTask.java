/*
 * Sends a single-line command: the operation name, a space, the arguments and the line terminator.
 * It is logged under a label made from the name, Formatter.emptyText and a decoded suffix, so the
 * arguments are left out of that label.
 */
package com.aspose.email;

class SendCommandTask extends Pop3ResultTask
{
	public SendCommandTask(CompletableImapOperation operation, String arguments)
    {
		super(StringDecoder.decode(new byte[]{}) ,operation, arguments);
    }


    @Override
    public void sendCommand()
    {
        try
        {
            ByteWriter buffer = new ByteWriter();
            buffer.appendString(this.getOperationName());
            buffer.appendChar(' ');
            buffer.appendString(this.getArguments());
            buffer.appendString(lineTerminator);
            
			com.aspose.email.internal.text.TextBuilder definition = new com.aspose.email.internal.text.TextBuilder();
            definition.append(this.getOperationName());
            definition.appendChar(' ');
            definition.append(Formatter.emptyText);
            definition.append(StringDecoder.decode(new byte[]{}) );

            this.getConnection().writeLabeled(buffer.toByteArray(), definition.toString());
        }
        finally
        {
            // Completion is set in finally, so even a failed write counts as done and the
            // dispatcher's send loop does not write the command again.
            this.setCompleted(true);
        }
    }
}
