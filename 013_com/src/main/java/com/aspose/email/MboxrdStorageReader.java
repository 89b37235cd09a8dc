/*
 * Reads an mbox stream in which an entry starts at a line that begins with FromMarker and contains
 * an asctime date, or at a line exactly equal to EmptyFromMarkerCRLF, EmptyFromMarkerCR or
 * EmptyFromMarkerLF. A line that begins with FromMarker but has no asctime date is not a boundary
 * and stays in the entry's content. readMessage buffers the lines between boundaries and loads
 * them as a MailMessage. readMessageInfo keeps only the header lines for an MboxMessageInfo. Both
 * rewind the base stream to the next boundary line, so calls walk the file in order and advance
 * the inherited messageIndex.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.logging.Logger;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Represents MBOXRD storage item reader.
 */
public final class MboxrdStorageReader extends MboxStorageReader {

	public MboxrdStorageReader(InputStream stream, MboxLoadOptions options) {
		this(Stream.fromJava(stream), options);
	}


	public MboxrdStorageReader(Stream stream, MboxLoadOptions options) {
		super(stream, options);
	}

	public MboxrdStorageReader(String fileName, MboxLoadOptions options) {
		super(fileName, options);
	}

	/**
	 * Reads the next message from input stream.
	 */
	@Override
	public MailMessage readNextMessage(String[] fromMarker) {
		return readMessage(fromMarker, null, -1);
	}

	/**
	 * Reads the next message from input stream.
	 */
	@Override
	public MailMessage readNextMessage(EmlLoadOptions emlLoadOptions) {
		return readMessage(new String[]{StringHelper.EMPTY}, emlLoadOptions, -1);
	}

	@Override
	MailMessage readMessageAt(EmlLoadOptions emlLoadOptions, int i) {
		// readMessage always writes slot 0 of its array, so a throwaway one-element array is
		// supplied when the caller does not want the marker text.
		return readMessage(new String[]{StringHelper.EMPTY}, emlLoadOptions, i);
	}

	/**
	 * Reads the next message from input stream.
	 */
	@Override
	public MailMessage readNextMessage(String[] fromMarker, EmlLoadOptions emlLoadOptions) {
		return readMessage(fromMarker, emlLoadOptions, -1);
	}

	@Override
	public MboxMessageInfo nextMessage() {
		return readMessageInfo(-1);
	}

	/**
	 * Reads the next message from input stream.
	 */
	@Override
	public MailMessage readNextMessage() {
		return readMessage(new String[]{StringHelper.EMPTY}, null, -1);
	}

	@Override
	MboxMessageInfo readMessageInfoAt(int i) {
		return readMessageInfo(i);
	}

