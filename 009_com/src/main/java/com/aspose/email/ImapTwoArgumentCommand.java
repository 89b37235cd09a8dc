/*
 * Sends an IMAP command that takes two arguments and tracks the folder status from the reply. send
 * writes the real command line and also passes the stream a second, log-oriented copy in which the
 * second argument is replaced by Formatter.MASKED_VALUE. processResponse defers to ImapCommand
 * first and then marks the folder with status 1 when the last response has status 1.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;

 class ImapTwoArgumentCommand extends ImapCommand
    {
        private final String firstArg;
        private final String secondArg;

        public ImapTwoArgumentCommand(EventedCommand parent, String arg1, String arg2)
        {
            super(StringDecoder.decode(new byte[]{}), parent);
            firstArg = arg1;
            secondArg = arg2;
        }

        @Override
        public void send()
        {
            try
            {
                // For arguments a and b, the wire text is the folder id, a space, the command
                // name, a space, a, a space, b, and then CRLF.
                CommandBuilder builder = new CommandBuilder();
                builder.append(getFolderId());
                builder.appendChar(' ');
                builder.append(getCommandName());
                builder.appendChar(' ');
                builder.append(firstArg);
                builder.appendChar(' ');
                builder.append(secondArg);
                builder.append(CRLF);

                // This copy mirrors the command but puts the masked value where the second
                // argument goes, so that value never appears in the text passed as the second
                // argument to writeCommand.
                t sensitiveStringBuilder = new t();
                sensitiveStringBuilder.jv(getFolderId());
                sensitiveStringBuilder.V(' ');
                sensitiveStringBuilder.jv(getCommandName());
                sensitiveStringBuilder.V(' ');
                sensitiveStringBuilder.jv(firstArg);
                sensitiveStringBuilder.V(' ');
                sensitiveStringBuilder.jv(Formatter.MASKED_VALUE);
                sensitiveStringBuilder.jv(StringDecoder.decode(new byte[]{}));

                getStream().writeCommand(builder.build(), sensitiveStringBuilder.toString());
            }
            catch (RuntimeException e)
            {
                // Only a RuntimeException is wrapped, and the original is kept as the cause.
                throw new ImapException("An error has arisen while command is sent.", e);
            }
            finally
            {
                // Runs even when building or writing fails, so the command is marked as sent in
                // both cases.
                setSendCompleted(true);
            }
        }

        @Override
        public String getCommandText()
        {
            // The display text includes both arguments unmasked.
            return r.a(StringDecoder.decode(new byte[]{}), new Object[]{firstArg, secondArg});
        }

        @Override
        public void processResponse()
        {
            super.processResponse();

            if (getLastResponse() != null && getLastResponse().getStatus() == 1) {
                getFolder().setStatus(1);
            }
        }
    }
