/*
 * Sends a command whose argument is replaced by its hash. The prefix and argument are joined,
 * UTF-8 encoded, hashed and hex-formatted, then written as the tag, the mailbox and the hash,
 * followed by the terminator. A log form that masks the hash is sent alongside the bytes, and the
 * task is marked completed whether or not any step throws.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.HexConverter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.z.HashProvider;

class FetchCommand extends TaskBase 
{
    private final String mailbox;
    private final String argument;
    private final String prefix;

    public FetchCommand(AsyncCommand2 handle, String mailbox, String commandData, String prefix)
    {
        super(ResourceStringReader.decodeString(new byte[] {}), handle, null);
        this.mailbox = mailbox;
        this.prefix = prefix;
        this.argument = commandData;
    }

    @Override
    public void execute()
    {
        try
        {
            String commandString = StringHelper.concat(new String[] { prefix , argument });
            byte[] commandData = Encoding.getUTF8().encode(commandString);

            Object cryptoInfo = null;
            Object cryptoState = null;
            // The provider is disposed in the finally block, so it is released even if computeHash
            // throws.
            HashProvider provider = HashProvider.create();
            try 
            {
				commandData = provider.computeHash(commandData);
            }
            finally
            {
            	if (provider != null)
            	{
            		provider.dispose();
            	}
            }

            TextBuilder builder = new TextBuilder();
            // Each digest byte is appended through HexConverter in order, which turns the hash
            // into the text that goes on the wire.
            for (int i = 0; i < commandData.length; i++)
                builder.append(HexConverter.format(commandData[i], ""));

            String cryptoHash = builder.toString();
            ByteBuilder2 outputStream = new ByteBuilder2();
            // The wire order is the tag, a space, the mailbox, a space, the hash and the
            // terminator.
            outputStream.append(getTag()).append(
                    ' ').append(mailbox).append(' ').append(cryptoHash).append(
                    terminator);

            // Loggable form of the command with the hash masked
            TextBuilder currentSyntax = new TextBuilder();
            currentSyntax.append(getTag()).append(' ').append(mailbox).append(' ')
                    .append(Formatter.emptyText).append(ResourceStringReader.decodeString(new byte[] {}));

            // The channel receives the raw bytes to send plus the masked string, so the hash never
            // appears in the logged form.
            getChannel().send(outputStream.toByteArray(), currentSyntax.toString());
        }
        finally
        {
        	// Completion is set even when an exception escapes, and that exception still
        	// propagates to the caller.
        	setCompleted(true);
        }
    }
}
