/*
 * Sends one protocol command whose argument is a digest of the prefix and suffix text. executeCore
 * joins prefix and suffix, takes their UTF-8 bytes, runs them through HashProvider, and turns each
 * digest byte into text with ByteUtils.toString. It then writes the tagged command line and passes
 * it to the transport together with a second text that has a placeholder where the digest would
 * be. The task is marked completed whether or not any step throws.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteUtils;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.crypto.HashProvider;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;

class EncodedCommandTask extends ProtocolCommandTask
{
    private final String commandName;

    private final String suffix;

    private final String prefix;

    public EncodedCommandTask(com.aspose.email.CompletableCommand command, String commandName, String suffix, String prefix)
    {
        super(StringDecoder.decode(new byte[]{}), command, null);

        this.commandName = commandName;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public void executeCore()
    {
        try
        {
            // The prefix comes first in the hashed input, even though the constructor takes the
            // suffix before the prefix.
            String b64RegDetails = StringUtils.concat(new String[]{this.prefix, this.suffix});
            byte[] regDetailsByte = EncodingHelper.getUtf8().getBytes(b64RegDetails);
            // The provider is disposed in the inner finally, so it is released even when
            // computeHash throws.
            HashProvider b64Encoder = HashProvider.create();
            byte[] b64Details;
            try
            {
                b64Details = b64Encoder.computeHash(regDetailsByte);
            }
            finally
            {
                if (b64Encoder != null)
                {
                    b64Encoder.dispose();
                }
            }

            MessageBuilder builder = new MessageBuilder();
            // Each digest byte is converted on its own and appended with no separator between
            // bytes.
            for (int i = 0; i < b64Details.length; i++)
            {
                builder.append(ByteUtils.toString(b64Details[i], ""));

            }
            String b64EncDetails = builder.toString();
            ByteWriter byteWriter = new ByteWriter();
            // Wire form: tag, space, command name, space, digest text, then the line terminator.
            byteWriter.append(getTag()).append(' ').append(commandName).append(' ').append(b64EncDetails).append(lineTerminator);

            builder = new MessageBuilder();
            // This text matches the wire line except that Formatter.placeholder replaces the
            // digest, so the digest does not appear in the second argument to send.
            builder.append(getTag()).append(' ').append(commandName).append(' ').append(Formatter.placeholder).append(StringDecoder.decode(new byte[]{}));

            getTransport().send(byteWriter.toByteArray(), builder.toString());

        } finally
        {
            // Done in finally, so a failure in hashing, encoding or sending still leaves the task
            // completed.
            setCompleted(true);
        }

    }
}
