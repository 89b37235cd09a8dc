/*
 * Sends one command line, made of the name, a space, the arguments and a line end. It marks itself
 * complete whether or not the send succeeded, so the task is finished after a single send.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;

class CommandSender extends TaskBase
{
    public CommandSender(AsyncCommand2 command, String text)
    {
        super(ResourceStringReader.decodeString(new byte[] {}), command, text);
    }

    @Override
    public void sendRequest()
    {
        try
        {
            ByteBuilder2 request = new ByteBuilder2();
            request.append(getCommandName());
            request.append(' ');
            request.append(getArguments());
            request.append(lineEnd);
            TextBuilder log = new TextBuilder();
            // The log line puts Formatter.emptyText where the arguments go, so the argument text
            // is not written to the log.
            log.append(getCommandName()).append(' ').append(Formatter.emptyText).append(ResourceStringReader.decodeString(new byte[] {}));
            getConnection().sendCommand(request.toByteArray(), log.toString());
        }
        finally
        {
            // Completion is set in finally, so a failed send still ends the task instead of
            // leaving the send loop retrying it.
            setCompleted(true);
        }
    }
}
