/*
 * Sends a single command line whose argument is a digest of prefixPart and suffixPart joined by
 * r.a. Each digest byte is formatted through H.a before being appended. The command that is sent
 * carries the digest, while the logged copy shows Formatter.MASK in its place. The task is marked
 * completed whether or not building or sending succeeds.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.H;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.ported.dotnet.framework.runtime.cryptography.o;

class EncodedCommandTask extends Pop3ValueTaskBase
{
    private final String commandName;
    private final String suffixPart;
    private final String prefixPart;

    public EncodedCommandTask(EventedCommand verifyLoginName, String commandName, String suffix, String prefix)
    {
        super(StringDecoder.decode(new byte[] {}), verifyLoginName, null);
        this.commandName = commandName;
        this.prefixPart = prefix;
        this.suffixPart = suffix;
    }

    @Override
    public void send()
    {
        try
        {
            // The prefix comes first and the suffix second, even though the constructor receives
            // them in the reverse order.
            String password = r.a(new String[]{prefixPart, suffixPart});
            byte[] passwordBytes = l.r().c(password);

            byte[] hashedPassword;
            o md5Hash = o.boB();
            try
            {
                hashedPassword = md5Hash.b(passwordBytes);
            }
            finally
            {
                // The hash object is disposed even when hashing throws.
                if (md5Hash != null) md5Hash.dispose();
            }

            t responseBuilder = new t();
            for (int i = 0; i < hashedPassword.length; i++)
            {
                responseBuilder.jv(H.a(hashedPassword[i], ""));
            }

            String response = responseBuilder.toString();

            CommandBuilder commandToSend = new CommandBuilder();
            commandToSend.append(getCommand()).append(' ').append(commandName).append(' ').append(response).append(lineTerminator);

            t commandToLog = new t();
            commandToLog.jv(getCommand()).V(' ')
                .jv(commandName).V(' ')
                .jv(Formatter.MASK).jv(StringDecoder.decode(new byte[] {}));

            // Two texts are passed: the real command for the wire and the masked one for logging.
            getConnection().sendCommand(commandToSend.build(), commandToLog.toString());
        }
        finally
        {
            // Running in finally, this marks the task done even if an exception escapes from
            // building or sending the command.
            setCompleted(true);
        }
    }
}
