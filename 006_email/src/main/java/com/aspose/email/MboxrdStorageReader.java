/*
 * Reads messages one at a time from an mbox stream that is split into lines, each ending at a line
 * feed. A line that starts with the separator prefix and matches one of four marker patterns, or
 * that equals the separator line exactly, starts a message. The lines after it are buffered in
 * memory until the next separator or the end of the stream, then parsed as EML. Before returning,
 * the reader rewinds to the next separator, so successive calls walk the storage in order.
 */
package com.aspose.email;

import com.aspose.email.internal.core.LongArrayLookup;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.diagnostics.ErrorLogger;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.strings.Formatter;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public final class MboxrdStorageReader extends MboxStorageReader 
{
	public MboxrdStorageReader(InputStream stream, boolean leaveOpen) {
	super(Stream.fromJava(stream), leaveOpen);
}

	MboxrdStorageReader(Stream baseStream, boolean leaveOpen)
	{
		super(baseStream, leaveOpen);
	}

	/**
	 * Initializes a new instance of the <see cref="MboxrdStorageReader"/> class using the file system.
	 * @param mboxFile mbox file path
	 * @param leaveOpen Set to true to prevent the stream from being disposed after dispose operation.
	 */
	public MboxrdStorageReader(String mboxFile, boolean leaveOpen)
	{
		super(mboxFile, leaveOpen);
	}

	/**
	 * Gets the next Mbox message, as its "From " line and an <see cref="MailMessage"/> instance.
	 * @param fromLine "From" line obtains from underlying stream
	 * @return The next message; or null if there are no messages.
	 */
	@Override
	public final MailMessage readNextMessage(String[] fromLine)
	{
		return readMessage(fromLine);
	}

	@Override
	public final MailMessage readNextMessage()
	{
		// The one-element array acts as an out parameter, and its separator line is dropped.
		String[] fromLine = new String[1]; 
		return readMessage(fromLine);
	}

	/**
	 * Counts the messages in the storage, keeping the current stream position.
	 */
	public final int getTotalItemsCount()
	{
		int itemsCount = 0;
		// The scan reads to the end of the stream, so the start position is saved and then
		// restored at the end of the method.
		long dataOffset = getStream().getPosition();
		byte[] bytes;
		while ((bytes = readLine(getStream())) != null)
		{
			if (MatchesPrefix(bytes, SeparatorPrefixBytes) && isSeparatorLine(bytes) || ByteArrayUtils2.bytesEqual(bytes, SeparatorLineBytes))
				itemsCount++;
		}
		getStream().setPosition(dataOffset);
		return itemsCount;
	}

	private MailMessage readMessage(String[] fromLine)
	{
		// Outputs are reset first, so a call that finds no message leaves an empty from line and a
		// data size of 0.
		fromLine[0] = StringUtils.EMPTY;
		long currentPosition = 0;
		boolean fromFound = false;
		setCurrentDataSize(0);
		MemoryStream eml = new MemoryStream();
		try
		{
			byte[] bytes;
			while ((bytes = readLine(getStream())) != null)
			{
				if (MatchesPrefix(bytes, SeparatorPrefixBytes) && isSeparatorLine(bytes) || ByteArrayUtils2.bytesEqual(bytes, SeparatorLineBytes))
				{
					ErrorLogger.debug(
					StringUtils.concat(new String[]{zbfa.a(new byte[]{}), LongArrayLookup.format(getStream().getPosition())}));
					fromFound = true;
					// A second separator ends the message, and the stream is moved back to the
					// start of that separator line. currentPosition holds the stream position
					// taken after the previous line was read, so the next call reads the separator
					// again.
					if (eml.getLength() > 0)
					{
						getStream().setPosition(currentPosition);
						break;
					}
					fromLine[0] = EncodingHelper.getDefaultEncoding().getString(bytes);
				}
				// Lines before the first separator are dropped. Separator lines that pass the
				// prefix and marker tests are kept out of the message body.
				if (fromFound && (!MatchesPrefix(bytes, SeparatorPrefixBytes) || !isSeparatorLine(bytes)))
				{
					eml.write(bytes, 0, bytes.length);
				}
				currentPosition = getStream().getPosition();
			}

			// Returns null at the end of the stream, or when no separator was found.
			if (eml.getLength() <= 0)
			{
				return null;
			}
			setCurrentDataSize(eml.getLength());

			//Load the next message from a Stream
			final EmlLoadOptions emlLoadOptions = new EmlLoadOptions();
			MailMessage message = MailMessage.loadEml(eml, emlLoadOptions);
			Metered.reportConsumption(this.getCurrentDataSize());
			return message;
		}
		finally
		{
			// The buffer is disposed whether parsing succeeds or throws.
			eml.dispose();
		}
	}
	/**
	 * Decodes the line with the default encoding and tests it against the four marker patterns; a
	 * null line gives false.
	 */
	private static boolean isSeparatorLine(byte[] bytes)
	{
		if (bytes == null)
			return false;

		String line = EncodingHelper.getDefaultEncoding().getString(bytes);
		if (Formatter.matches(line, markerOne) || Formatter.matches(line, markerTwo) ||
			Formatter.matches(line, markerThree) || Formatter.matches(line, markerFour))
		{
			return true;
		}
		return false;
	}

	private static final byte[] SeparatorPrefixBytes = {};

	private static final byte[] SeparatorLineBytes = {};

	private final static String markerOne = zbfa.a(new byte[]{});

	private final static String markerTwo = zbfa.a(new byte[]{});

	private final static String markerThree = zbfa.a(new byte[]{});

	private final static String markerFour = zbfa.a(new byte[]{});

	/**
	 * Each returned line keeps its line feed, and any carriage return before it. A last line
	 * without a line feed is returned as read, and null comes back only when no byte was read.
	 */
	private static byte[] readLine(Stream stream)
	{
		int currentByte;
		List<Byte> lineBytes = new List<Byte>(100);
		while ((currentByte = stream.readByte()) != -1)
		{
			lineBytes.addItem((Byte) ((byte) currentByte));
			// Stop after the line feed.
			if (currentByte == 10)
				break;
		}
		byte[] retVal = null;
		if (lineBytes.size() > 0)
		{
			retVal = new byte[lineBytes.size()];
			Array.copy(Array.boxing(lineBytes.toArray(new Byte[]{})), 0, Array.boxing(retVal), 0, retVal.length);
		}
		return retVal;
	}

	private static boolean MatchesPrefix(byte[] bytes, byte[] prefix)
	{
		if (bytes == null || bytes.length < prefix.length)
			return false;

		int charOffset = 0;

		for (int i = 0; i < prefix.length; i++)
		{
			// A carriage return at index 0 is skipped, and each later byte is then compared with
			// the prefix shifted by one.
			if (i == 0 && bytes[i] == 0x0D)
			{
				charOffset++;
				continue;
			}

			if (bytes[i] != prefix[i - charOffset])
				return false;
		}
		return true;
	}
}
