/*
 * Runs the DATA step of an SMTP send as a state machine. The first prepare moves from 0 to 1. In
 * state 1, sendBody sends the command line, and the reply must be 354, which moves to state 2. In
 * state 2, sendBody writes the optional stream, the data, a line break and the terminating dot
 * line, and the reply must be 250, which moves to state 3. Any other reply below 400 is a protocol
 * violation, and 400 or above raises an error carrying the server code.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.system.io.e;

class SmtpDataCommand extends SmtpCommand {
    private volatile int state = 0;
    private volatile byte[] data;
    private e stream;

    public SmtpDataCommand(SmtpSession client, byte[] bytes) {
        super(EncodedStrings.decode(new byte[]{}), client);
        this.data = bytes;
    }

    @Override
    public void prepare() {
        syncEvent.bCg();
        // State 1 handles the pending reply and state 2 does nothing. State 3 or any other value
        // throws.
        switch (this.state) {
            case 0:
                this.state = 1;
                syncEvent.reset();
                break;
            case 1:
                processResponse();
                break;
            case 2:
                break;
            default:
                throw new SmtpException("Unexpected error arisen while operation executing");
        }
    }

    @Override
    public void sendBody() {
        CommandBuilder commandBuilder = new CommandBuilder();

        switch (this.state) {
            case 1:
                commandBuilder.append(getCommandText());
                commandBuilder.append(lineBreak);
                getChannel().write(commandBuilder.toBytes());
                break;
            case 2:
                // The send is marked complete before the body bytes are written.
                setSendCompleted(true);
                if (this.stream != null)
                    getChannel().writeStream(this.stream);
                getChannel().write(this.data);
                getChannel().write(lineBreak);
                // the message body ends with a line holding a single dot
                getChannel().write(l.n().c("."));
                getChannel().write(lineBreak);
                break;
            default:
                throw new SmtpException("Unexpected error arisen while operation executing");
        }
    }

    @Override
    public void processResponse() {
        super.processResponse();
        switch (this.state) {
            case 1:
                // The state advances before the code is checked, so a rejected reply still leaves
                // the command in its next state.
                this.state = 2;
                switch (getResponseCode()) {
                    case 354:
                        break;
                    default:
                        if (getResponseCode() < 400)
                            throw new SmtpException("The server committed a protocol violation.", getResponseText());

                        throw new SmtpException(getResponseCode(), getResponseText(), true);
                }
                break;
            case 2:
                this.state = 3;
                switch (getResponseCode()) {
                    case 250:
                        break;
                    default:
                        if (getResponseCode() < 400)
                            throw new SmtpException("The server committed a protocol violation.", getResponseText());

                        throw new SmtpException(getResponseCode(), getResponseText(), true);
                }
                break;
            default:
                throw new SmtpException("Unexpected error arisen while operation executing");
        }
    }
}
