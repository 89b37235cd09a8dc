/*
 * Sends one tagged command over the task's connection: the wire bytes are the tag, a space, the
 * command text and the line terminator, while the log text pairs the tag with a default pattern in
 * place of the command text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;

class SaveTask extends ResultTask
{
    public SaveTask(CompletableCommand ft, String s)
    {
        super(XorStringDecoder.decode(new byte[] {}), ft, s);
    }
    
    @Override
    public void execute()
    {
        try
        {
            ByteWriter commandBytes = new ByteWriter();
            commandBytes.writeString(getTag()).writeChar(' ').writeString(getCommandText()).writeString(lineTerminator);
            MessageBuilder logText = new MessageBuilder();
            logText.append(getTag()).append(' ').append(Formatter.defaultPattern).append(XorStringDecoder.decode(new byte[] {}));
            getConnection().send(commandBytes.toByteArray(), logText.toString());
        }
        finally
        {
            setFinished(true);
        }
    }
}
