package com.aspose.email;

import java.io.ByteArrayOutputStream;

/**
 * "DATA": once the server answers 354 the message is written with every line that starts with a dot
 * doubled (RFC 5321 4.5.2) and ended by CRLF "." CRLF; the server then answers 250.
 */
class SmtpDataCommand extends SmtpCommand
{
	private final byte[] data;

	public SmtpDataCommand(CompletableImapOperation operation, byte[] data)
	{
		super("DATA", operation);
		this.data = data == null ? new byte[0] : data;
	}

	/** The message with its dots doubled at line starts and the end-of-data line. */
	static byte[] toTransparentData(byte[] data)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 16);
		boolean lineStart = true;
		for (byte b : data)
		{
			if (lineStart && b == '.')
			{
				out.write('.');
			}
			out.write(b);
			lineStart = b == '\n';
		}
		if (data.length > 0 && !lineStart)
		{
			out.write('\r');
			out.write('\n');
		}
		out.write('.');
		out.write('\r');
		out.write('\n');
		return out.toByteArray();
	}

	@Override
	public void processResponse()
	{
		if (getReplyCode() == 354)
		{
			// the go-ahead: write the message, then read the reply to it
			getTransport().write(toTransparentData(data));
			setResponse(((SmtpResponseReader) getTransport().getSink()).readTokens());
		}
		super.processResponse();
	}

	@Override
	public void checkReply()
	{
		super.checkReply();
		if (getReplyCode() == 250)
		{
			return;
		}
		if (getReplyCode() < 400)
		{
			throw new SmtpException("The server committed a protocol violation.", getReplyText());
		}
		throw new SmtpException(getReplyCode(), getReplyText(), true);
	}
}
