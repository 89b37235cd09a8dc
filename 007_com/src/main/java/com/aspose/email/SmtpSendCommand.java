/*
 * Writes one command line to the channel: the name, a separator, the argument and the inherited
 * suffix, then marks itself completed. checkResponse runs the base check first, accepts 250 and
 * 251, and lets the listed 4xx and 5xx replies through without an error.
 */
package com.aspose.email;

class SmtpSendCommand extends SmtpCommand
{
    public SmtpSendCommand(CancelableCommand sal, String commandName)
    {
        super(StringDecoder.decode(new byte[] {}), sal, commandName);
    }

    @Override
    public void sendCommand()
    {
        TextBuilder sb = new TextBuilder();
        sb.append(getName());
        sb.append(StringDecoder.decode(new byte[] {}));
        sb.append(getArgument());
        sb.append(suffix);
        getChannel().write(sb.build());
        setCompleted(true);
    }

    /**
     * Returns only the argument, not the full line that sendCommand writes.
     */
    public final String getCommand()
    {
        return getArgument();
    }

    @Override
    public void checkResponse()
    {
        super.checkResponse();
        switch (getResponseCode())
        {
            case 250:
            case 251:
                return;
            default:
                // These failure codes are accepted without raising an error.
                if ((getResponseCode() == 450) || (getResponseCode() == 452) || (getResponseCode() == 550) || (getResponseCode() == 551) || (getResponseCode() == 552) || (getResponseCode() == 553))
                {
                    return;
                }
                // Any other code below 400 counts as a protocol violation. For example, 354 throws
                // with that message, while 421 is not in the accepted list and throws the
                // exception that carries the code.
                if (getResponseCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getResponse());
                }
                throw new SmtpException(getResponseCode(), getResponse(), true);
        }
    }
}
