/*
 * Sends the SMTP DATA command in two round trips, driven by state. runStep moves state 0 to 1; the
 * DATA line is sent in state 1 and must be answered with 354, then the message body is sent in
 * state 2 and must be answered with 250, ending in state 3. runStep waits on signal before each
 * step, and the volatile fields make state and data written by one thread visible to others.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * <p>Represents the smtp data command.</p>
*/
class SmtpDataCommand  extends SmtpCommand2
{
	/**
	 * The text to send
	*/
	private volatile byte[] data;
	/**
	 * Optional stream written before the text
	*/
	private Stream stream;
	/**
	 * The command flow state
	*/
	private volatile int state;
	
	/** 
	 Constructs command instance for sending SMTP DATA command 
	 
	 @param client SMTP client to send command
	 @param text Text to send
	*/
	public SmtpDataCommand(ImapContext client, byte[] text)
	{
            super(StringDecoder.decode(new byte[]{}), client);
            // A new command starts in state 0, where sendRequest throws, so runStep must move it
            // to 1 first.
            state = 0;
            this.data = text;
	}
	
	/** 
	 Runs single step of command operation 
	*/
	@Override
	public void runStep()
	{
            // Blocks until signal is set; in state 0 the step resets the signal so the next step
            // waits again.
            signal.waitOne();
            switch (state)
            {
                case 0:
                    {
                        this.state = 1;
                        signal.reset();
                        break;
                    }
                case 1:
                    {
                        // In state 1 the step reads the server's reply; state 2 does nothing, and
                        // state 3 or any other value throws.
                        this.readResponse();
                        break;
                    }

                case 2:
                    break;
                default:
                    {
                        throw new SmtpException("Unexpected error arisen while operation executing");
                    }
            }
	}
	
	/** 
	 Sends SMTP command needed for operation 
	*/
	@Override
	public void sendRequest()
	{
            CommandBuilder builder = new CommandBuilder();
            switch (state)
            {
                case 1:
                    {
                        // The command name and the line ending go out in one write.
                        builder.append(this.getCommand());
                        builder.append(this.lineEnding);
                        this.getConnection().write(builder.build());
                        break;
                    }
                case 2:
                    {
                        // Marks the command busy, then writes the stream if one is set, the data,
                        // a line ending and a line holding only a dot, which SMTP takes as the end
                        // of the message.
                        this.setBusy(true);
                        if (this.stream != null)
                        {
                            this.getConnection().writeStream(this.stream);
                        }
                        this.getConnection().write(this.data);
                        this.getConnection().write(this.lineEnding);
                        this.getConnection().write(com.aspose.email.internal.text.TextEncoding.getAscii().getBytes("."));
                        this.getConnection().write(this.lineEnding);
                        break;
                    }
                default:
                    {
                        throw new SmtpException("Unexpected error arisen while operation executing");
                    }
            }
	}
	
	/** 
	 Reads SMTP server response and updates state of command according to server response 
	*/
	@Override
	public void readResponse()
	{
            // super.readResponse fills the response code and text that the checks below use.
            super.readResponse();
            switch (this.state)
            {
                case 1:
                    {
                        this.getConnection().write(StringDecoder.decode(new byte[]{}) + this.getResponseCode());
                        // State advances before the code is checked, so a rejected DATA still
                        // leaves the command in state 2, and a rejected body leaves it in state 3.
                        this.state = 2;
                        // Only 354 lets the body be sent; any other code below 400 is raised as a
                        // protocol violation, and 400 or above as an SMTP error carrying the code
                        // and text.
                        switch (this.getResponseCode())
                        {
                            case 354:
                                {
                                    break;
                                }
                            default:
                                if (this.getResponseCode() < 400)
                                {
                                    throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
                                }
                                else
                                {
                                    throw new SmtpException(this.getResponseCode(), getResponseText(), true);
                                }
                        }
                        break;
                    }
                case 2:
                    {
                        this.getConnection().write(StringDecoder.decode(new byte[]{}) + this.getResponseCode());
                        this.state = 3;
                        // After the body only 250 counts as success, with the same split at 400
                        // for failures.
                        switch (this.getResponseCode())
                        {
                            case 250:
                                {
                                    break;
                                }
                            default:
                                if (this.getResponseCode() < 400)
                                {
                                    throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
                                }
                                else
                                {
                                    throw new SmtpException(this.getResponseCode(), getResponseText(), true);
                                }
                        }
                        break;
                    }
                default:
                    {
                        // readResponse called in state 0 or 3 ends here with an exception.
                        throw new SmtpException("Unexpected error arisen while operation executing");
                    }
            }
	}
}
