/*
 * Runs the SMTP DATA exchange as a phase counter shared by waitAndAdvance, writeData and
 * readReply. Phase 1 sends the command text, a 354 reply moves it to phase 2, phase 2 sends the
 * body and a line holding a single dot, and a 250 reply moves it to phase 3. Any other reply
 * throws. Codes below 400 are reported as a protocol violation, and codes of 400 or more are
 * reported with the server's code and message.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class SmtpDataCommand extends SmtpCommand
{
    /**
     * Volatile because the phase is read and changed by the waiting step as well as by the write
     * and read steps.
     */
    private volatile int phase = 0;
    private volatile byte[] dataBytes;

    /**
     * Initializes a new instance of the SmtpDataCommand class with data bytes.
     */
    public SmtpDataCommand(CancelableCommand owner, byte[] dataBytes)
    {
        super(StringDecoder.decode(new byte[] {  }), owner);
        this.dataBytes = dataBytes;
    }

    private Stream dataStream;

    /**
     * Initializes a new instance of the SmtpDataCommand class with a data stream.
     */
    public SmtpDataCommand(CancelableCommand owner, Stream dataStream)
    {
        super(StringDecoder.decode(new byte[] {  }), owner);
        this.dataStream = dataStream;
    }

    /**
     * Waits and advances the execution process.
     */
    @Override
    public void waitAndAdvance()
    {
        // Blocks until the previous step signals completion.
        completedHandler.waitOne();

        switch(phase)
        {
            // The first wake-up only moves into phase 1 and re-arms the handler for the command
            // reply.
            case 0: phase = 1;
                completedHandler.reset();
                break;
            case 1: readReply();
                break;
            case 2:
                break;
			default:
				throw new SmtpException("Unexpected error arisen while operation executing");
        }
    }

    /**
     * Writes data to stream
     */
    @Override
    public void writeData()
    {
        TextBuilder builder = new TextBuilder();
        switch(phase)
        {
            case 1:
                builder.append(getCommandText());
                builder.append(terminator);
                getWriter().write(builder.build());
                break;
            // The body bytes, if any, are followed by the terminator, a dot and another
            // terminator, which closes the data.
            case 2:
                if (dataBytes != null)
                    builder.append(dataBytes);
                builder.append(terminator);
                builder.append('.');
                builder.append(terminator);
                endData(true);
                if (dataStream != null)
                {
                    getWriter().writeStream(dataStream);
                }
                // The stream is written before the builder, so the dot line always follows the
                // streamed body.
                getWriter().write(builder.build());
                break;
            default:
                throw new SmtpException("Unexpected error arisen while operation executing");
        }
    }

    /**
     * Reads the server reply.
     */
    @Override
    public void readReply()
    {
        // The phase is advanced before the reply code is checked, so it has moved on even when an
        // exception is thrown.
        super.readReply();
        switch(phase)
        {
            case 1:
                phase = 2;
                switch(getResponseCode())
                {
                    // Only 354 lets the body be sent in phase 2.
                    case 354: break;
                    default:
						if (getResponseCode() < 400)
							throw new SmtpException("The server committed a protocol violation.", getReplyMessage());
						else
							throw new SmtpException(getResponseCode(), getReplyMessage(), true);
                }
                break;
            case 2:
                phase = 3;
                switch(getResponseCode())
                {
                    // Only 250 accepts the sent body.
                    case 250:
                        break;
                    default:
                        if (getResponseCode() < 400)
                            throw new SmtpException("The server committed a protocol violation.", getReplyMessage());
                        else
                            throw new SmtpException(getResponseCode(), getReplyMessage(), true);
                }
                break;
			default:
				throw new SmtpException("Unexpected error arisen while operation executing");
        }
    }
}
