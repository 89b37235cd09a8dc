/*
 * An SMTP command whose sendCommand writes nothing to the channel and only marks itself completed.
 */
package com.aspose.email;

class SmtpQuitCommand extends SmtpCommand
{
    public SmtpQuitCommand(CancelableCommand sal)
    {
        super(StringDecoder.decode(new byte[] {}), sal);
    }

    @Override
    public void sendCommand()
    {
        setCompleted(true);
    }
}