	@Override
	public int getTotalItemsCount() {
		int count = 0;

		long position = getBaseStream().getPosition();
		byte[] lineBytes = null;
		while ((lineBytes = readLine(getBaseStream())) != null) {
			// The same four-way boundary test appears in skipMessages, readMessageInfo and
			// readMessage; changing it here alone would make the count disagree with what the
			// readers return.
			if ((byteArrayStartsFromMarker(lineBytes, FromMarker) && containsAsctime(lineBytes)) ||
					ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerCRLF) || ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerCR) || ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerLF)) {
				count++;
			}
		}

		// Counting starts from the current position, and that position is restored, so the result
		// covers only entries not yet read.
		getBaseStream().setPosition(position);

		return count;
	}

	@Override
	void skipMessages(int count) {
		int currentIndex = 0;

		byte[] lineBytes = null;
		// The loop reads one line past the count-th boundary before stopping, then rewinds that
		// line. The stream is left just after the boundary, so the next read skips that entry's
		// lines up to the following boundary and count entries are passed over. At end of stream
		// the position returns to 0.
		while ((lineBytes = readLine(getBaseStream())) != null && currentIndex < count) {
			if ((byteArrayStartsFromMarker(lineBytes, FromMarker) && containsAsctime(lineBytes)) ||
					ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerCRLF) || ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerCR) || ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerLF)) {
				currentIndex++;
			}
		}

		// reset stream to previous line position
		if(lineBytes != null){
			getBaseStream().setPosition(getBaseStream().getPosition() - lineBytes.length);
		} else {
			getBaseStream().setPosition(0);
		}

	}

	private MboxMessageInfo readMessageInfo(int messageIndex) {
		String fromMarker = StringHelper.EMPTY;
		long entryId = 0;

		int inititializationState = (getDataPosition());
		// After 50 entries, null is returned when getDataPosition gives 1, or when it gives 0 and
		// checkLicenseStatus returns 0.
		if (this.messageIndex >= 50 && (inititializationState == 1 || (inititializationState == 0 && LicenseVerifier.checkLicenseStatus() == 0))) {
			return null;
		}

		// -1 means the next entry. An explicit index equal to the count already read yields null.
		if(messageIndex != -1 && this.messageIndex == messageIndex) {
			return null;
		}

		long currentLinePosition = 0;
		boolean startMessageFound = false;
		boolean bodyFound = false;

		setCurrentDataSize(0);
		MemoryStream baseStream = new MemoryStream();
		try {
			byte[] lineBytes = null;
			while ((lineBytes = readLine(getBaseStream())) != null) {
				if ((byteArrayStartsFromMarker(lineBytes, FromMarker) && containsAsctime(lineBytes)) ||
						ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerCRLF) || ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerCR) || ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerLF)) {
					Logger.debug(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), LongParser.toString(getBaseStream().getPosition())}));
					startMessageFound = true;
					fromMarker = Encodings.getDefault().getString(lineBytes);

					// Only a boundary met while the buffer is empty sets entryId: the offset just
					// past that line, where this entry's headers begin.
					if(baseStream.getLength() == 0) {
						entryId = getBaseStream().getPosition();
					}

					if (baseStream.getLength() > 0) {
						getBaseStream().setPosition(currentLinePosition);
						break;
					}
				}
				if (startMessageFound && !(byteArrayStartsFromMarker(lineBytes, FromMarker) && containsAsctime(lineBytes))) {
					// a blank line ends the header block; only the headers are kept
					String s = Encodings.getDefault().getString(lineBytes);
					// Trimming makes a whitespace-only line end the header block too. After that,
					// lines are read only to find the next boundary.
					if (StringHelper.areEqual(StringHelper.trim(s), StringHelper.EMPTY))
						bodyFound = true;

					if (!bodyFound)
						baseStream.write(lineBytes, 0, lineBytes.length);
				}
				currentLinePosition = getBaseStream().getPosition();
			}

			// A boundary with nothing after it before the next one, or no boundary at all, gives
			// null without advancing messageIndex.
			if (baseStream.getLength() <= 0) {
				return null;
			}

			this.messageIndex++;
			// The reported size is the header bytes kept, not the whole entry.
			setCurrentDataSize(baseStream.getLength());

			HeaderCollection headers = new HeaderParser(baseStream).readHeaders();
			MessageHeaders message = new MessageHeaders(headers);

			RecordHeader recordHeader = new RecordHeader((short) 1, entryId);
			MboxMessageInfo messageInfo = new MboxMessageInfo(message, recordHeader.toString(), fromMarker);

			if (MeteredState.isEnabled()) {
				Metered.reportBytesUsed(getCurrentDataSize());
			}
			return messageInfo;
		} finally {
			if (baseStream != null) {
				baseStream.dispose();
			}
		}
	}

	private MailMessage readMessage(String[] fromMarker, EmlLoadOptions emlLoadOptions, int messageIndex) {
		// Cleared first so that null returns leave an empty marker. A null or empty array throws
		// here.
		fromMarker[0] = StringHelper.EMPTY;

		int inititializationState = (getDataPosition());
		if (this.messageIndex >= 50 && (inititializationState == 1 || (inititializationState == 0 && LicenseVerifier.checkLicenseStatus() == 0))) {
			return null;
		}

		if(messageIndex != -1 && this.messageIndex == messageIndex) {
			return null;
		}

		long currentLinePosition = 0;
		boolean startMessageFound = false;

		setCurrentDataSize(0);
		MemoryStream baseStream = new MemoryStream();
		try {
			byte[] lineBytes = null;
			while ((lineBytes = readLine(getBaseStream())) != null) {
				if ((byteArrayStartsFromMarker(lineBytes, FromMarker) && containsAsctime(lineBytes)) ||
						ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerCRLF) || ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerCR) || ByteArrayHelper.bytesEqual(lineBytes, EmptyFromMarkerLF)
					) {
					Logger.debug(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), LongParser.toString(getBaseStream().getPosition())}));
					startMessageFound = true;
					// While the buffer is empty, a boundary only records its text, so consecutive
					// boundaries with nothing between them collapse into one entry that keeps the
					// last boundary's text. Otherwise the stream rewinds to this line's start for
					// the next call.
					if (baseStream.getLength() > 0) {
						getBaseStream().setPosition(currentLinePosition);
						break;
					} else {
						fromMarker[0] = Encodings.getDefault().getString(lineBytes);
					}

				}
				if (startMessageFound && !(byteArrayStartsFromMarker(lineBytes, FromMarker) && containsAsctime(lineBytes))) {

					baseStream.write(lineBytes, 0, lineBytes.length);
				}
				currentLinePosition = getBaseStream().getPosition();
			}

			// Reaching the end with an empty buffer yields null and leaves messageIndex unchanged.
			if (baseStream.getLength() <= 0) {
				return null;
			}

			this.messageIndex++;
			setCurrentDataSize(baseStream.getLength());
			EmlLoadOptions mailMessageLoadOptions = emlLoadOptions;
			// Default options carry this reader's dataContext and preferredTextEncoding.
			// Caller-supplied options are used as given, so the reader's preferred encoding is not
			// applied to them.
			if (mailMessageLoadOptions == null) {
				mailMessageLoadOptions = new EmlLoadOptions();
				mailMessageLoadOptions.setDataContext((DataContext) dataContext);
				mailMessageLoadOptions.setPreferredEncoding(preferredTextEncoding);
			}
			MailMessage eml = MailMessage.loadEml(baseStream, mailMessageLoadOptions);
			eml.setDataContext(dataContext);

			if (MeteredState.isEnabled()) {
				// Reports the buffered entry size set just above.
				Metered.reportBytesUsed(getCurrentDataSize());
			}
			return eml;
		} finally {
			if (baseStream != null) {
				// Releases the buffer on every path, including early nulls and loadEml failures.
				baseStream.dispose();
			}
		}
	}
}
