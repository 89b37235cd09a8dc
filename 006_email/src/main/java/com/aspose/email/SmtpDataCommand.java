/*
 * Drives the SMTP DATA exchange as a state machine over state. waitAndAdvance moves it from 0 to
 * 1. sendCommand sends the command in state 1 and the message body in state 2, and readResponse
 * advances 1 to 2 on 354 and 2 to 3 on 250. The body comes from prefixBytes or a stream, depending
 * on the constructor.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class SmtpDataCommand extends ServerCommand
{
	// 0: initial, 1: command to send, 2: message data to send, 3: finished
	private volatile int state;
	private volatile byte[] prefixBytes;
	private Stream stream;

	public SmtpDataCommand(CompletableCommand owner, byte[] prefix)
	{
		super(zbfa.a(new byte[]{}), owner);
		state = 0;
		this.prefixBytes = prefix;
	}

	public SmtpDataCommand(CompletableCommand owner, Stream stream)
	{
		super(zbfa.a(new byte[]{}), owner);
		state = 0;
		this.stream = stream;
	}

	@Override
	public void waitAndAdvance()
	{
		lock.waitOne();

		switch (state)
		{
			case 0:
				state = 1;
				lock.reset();
				break;
			case 1:
				this.readResponse();
				break;
			case 2:
				break;
			default:
				throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}

	@Override
	public void sendCommand()
	{
		ByteWriter writer = new ByteWriter();
		switch (state)
		{
			case 1:
				writer.writeBytes(this.getCommand());
				writer.writeBytes(commandBytes);
				this.getConnection().send(writer.toByteArray());
				break;
			// Ends the data with a line holding a single '.'. A stream, when given, is sent before
			// the written bytes, so the terminator still comes last.
			case 2:
				if (this.prefixBytes != null)
				{
					writer.writeBytes(this.prefixBytes);
				}
				writer.writeBytes(commandBytes);
				writer.writeChar('.');
				writer.writeBytes(commandBytes);
				this.setFinished(true);
				if (this.stream != null)
				{
					this.getConnection().sendStream(this.stream);
				}

				this.getConnection().send(writer.toByteArray());
				break;
			default:
				throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}

	@Override
	public void readResponse()
	{
		super.readResponse();
		switch (state)
		{
			case 1:
				// State advances before the code is checked, so a rejected reply still moves the
				// command past this step. A code under 400 other than the expected one is a
				// protocol violation; 400 and above is reported with the server's code.
				state = 2;
				switch (this.getResponseCode())
				{
					case 354:
						return;
					default:
						if (this.getResponseCode() < 400)
						{
							throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
						}
						throw new SmtpException(this.getResponseCode(), this.getResponseText(), true);
				}
			case 2:
				state = 3;
				switch (this.getResponseCode())
				{
					case 250:
						return;
					default:
						if (this.getResponseCode() < 400)
						{
							throw new SmtpException("The server committed a protocol violation.", this.getResponseText());
						}
						throw new SmtpException(this.getResponseCode(), this.getResponseText(), true);
				}

			default:
				throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}
}
