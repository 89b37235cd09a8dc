/*
 * Reads messages one at a time from an mbox stream that the base reader owns. Each call scans the
 * stream line by line and treats a line that starts with "From " and matches the date pattern as a
 * message separator. It buffers every line from the first separator up to the next one, then
 * rewinds the stream to that next separator so the following call starts there. The buffered bytes
 * are parsed as EML, and null is returned once no separator is found before end of stream.
 */
package com.aspose.email;

import java.io.InputStream;
import java.util.ArrayList;

public final class MboxrdStorageReader extends MboxStorageReader
{
	/**
	 * Compared byte by byte against the start of every line read.
	 */
	private static byte[] fromMarkerBytes = new byte[] { (byte)'F', (byte)'r', (byte)'o', (byte)'m', (byte)' ' };

	/**
	 * Weekday, month, a day that is either two digits or a space plus a digit, the time, then a
	 * four-digit year, each separated by one space; for example "Mon Jan  5 09:03:07 2015".
	 */
	private static String dateLinePattern = 
		"(Sun|Mon|Tue|Wed|Thu|Fri|Sat)\\x20(Jan|Feb|Mar|Apr|May|Jun" +
		"|Jul|Aug|Sep|Oct|Nov|Dec)\\x20(\\d|\\x20)\\d\\x20\\d\\d:\\d\\d:\\d\\d\\x20\\d\\d\\d\\d";

	MboxrdStorageReader(com.aspose.email.system.io.Stream stream, boolean leaveOpen)
	{
		super(stream, leaveOpen);
	}

	public MboxrdStorageReader(InputStream stream, boolean leaveOpen)
	{
		this(com.aspose.email.private_.streams.StreamConverter.fromInputStream(stream), leaveOpen);
	}

	public MailMessage readNextMessage()
	{
		// Stream position just after the last line that was consumed, so the stream can be rewound
		// to the start of the line being examined.
		long lastPosition = 0;

		// Stays false until the first separator is seen, so any bytes before it are skipped.
		boolean readingMessage = false;
		com.aspose.email.system.io.Stream messageStream = new com.aspose.email.system.io.MemoryStream();
		try
		{
			while (true)
			{
				// read one line at a time to find message beginning and end
				byte[] line = null;
				{
					byte[] lineMemBlock = null;

					{
						int cur;
						com.aspose.email.system.io.Stream ms = this.getStream();
						ArrayList result = new ArrayList(100);
						// Collects bytes up to and including '\n'; the final line of the stream
						// may end without one.
						while ((cur = ms.readByte()) != -1)
						{
							result.add((byte)cur);
							if (cur == '\n')
								break;
						}
						// Null only when not even one byte could be read, which ends the scan.
						lineMemBlock = (result.size() > 0)
							? com.aspose.ms.java.BinaryConverter.unboxBytes((Byte[])result.toArray(
							new Byte[result.size()]))
							: null;
					}

					line = lineMemBlock;
				}
				if (line == null)
					break;

				if (MboxrdStorageReader.startsWith(line, fromMarkerBytes)
					&& isValidDateLine(line))
				{
					com.aspose.email.private_.diagnostics.Assertions.trace("Letter found at:"
						+ this.getStream().getPosition());

					readingMessage = true;
					// A separator that arrives after content belongs to the next message, so the
					// stream is moved back to the start of this line and the next call reads it as
					// its own first line.
					if (messageStream.getLength() > 0)
					{
						this.getStream().setPosition(lastPosition);
						break;
					}
				}
				if (readingMessage)
				{
					// The separator line itself is kept as the first line of the buffered message.
					messageStream.write(line, 0, line.length);
				}

				lastPosition = this.getStream().getPosition();
			}
			// An empty buffer means no separator was found before end of stream.
			if (messageStream.getLength() > 0)
				return MailMessage.load(messageStream, MessageFormat.getEml());

			return null;
		}
		finally
		{
			messageStream.close();
		}
	}

	private static boolean isValidDateLine(byte[] line)
	{
		if (line == null)
			return false;

		// The raw line bytes, including the trailing newline, are decoded as ASCII before
		// matching.
		return com.aspose.email.private_.util.PatternMatcher.isMatch(
			com.aspose.email.private_.encoding.TextEncoding.getAscii().getString(line), dateLinePattern);
	}

	private static boolean startsWith(byte[] arr, byte[] seq)
	{
		// Null input or a line shorter than the marker cannot match.
		if (arr == null || (arr.length < seq.length))
			return false;

		for (int i = 0; i < seq.length; i++)
		{
			if (arr[i] != seq[i])
				return false;
		}

		return true;
	}
}
