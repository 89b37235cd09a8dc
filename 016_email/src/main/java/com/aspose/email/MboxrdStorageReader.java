/*
 * Splits an MBOXRD stream into messages. readNextMessage reads the stream line by line with
 * readLine and treats a line that starts with the From prefix and matches the date pattern as a
 * separator. It buffers the lines between two separators into a MemoryStream and parses that
 * buffer as EML. When the next separator is met, the stream is moved back to that line's start so
 * the following call sees it again.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.java.BitConverter;
import com.aspose.email.private_.diagnostics.Diagnostics;
import com.aspose.email.private_.text.Context;

import java.io.InputStream;
import java.util.ArrayList;

/** 
 Class implements zero or more messages in an MBOXRD storage that has been escaped.
 Messages separated by the string "\r\nFrom ".
*/
public final class MboxrdStorageReader extends MboxStorageReader
{
	private static byte[] FROM_PREFIX = new byte[] {0x46, 0x72, 0x6F, 0x6D, 0x20}; //UTF Encoding for "From " separater
	private static String HEADER_DATE_PATTERN = "(Sun|Mon|Tue|Wed|Thu|Fri|Sat)\\x20(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)\\x20(\\d|\\x20)\\d\\x20\\d\\d:\\d\\d:\\d\\d\\x20\\d\\d\\d\\d";

	MboxrdStorageReader(Stream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}

	public MboxrdStorageReader(InputStream stream, boolean leaveOpen)
	{
		this(Stream.wrap(stream), leaveOpen);
	}

	public MboxrdStorageReader(String fileName, boolean leaveOpen)
	{
		super(fileName, leaveOpen);
	}

	@Override
	public MailMessage readNextMessage()
	{
		// Start of the line just read; it is reset on each call but updated after every buffered
		// line, so it is set whenever the break below runs.
		long lastPosition = 0;
		boolean foundFirstLetter = false;

		MemoryStream ms = new MemoryStream();
		try
		{
			byte[] line;
			while ((line = readLine(this.getStream())) != null)
			{
				if (startsWith(line, FROM_PREFIX) )
				{
					//check that it is the header, not the body of the message, matching by pattern
					if(matchesDateLine(line))
					{
						Diagnostics.warn(StringHelper.concat(new Object[]{"Letter found at:", Long.valueOf(getStream().getPosition())}));
						foundFirstLetter = true;
					
						//if we had a message in the buffer, break and return it
						if(ms.length() > 0)
						{
							getStream().seek(lastPosition);
							break;
						}
					}
				}

				// Lines before the first separator are dropped. For example, given "From a Mon Jan
				// 1 00:00:00 2001", "Subject: x" and then another separator, the first line is
				// skipped, "Subject: x" is buffered, and the third line ends the message.
				if(foundFirstLetter)
				{
					if(startsWith(line, FROM_PREFIX) && matchesDateLine(line))
					{
						continue;
					}
					ms.write(line, 0, line.length);
				}

				lastPosition = getStream().getPosition();
			}

			if(ms.length() > 0)
			{
				return MailMessage.load(ms, MailMessageLoadOptions.getDefaultEml());
			}
		}
		finally
		{
			if (ms != null)
			{
				ms.close();
			}
		}

		// Reached when the stream ended with nothing buffered, so null marks that no messages
		// remain.
		return null;
	}

	private static boolean matchesDateLine(byte[] line)
	{
		if(line == null)
		{
			return false;
		}

		final String lineStr = Context.ascii.decode(line);
		return com.aspose.email.internal.regex.Regex.matches(lineStr, HEADER_DATE_PATTERN);
	}

	private static byte[] readLine(Stream stream)
	{
		ArrayList<Byte> buffer = new ArrayList<Byte>(100);

		int b;
		while ((b = stream.read()) != -1)
		{
			buffer.add((byte)b);

			if (b == '\n')
			{
				break;
			}
		}

		return buffer.size() > 0 ? BitConverter.toByteArray(buffer.toArray(new Byte[buffer.size()])) : null;
	}

	private static boolean startsWith(byte[] bytes, byte[] prefix)
	{
		if ((bytes != null) && (bytes.length >= prefix.length))
		{
			for (int i = 0; i < prefix.length; i++)
			{
				if (bytes[i] != prefix[i])
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}
}
