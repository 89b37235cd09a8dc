/*
 * Writes one command made of the command name, a fixed decoded string, the argument and the
 * suffix, then marks itself canceled. checkResponse lets a fixed set of reply codes pass and turns
 * every other code into an SmtpException.
 */
package com.aspose.email;

class SmtpResponseCommand extends SmtpCommand {
    public SmtpResponseCommand(AsyncCommand eventHandler, String sender) {
        super(ResourceStringDecoder.decode(new byte[] { }), eventHandler, sender);
    }
    @Override
    public void send()
    {
        ByteBuilder builder = new ByteBuilder();
        builder.writeString(getCommandName());
        builder.writeString(ResourceStringDecoder.decode(new byte[] { }));
        builder.writeString(getArgument());
        builder.writeString(suffix);
        getConnection().write(builder.toBytes());
        this.setCanceled(true);
    }
    public final String getText()
    {
        return getArgument();
    }
    @Override
    public void checkResponse()
    {
        super.checkResponse();
        // Codes 250, 251, 450, 452 and 550 through 553 return without error. Any other code below
        // 400, such as 354, is reported as a protocol violation. Any other code of 400 or more,
        // such as 421, throws an SmtpException that carries the code and the server text.
        switch (getStatusCode())
        {
            case 250:
            case 251:
            case 450:
            case 452:
            case 550:
            case 551:
            case 552:
            case 553:
                return;
            default:
                if (getStatusCode() < 400) {
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());
                }else {
                    throw new SmtpException(getStatusCode(), getResponseText(), true);
                }
        }
    }
}
