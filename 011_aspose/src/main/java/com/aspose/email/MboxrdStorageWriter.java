/*
 * Appends one message per call to the stream that the base writer holds. Each message is written
 * as a "From - " line carrying its date, then the message itself, then CRLF, so that consecutive
 * messages stay on separate lines.
 */
package com.aspose.email;

import java.io.OutputStream;

public final class MboxrdStorageWriter extends MboxStorageWriter
{
	private static byte[] fromMarkerBytes = new byte[] { (byte)'F', (byte)'r', (byte)'o', (byte)'m', (byte)' ' };
	MboxrdStorageWriter(com.aspose.email.system.io.Stream stream, boolean leaveOpen)
	{
		super(stream, false);
	}

	public MboxrdStorageWriter(OutputStream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}

	public void writeMessage(MailMessage message)
	{
		com.aspose.email.system.io.Stream ms = this.getStream();

		StringBuffer buffer = new StringBuffer();
		// Formats the separator line; a message dated Monday 5 January 2015 at 09:03:07 gives
		// "From - Mon Jan 05 09:03:07 2015" followed by '\n'.
		com.aspose.email.private_.encoding.StringFormatter.appendFormat(buffer,
			"From - {0}\n", new Object[] { com.aspose.email.system.DateTime.format(message.getDateTimeValue(),
			"ddd MMM dd hh:mm:ss yyyy",
			com.aspose.email.private_.culture.BoundarySeed.getFormatProvider()) });
		// Encoded as ASCII, which the formatted date and the fixed text fit into.
		byte[] firstLine = com.aspose.email.private_.encoding.TextEncoding.getAscii().getBytes(
			buffer.toString());
		ms.write(firstLine, 0, firstLine.length);

		message.writeTo(this.getStream());
		// CRLF after the message body makes the next "From" line begin on a fresh line.
		this.getStream().writeByte((byte)'\r');
		this.getStream().writeByte((byte)'\n');
	}
}
