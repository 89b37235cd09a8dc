/*
 * Reads mbox data in which a message starts at a line that begins with FromMarker and also
 * contains an asctime timestamp. A line exactly equal to EmptyFromMarkerCRLF, EmptyFromMarkerCR or
 * EmptyFromMarkerLF also starts a message. readMessage buffers a whole message and loads it as a
 * MailMessage, while readMessageInfo buffers only its headers into an MboxMessageInfo. Both share
 * the base stream position and messageIndex with getTotalItemsCount and skipMessages, which count
 * boundaries by the same test without parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public final class MboxrdStorageReader extends MboxStorageReader
{
	public MboxrdStorageReader(InputStream inputStream, MboxLoadOptions loadOptions)
	{
		this(Stream.fromJava(inputStream), loadOptions);
	}

	public MboxrdStorageReader(Stream baseStream, MboxLoadOptions loadOptions)
	{
		super(baseStream, loadOptions);
	}

	public MboxrdStorageReader(String fileName, MboxLoadOptions loadOptions)
	{
		super(fileName, loadOptions);
	}

	@Override
	public MailMessage readNextMessage(String[] entryIdArray)
	{
		return readMessage(entryIdArray, null, -1);
	}

	@Override
	public MailMessage readNextMessage(EmlLoadOptions loadOptions)
	{
		String entryIdArrayCopy = StringHelper.Empty;
		String[] entryIdArray;
// The one-element array acts as an out parameter for the boundary line. Here it is read back into
// a local and not returned.
entryIdArray = new String[] { entryIdArrayCopy };
		MailMessage result = readMessage(entryIdArray, loadOptions, -1);
entryIdArrayCopy = entryIdArray[0];
		return result;
	}
	
	@Override
	MailMessage readMessageAt(EmlLoadOptions loadOptions, int messageIndex)
	{
		String entryIdArrayCopy = StringHelper.Empty;
		String[] entryIdArray;
entryIdArray = new String[] { entryIdArrayCopy };
		MailMessage result = readMessage(entryIdArray, loadOptions, messageIndex);
entryIdArrayCopy = entryIdArray[0];
		return result;
	}
	
	@Override
	public MailMessage readNextMessage(String[] entryIdArray, EmlLoadOptions loadOptions)
	{
		return readMessage(entryIdArray, loadOptions, -1);
	}
	
	@Override
	public MboxMessageInfo nextMessage()
	{
		return readMessageInfo(-1);
	}
	
	@Override
	public MailMessage readNextMessage()
	{
		String entryIdArrayCopy = StringHelper.Empty;
		String[] entryIdArray;
entryIdArray = new String[] { entryIdArrayCopy };
		MailMessage result = readMessage(entryIdArray, null, -1);
entryIdArrayCopy = entryIdArray[0];
		return result;
	}

	@Override
	MboxMessageInfo readMessageInfoAt(int position)
	{
		return readMessageInfo(position);
	}

	/**
	 * Counts boundaries from the current position onward and then restores the position. A
	 * FromMarker line without an asctime timestamp is not counted, so body text starting with that
	 * marker does not add to the total.
	 */
	@Override
	public int getTotalItemsCount()
	{
		int count = 0;
		byte[] line;
		long position = getBaseStream().getPosition();
		while ((line = readLine(getBaseStream())) != null)
		{
			if ((byteArrayStartsFromMarker(line, FromMarker) && containsAsctime(line)) || ByteArrayUtils.bytesEqual(line, EmptyFromMarkerCRLF) || ByteArrayUtils.bytesEqual(line, EmptyFromMarkerCR) || ByteArrayUtils.bytesEqual(line, EmptyFromMarkerLF))
			{
				count++;
			}
		}

		getBaseStream().setPosition(position);
		return count;
	}
	
	/**
	 * Stops one line after the indices-th boundary and pushes that line back. With indices 1, the
	 * next read skips the rest of the first message and starts at the second boundary. If the data
	 * ends first, the position is reset to 0.
	 */
	@Override
	void skipMessages(int indices)
	{
		byte[] line;
		int index = 0;
		while (((line = readLine(getBaseStream())) != null) && index < indices)
		{
			if ((byteArrayStartsFromMarker(line, FromMarker) && containsAsctime(line)) || ByteArrayUtils.bytesEqual(line, EmptyFromMarkerCRLF) || ByteArrayUtils.bytesEqual(line, EmptyFromMarkerCR) || ByteArrayUtils.bytesEqual(line, EmptyFromMarkerLF))
			{
				index++;
			}
		}

		if (line != null)
		{
			getBaseStream().setPosition(getBaseStream().getPosition() - line.length);
		}
		else
		{
			getBaseStream().setPosition(0);
		}
	}
	
	/**
	 * Uses the same guards as readMessage: the 50-message cap under the given status values, and a
	 * target position equal to messageIndex. The body after the first blank line is read but not
	 * kept, so the stream stops at the next boundary.
	 */
	private MboxMessageInfo readMessageInfo(int position)
	{
		String entryId = StringHelper.Empty;

		long location = 0;
		int licenseStatus = getEncodingId();

		if (this.messageIndex >= 50 && (licenseStatus == 1 || (licenseStatus == 0 && LicenseVerifier.getStatus() == 0)))
		{
			return null;
		}
		
		if (position != -1 && this.messageIndex == position)
		{
			return null;
		}
		
		boolean readStarted = false;

		boolean skipLine;

		skipLine = false;
		
		long sectionStartPosition = 0;

		setCurrentDataSize(0);
		MemoryStream messageStream = new MemoryStream();

		try
		{
			byte[] currentLineBuffer = null;
			while ((currentLineBuffer = readLine(getBaseStream())) != null)
			{
				// The test groups as (FromMarker and asctime) or one of the three exact
				// EmptyFromMarker matches, since && binds tighter than ||.
				if (byteArrayStartsFromMarker(currentLineBuffer, FromMarker) && containsAsctime(currentLineBuffer) || ByteArrayUtils.bytesEqual(currentLineBuffer, EmptyFromMarkerCRLF) || ByteArrayUtils.bytesEqual(currentLineBuffer, EmptyFromMarkerCR) || ByteArrayUtils.bytesEqual(currentLineBuffer, EmptyFromMarkerLF))
				{
					Logger.debug(StringHelper.concat(new String[] { zbpi.a(new byte[]{}), NumberFormatter.format(getBaseStream().getPosition()) }));
					readStarted = true;

					entryId = Encoding.getASCII().decode(currentLineBuffer);

					// location is the offset right after the boundary line. It is taken only while
					// the buffer is still empty.
					if (messageStream.getLength() == 0)
					{
						location = getBaseStream().getPosition();
					}

					if (messageStream.getLength() > 0)
					{
						getBaseStream().setPosition(sectionStartPosition);
						break;
					}
				}

				// A line is kept out of the buffer only when it both starts with FromMarker and
				// contains an asctime timestamp. A boundary found through an EmptyFromMarker
				// comparison alone is therefore buffered with the headers.
				if (readStarted && (!byteArrayStartsFromMarker(currentLineBuffer, FromMarker) || !containsAsctime(currentLineBuffer)))
				{
					// Only the header block, up to the first blank line, is collected
					if (StringHelper.areEqual(StringHelper.trim(Encoding.getASCII().decode(currentLineBuffer)), StringHelper.Empty))
					{
						skipLine = true;
					}

					if (!skipLine)
					{
						messageStream.write(currentLineBuffer, 0, currentLineBuffer.length);
					}
				}

				sectionStartPosition = getBaseStream().getPosition();
			}

			if (messageStream.getLength() <= 0)
			{
				return null;
			}

			// messageIndex advances only when headers were actually buffered.
			this.messageIndex++;
			setCurrentDataSize(messageStream.getLength());

			MimeHeaderReader htReader = new MimeHeaderReader(messageStream);
			HeaderCollection htc = htReader.readHeaders();

			HeaderMessage message = new HeaderMessage(htc);

			ByteRecord byteRecord = new ByteRecord((short) 1, location);
			MboxMessageInfo msg = new MboxMessageInfo(message, byteRecord.toString(), entryId);

			if (MeteredLicenseState.isEnabled())
			{
				Metered.recordBytes(getCurrentDataSize());
			}

			return msg;
		}
		finally
		{
			if (messageStream != null)
			{
				messageStream.dispose();
			}
		}
	}
	
	/**
	 * Returns null before reading when the 50-message cap applies or the target position equals
	 * messageIndex. After reading, it returns null when no line following a boundary was buffered.
	 */
	private MailMessage readMessage(String[] entryIdArray, EmlLoadOptions loadOptions, int position)
	{
		entryIdArray[0] = StringHelper.Empty;

		int licenseStatus = getEncodingId();

		if (this.messageIndex >= 50 && (licenseStatus == 1 || (licenseStatus == 0 && LicenseVerifier.getStatus() == 0)))
		{
			return null;
		}

		if (position != -1 && this.messageIndex == position)
		{
			return null;
		}
		boolean readStarted = false;

		long sectionStartPosition = 0;

		setCurrentDataSize(0);
		MemoryStream messageStream = new MemoryStream();

		try
		{
			byte[] currentLineBuffer = null;
			while ((currentLineBuffer = readLine(getBaseStream())) != null)
			{
				if (byteArrayStartsFromMarker(currentLineBuffer, FromMarker) && containsAsctime(currentLineBuffer) || ByteArrayUtils.bytesEqual(currentLineBuffer, EmptyFromMarkerCRLF) || ByteArrayUtils.bytesEqual(currentLineBuffer, EmptyFromMarkerCR) || ByteArrayUtils.bytesEqual(currentLineBuffer, EmptyFromMarkerLF))
				{
					Logger.debug(StringHelper.concat(new String[] { zbpi.a(new byte[]{}), NumberFormatter.format(getBaseStream().getPosition()) }));
					readStarted = true;

					// A boundary that arrives after content has been buffered ends this message.
					// The stream is rewound to that boundary's first byte so the next call starts
					// on it.
					if (messageStream.getLength() > 0)
					{
						getBaseStream().setPosition(sectionStartPosition);
						break;
					}
					else
					{
						entryIdArray[0] = Encoding.getASCII().decode(currentLineBuffer);
					}
				}

				if (readStarted && (!byteArrayStartsFromMarker(currentLineBuffer, FromMarker) || !containsAsctime(currentLineBuffer)))
				{
					messageStream.write(currentLineBuffer, 0, currentLineBuffer.length);
				}

				sectionStartPosition = getBaseStream().getPosition();
			}

			if (messageStream.getLength() <= 0)
			{
				return null;
			}
			this.messageIndex++;
			setCurrentDataSize(messageStream.getLength());

			// Default options here also take preferredTextEncoding, unlike the Mboxo reader.
			// Options supplied by the caller are used unchanged and receive neither setting.
			EmlLoadOptions loadOptionsWithSettings = loadOptions;
			if (loadOptionsWithSettings == null)
			{
				loadOptionsWithSettings = new EmlLoadOptions();
				loadOptionsWithSettings.setEncodingSettings((EncodingSettings) this.encodingSettings);
				loadOptionsWithSettings.setTextEncoding(this.preferredTextEncoding);
			}

			MailMessage message = MailMessage.loadEml(messageStream, loadOptionsWithSettings);

			message.setOwner(encodingSettings);

			// The byte count recorded is the size of the buffered raw text, which includes any
			// buffered EmptyFromMarker line.
			if (MeteredLicenseState.isEnabled())
			{
				Metered.recordBytes(getCurrentDataSize());
			}

			return message;
		}
		finally
		{
			if (messageStream != null)
			{
				messageStream.dispose();
			}
		}
	}
}
