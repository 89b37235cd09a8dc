package com.aspose.email;

import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.DateTime;
import com.aspose.email.private_.globalization.Culture;
import com.aspose.email.private_.text.Context;
import com.aspose.email.private_.text.Formatter;

import java.io.OutputStream;

/** 
 Class implements support for writing messages in MBOXRD format.
 This implementation supports writing multiple letters to
 single stream.
 No escaping for the beginning lines is done, messages written as-is.
*/
public final class MboxrdStorageWriter extends MboxStorageWriter
{
	private static byte[] FROM_PREFIX = new byte[] {0x46, 0x72, 0x6F, 0x6D, 0x20};  //UTF Encoding for "From " separater

	MboxrdStorageWriter(Stream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}

	public MboxrdStorageWriter(OutputStream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}

	public MboxrdStorageWriter(String fileName, boolean leaveOpen)
	{
		super(fileName, leaveOpen);
	}

	public MboxrdStorageWriter(String fileName)
	{
		super(new FileStream(fileName, 3), false);
	}

	/**
	 * Each message is written as a separator line, then the message, then CRLF. The CRLF keeps the
	 * next "From " line at the start of a line.
	 */
	@Override
	public void writeMessage(MailMessage value)
	{
		//write the From header line
		writeFromLine(this.getStream(), value);
		value.writeTo(this.getStream());

		//write empty line at the end
		this.getStream().write((byte)'\r');
		this.getStream().write((byte)'\n');
	}

	private static void writeFromLine(Stream stream, MailMessage value)
	{
		//write From  - [date]
		StringBuilder line = new StringBuilder();
		// The line is "From - " followed by the date as weekday, month, day, time and year, and it
		// ends with a bare '\n'. The result is encoded as ASCII.
		Formatter.appendFormat(line, "From - {0}\n", new Object[]{DateTime.format(value.getDate(), "EEE MMM dd hh:mm:ss yyyy", Culture.DEFAULT)});
		byte[] lineBytes = Context.ascii.encode(line.toString());

		stream.write(lineBytes, 0, lineBytes.length);
	}
}
