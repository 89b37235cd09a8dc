/*
 * Reads email messages and related items from a gzip-compressed tar archive, either one message at
 * a time or by exporting the whole archive to a folder. Each entry is read as a 512-byte tar
 * header: a 100-byte name, 24 skipped bytes, a 12-byte octal size and 376 further bytes. The body
 * follows, padded to the next 512-byte boundary. TgzReader delegates all stream work to the nested
 * TgzEnumerator, which owns the stream and the buffered decompressing reader. readNextMessage
 * advances forward through hasNext, while exportTo and getTotalItemsCount rewind to the first
 * entry before and after scanning, so calling them mid-iteration restarts message reading from the
 * start. The enumerator's itemCounter is read by the outer class's license check.
 */
package com.aspose.email;

import com.aspose.email.internal.compression.GzipWriter;
import com.aspose.email.internal.compression.CompressionException;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.text.Encodings;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.binaryio.DirectoryHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

/**
 * Provides methods to read from TGZ files.
 */
public class TgzReader implements com.aspose.email.system.IDisposable,
	java.io.Closeable
{
	/**
	 * Owns the underlying stream; disposing this reader closes that stream, including one passed
	 * in by the caller.
	 */
	private final TgzEnumerator reader;
	/**
	 * Directory part of the last message entry's archive path; null after readNextMessage returns
	 * false.
	 */
	private String currentDirectory;
	private MailMessage currentMessage;
	/**
	 * Passed to the enumerator's export, attached to every message read, and unwrapped by both
	 * license checks.
	 */
	private ChecksummedValue progress;

	/**
	 * Opens the named file for reading; a null or empty name throws ArgumentNullException before
	 * any file is touched.
	 */
	public TgzReader(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
				ResourceStringDecoder.decode(new byte[]{}));
		}

		FileStream stream = FileHelper.openRead(fileName);
		// Throws ArgumentException if the opened stream cannot seek, because reset depends on
		// seeking back to 0.
		this.reader = new TgzEnumerator(stream);
	}

	public TgzReader(com.aspose.email.system.io.Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
				ResourceStringDecoder.decode(new byte[]{}));
		}

		// The caller's stream must be seekable, and it is closed when this reader is disposed.
		this.reader = new TgzEnumerator(stream);
	}

	/**
	 * Gets the directory of the archive entry from which the current message was read.
	 * 
	 * @return String
	 */
	public final String getCurrentDirectory()
	{
		return this.currentDirectory;
	}

	/**
	 * Gets the message, being read. Returns a MailMessage object.
	 * 
	 * @return MailMessage
	 */
	public final MailMessage getCurrentMessage()
	{
		return this.currentMessage;
	}

	/**
	 * Exports contents of the archive specified to given path.
	 * 
	 * @param destPath Path to export to.
	 */
	public final void exportTo(String destPath)
	{
		if (StringHelper.isNullOrEmpty(destPath))
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}),
				ResourceStringDecoder.decode(new byte[]{}));
		}
		// The enumerator resets to the first entry before and after exporting, so any in-progress
		// readNextMessage sequence starts over afterwards.
		this.reader.exportTo2(destPath, this.progress);
	}

	/**
	 * Returns total items count in this archive.
	 */
	public final int getTotalItemsCount()
	{
		// Scans the whole archive and rewinds, so the next readNextMessage returns the first
		// message again.
		return this.reader.countItems();
	}

	/**
	 * Reads next message from the archive.
	 * 
	 * @return true if a message was read; false when there are no more
	 * messages to read.
	 */
	public final boolean readNextMessage()
	{
		// isCanceled is true when hasNext parsed a message entry and false at the end of the
		// archive.
		boolean isCanceled = this.reader.hasNext();

		// Check License Object...
		if (this.reader.itemCounter == 0x33)
		{

			// Runs only when exactly 0x33 (51) message entries have been read; depending on
			// unwrapValue's result and, for result 0, the license status, the read is reported as
			// finished.
			byte[][] buffer = new byte[][]{null};
			ChecksummedValue tempVar = this.progress;
			byte[] data = buffer[0];
			int tempVar2 = ChecksummedValue.unwrapValue(tempVar, buffer);
			data = buffer[0];
			switch (tempVar2)
			{
				case -1:
					break;
				case 0:
					if (LicenseVerifier.checkLicenseStatus() == 0)
					{
						isCanceled = false;
					}
					break;
				case 1:
					isCanceled = false;
					break;
			}
		}

		// getMessage and getFileName are only valid after hasNext returned true, so they are read
		// only in this branch.
		if (isCanceled)
		{
			this.currentMessage = this.reader.getMessage();
			this.currentMessage.setChecksummedValue(this.progress);
			// Holds the directory of the entry path, computed in hasNext, not the full entry name.
			this.currentDirectory = this.reader.getFileName();
		}
		else
		{
			// Clearing both values lets callers detect the end without relying on the return
			// value.
			this.currentMessage = null;
			this.currentDirectory = null;
		}

		return isCanceled;
	}

	/**
	 * Disposes the reader, its underlying stream and the current message.
	 */
	@Override
	public final void dispose()
	{
		// Disposes the enumerator first, which closes the underlying stream, then the last message
		// handed out.
		if (reader != null)
		{
			reader.dispose();
		}

		if (currentMessage != null)
		{
			currentMessage.dispose();
		}
	}

	/** 
	 Releases all resources used by this object.
	 
	*/
	@Override
	public void close()
	{
		this.dispose();
	}

	/**
	 * Walks tar entries over the decompressed stream, keeping position, the last parsed message
	 * and a count of matched items; every public scan except hasNext begins and ends with reset.
	 */
	private static class TgzEnumerator implements com.aspose.email.system.collections.generic.IGenericEnumerator
	{
		private static final String messageMarker = ResourceStringDecoder.decode(new byte[]{});
		private static final String contactMarker = ResourceStringDecoder.decode(new byte[]{});
		private static final String alternateContactMarker = ResourceStringDecoder.decode(new byte[]{});

		/**
		 * Raw seekable stream that reset seeks back to position 0.
		 */
		private com.aspose.email.system.io.Stream stream;
		/**
		 * Buffered reader over the gzip stream; setPosition on it is used to undo a 100-byte
		 * look-ahead into the next header.
		 */
		private RewindableBufferedStream reader;
		/**
		 * Holds the 100-byte name field, reused for the 12-byte size field.
		 */
		private final byte[] headerBuffer = new byte[100];
		/**
		 * Scratch space for header bytes that are skipped; 4000 bytes covers the 376-byte header
		 * tail and any padding of at most 511 bytes.
		 */
		private byte[] dataBuffer = new byte[4000];
		private String fileName;
		private MailMessage message;
		/**
		 * Incremented once per matched item by hasNext and exportTo2, and zeroed by reset.
		 */
		private int itemCounter;

		public TgzEnumerator(com.aspose.email.system.io.Stream stream)
		{
			if (!stream.canSeek())
			{
				throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
					ResourceStringDecoder.decode(new byte[]{}));
			}

			this.stream = stream;
			// Wraps the stream in GzipWriter mode 1 with a 4096-byte rewindable buffer; reset
			// rebuilds this same chain.
			reader = new RewindableBufferedStream(
				new GzipWriter(this.stream, 1), 4096);
		}

		public final MailMessage getMessage()
		{
			return message;
		}

		public final String getFileName()
		{
			return fileName;
		}

		/**
		 * Continues from the current position without resetting, skipping non-message entries
		 * until a message entry is parsed or an all-blank name marks the end.
		 */
		@Override
		public final boolean hasNext()
		{
			while (true)
			{
				reader.read(headerBuffer, 0, 100);

				// GZipped tar header has filename fixed at 100 bytes.
				String tempFileName = Encodings.ascii().getString(
					headerBuffer);
				// Removes NUL padding so a name shorter than 100 bytes compares correctly.
				tempFileName = StringHelper.trimChars(tempFileName,
					new char[] { (char)0x0 });

				if (StringHelper.isNullOrEmpty(StringHelper.trim(tempFileName)))
				{
					// An empty filename means end of input.
					return false;
				}
				// Skips 24 bytes of header fields before the 12-byte size field.
				reader.read(dataBuffer, 0, 24);

				reader.read(headerBuffer, 0, 12);
				// The size is octal text; for example "00000001750" trimmed and parsed in base 8
				// gives 1000 bytes.
				long tempFileSize = ByteStringConverter.toInt64(
					StringHelper.trim(StringHelper.trimChars(Encodings.ascii().getString(headerBuffer, 0, 12), new char[]{'\0'})), 0x8);

				// Skips the last 376 header bytes: 100 + 24 + 12 + 376 = 512, one full header
				// block.
				reader.read(dataBuffer, 0, 376);

				fileName = FileSystemPaths.getDirectoryName(tempFileName);

				// The whole entry body is buffered in memory; a size above the int range is cast
				// to int.
				byte[] tempBuffer = new byte[(int) tempFileSize];

				// Message entries are parsed and returned; every other entry's body is consumed so
				// the stream stays aligned on the next header.
				if (StringHelper.endsWith(tempFileName, messageMarker))
				{
					MemoryStream inputStream_x = new MemoryStream();
					try
					{
						reader.read(tempBuffer, 0, tempBuffer.length);
						inputStream_x.write(tempBuffer, 0, tempBuffer.length);
						message = MailMessage.readFrom(inputStream_x);
						// Aligns to the next 512-byte boundary so the following call starts at a
						// header.
						skipPadding();

						// Counted only after a successful parse, so an exception from readFrom
						// leaves the count unchanged.
						++itemCounter;

						return true;
					}
					finally
					{
						if (inputStream_x != null)
						{
							inputStream_x.dispose();
						}
					}
				}
				else
				{
					reader.read(tempBuffer, 0, tempBuffer.length);
					skipPadding();
				}
			}
		}

		/**
		 * Writes each recognised entry under destPath, choosing the extraction routine by the
		 * entry name; entries matching no rule are read and discarded.
		 */
		public final void exportTo2(String destPath, ChecksummedValue progress)
		{
			reset();

			while (true)
			{
				// Names are decoded as UTF-8 here, whereas hasNext decodes them as ASCII.
				reader.read(headerBuffer, 0, 100);

				// GZipped tar header has filename fixed at 100 bytes.
				String tempFileName2 = Encodings.utf8().getString(
					headerBuffer);
				tempFileName2 = StringHelper.trimChars(tempFileName2,
					new char[] { (char)0x0 });

				// An empty filename indicates end of input data.
				if (StringHelper.isNullOrEmpty(StringHelper.trim(tempFileName2)))
				{
					break;
				}

				String[] fileNameRef = new String[]{null};
				// Runs for every entry, including discarded ones, so each entry path is checked
				// against destPath and its directory is created before the body is read.
				long fileSize2 = readHeaderSize(headerBuffer, tempFileName2, destPath, fileNameRef);
				String fileName = fileNameRef[0];
				// Message entries are copied byte for byte; the other branches convert the body
				// before saving.
				if (StringHelper.endsWith(tempFileName2, messageMarker))
				{
					writeFile(fileName, fileSize2);
					++itemCounter;
				}
				else if (StringHelper.startsWith(tempFileName2, contactMarker) || StringHelper.startsWith(tempFileName2, alternateContactMarker))
				{
					// The extract routines may consume a following companion entry and then update
					// the name and size through these one-element arrays.
					fileNameRef = new String[]{fileName};
					long[] fileSizeRef2 = new long[]{fileSize2};
					extractRaw(destPath, tempFileName2, fileNameRef, fileSizeRef2);
					fileName = fileNameRef[0];
					fileSize2 = fileSizeRef2[0];
					++itemCounter;
				}
				else if (StringHelper.contains(tempFileName2, ResourceStringDecoder.decode(new byte[]{})))
				{
					fileNameRef = new String[]{fileName};
					long[] fileSizeRef2 = new long[]{fileSize2};
					extractMessage(destPath, tempFileName2, fileNameRef, fileSizeRef2);
					fileName = fileNameRef[0];
					fileSize2 = fileSizeRef2[0];
					++itemCounter;
				}
				else if (StringHelper.startsWith(tempFileName2, ResourceStringDecoder.decode(new byte[]{})))
				{
					fileNameRef = new String[]{fileName};
					long[] fileSizeRef2 = new long[]{fileSize2};
					extractTask(destPath, tempFileName2, fileNameRef, fileSizeRef2);
					fileName = fileNameRef[0];
					fileSize2 = fileSizeRef2[0];
					++itemCounter;
				}
				else
				{
					// Unrecognised entries are consumed only to advance the stream.
					byte[] tempBuffer = new byte[(int) fileSize2];
					reader.read(tempBuffer, 0, tempBuffer.length);
				}

				// After an extract routine has already aligned the stream, this call skips 0 bytes
				// because the position is a multiple of 512.
				skipPadding();

				// At exactly 0x32 (50) exported items, unwrapValue's result and, for result 0, the
				// license status decide whether exporting stops early.
				if (itemCounter == 0x32)
				{

					// Check License Object               
					byte[][] buffer = new byte[][]{null};
					ChecksummedValue tempVar = progress;
					byte[] data = buffer[0];
					int tempVar2 = ChecksummedValue.unwrapValue(tempVar, buffer);
					data = buffer[0];
					boolean switch_12 = false;
					switch (tempVar2)
					{
						case -1:
							break;
						case 0:
							if (LicenseVerifier.checkLicenseStatus() == 0)
							{
								switch_12 = true;
							}
							break;
						case 1:
							switch_12 = true;
							break;
					}

					if (switch_12)
					{
						break;
					}
				}
			}

			// Leaves the reader positioned at the first entry for later calls.
			reset();
		}

		/**
		 Counts the items in the archive.
		 
		 @return the number of items
		*/
		public final int countItems()
		{
			// Counts message entries and contact-like entries; a contact-like entry whose name has
			// the checked suffix absorbs one following companion entry, so the pair counts as one
			// item.
			reset();
			int count = 0;
			while (true)
			{
				reader.read(headerBuffer, 0, 100);

				// GZipped tar header has filename fixed at 100 bytes.
				String tempFileName = Encodings.utf8().getString(
					headerBuffer);
				tempFileName = StringHelper.trimChars(tempFileName,
					new char[] { (char)0x0 });

				// An empty filename indicates end of input data.
				if (StringHelper.isNullOrEmpty(StringHelper.trim(tempFileName)))
				{
					break;
				}

				// The size field is read before the 376-byte skip because the skip reuses
				// dataBuffer, not headerBuffer.
				reader.read(dataBuffer, 0, 24);

				reader.read(headerBuffer, 0, 12);
				reader.read(dataBuffer, 0, 376);
				long tempFileSize = ByteStringConverter.toInt64(
					StringHelper.trim(StringHelper.trimChars(Encodings.ascii().getString(headerBuffer, 0, 12), new char[]{'\0'})), 0x8);

				byte[] tempBuffer = new byte[(int) tempFileSize];
				if (StringHelper.endsWith(tempFileName, messageMarker))
				{
					reader.read(tempBuffer, 0, (int) tempFileSize);
					count++;
				}
				else if (StringHelper.startsWith(tempFileName, contactMarker) || StringHelper.startsWith(tempFileName, alternateContactMarker) || StringHelper.contains(tempFileName, ResourceStringDecoder.decode(new byte[]{})))
				{
					reader.read(tempBuffer, 0, (int) tempFileSize);

					if (StringHelper.endsWith(tempFileName, ResourceStringDecoder.decode(new byte[]{})))
					{
						skipPadding();
						// Remembers the aligned position so the look-ahead header read can be
						// undone.
						long curPos = reader.getPosition();
						reader.read(headerBuffer, 0, 100);

						// GZipped tar header has filename fixed at 100 bytes.
						String hFileName = Encodings.utf8().getString(
							headerBuffer);
						hFileName = StringHelper.trimChars(hFileName,
							new char[] { (char)0x0 });

						// The next entry is treated as a companion only when its name is a prefix
						// of the current name; otherwise the reader rewinds so the main loop reads
						// that header normally.
						if (StringHelper.isNullOrEmpty(hFileName) || !StringHelper.startsWith(tempFileName, hFileName))
						{
							reader.setPosition(curPos);
						}
						else
						{
							// Consumes the companion's header and body so it is not counted again.
							reader.read(dataBuffer, 0, 24);

							reader.read(headerBuffer, 0, 12);
							reader.read(dataBuffer, 0, 376);
							tempFileSize = ByteStringConverter.toInt64(
								StringHelper.trim(StringHelper.trimChars(Encodings.ascii().getString(headerBuffer, 0, 12), new char[]{'\0'})), 0x8);

							tempBuffer = new byte[(int) (tempFileSize)];
							reader.read(tempBuffer, 0, (int) tempFileSize);
						}
					}

					count++;
				}
				else
				{
					// Non-matching entries still need their bodies read to reach the next header.
					reader.read(tempBuffer, 0, (int) tempFileSize);
				}

				skipPadding();
			}

			reset();
			return count;
		}

		/**
		 * Converts an entry to an appointment file, using a companion entry when one follows; the
		 * output name is derived from the destination path before readHeaderSize can overwrite
		 * fileNameRef.
		 */
		private void extractMessage(String destPath, String fileName, String[] fileNameRef, long[] fileSizeRef)
		{
			byte[] tempBuffer = new byte[(int) fileSizeRef[0]];
			reader.read(tempBuffer, 0, tempBuffer.length);
			// Computed from the first entry's destination path, so a companion entry does not
			// change the saved file's name.
			String tempFileName2 = StringHelper.replace(fileNameRef[0],
				ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
			// Entries without the checked suffix are only consumed and produce no file.
			if (StringHelper.endsWith(fileName, ResourceStringDecoder.decode(new byte[]{})))
			{
				skipPadding();
				Object buffer = null;
				// Saved so the 100-byte look-ahead can be undone when no companion follows.
				long curPos = reader.getPosition();
				reader.read(headerBuffer, 0, 100);

				// GZipped tar header has filename fixed at 100 bytes.
				String hFileName = Encodings.utf8().getString(
					headerBuffer);
				hFileName = StringHelper.trimChars(hFileName,
					new char[] { (char)0x0 });
				if (!StringHelper.isNullOrEmpty(hFileName) && StringHelper.startsWith(fileName, hFileName))
				{
					// Reads the rest of the companion's header and updates the output path and
					// size for the caller.
					fileSizeRef[0] = readHeaderSize(headerBuffer, fileName, destPath, fileNameRef);

					tempBuffer = new byte[(int) (fileSizeRef[0])];
					reader.read(tempBuffer, 0, tempBuffer.length);

					MailMessage msg = MailMessage.readFrom(
						new MemoryStream(tempBuffer));
					// Uses the first attachment only when its media type matches; the appointment
					// then comes from an alternate view of the message inside it, and that
					// message's attachments are copied onto the appointment.
					if (msg.getAttachments().size() > 0 && msg.getAttachments().get_Item(0).getContentType() != null && ResourceStringDecoder.decode(new byte[]{})
						.equals(msg.getAttachments().get_Item(0).getContentType().getMediaType()))
					{
						MailMessage tempMsg = MailMessage.readFrom(msg.getAttachments().get_Item(0).getStream());
						AlternateView ics2 = tempMsg.getAlternateViews().find(
							ResourceStringDecoder.decode(new byte[]{}));
						if (ics2 != null)
						{
							Appointment appo = Appointment.readFrom(
								ics2.getStream());
							for (Attachment attachment : tempMsg.getAttachments())
							{
								appo.getAttachments().addItem(attachment);
							}
							appo.save(tempFileName2);
						}
					}
				}
				else
				{
					// With no companion, the rewind leaves the next header for exportTo2, and the
					// entry body alone is parsed by AppointmentReader2.
					reader.setPosition(curPos);
					final AppointmentReader2 appReader = new AppointmentReader2(tempBuffer);
					appReader.read().save(tempFileName2);
				}
			}
		}

		/**
		 * Works like extractMessage but builds a Task from the companion's nested message, or uses
		 * TaskReader when no companion follows.
		 */
		private void extractTask(String destPath, String fileName, String[] fileNameRef, long[] fileSizeRef)
		{
			byte[] tempBuffer = new byte[(int) fileSizeRef[0]];
			reader.read(tempBuffer, 0, tempBuffer.length);
			String tempFileName2 = StringHelper.replace(fileNameRef[0],
				ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
			// As with appointments, only names with this suffix are converted; other matching
			// entries are consumed without output.
			if (StringHelper.endsWith(fileName, ResourceStringDecoder.decode(new byte[]{})))
			{
				skipPadding();
				Object buffer = null;
				long curPos = reader.getPosition();
				reader.read(headerBuffer, 0, 100);

				// GZipped tar header has filename fixed at 100 bytes.
				String hFileName = Encodings.utf8().getString(
					headerBuffer);
				hFileName = StringHelper.trimChars(hFileName,
					new char[] { (char)0x0 });
				if (!StringHelper.isNullOrEmpty(hFileName) && StringHelper.startsWith(fileName, hFileName))
				{
					fileSizeRef[0] = readHeaderSize(headerBuffer, fileName, destPath, fileNameRef);

					tempBuffer = new byte[(int) (fileSizeRef[0])];
					reader.read(tempBuffer, 0, tempBuffer.length);

					MailMessage msg = MailMessage.readFrom(
						new MemoryStream(tempBuffer));

					if (msg.getAttachments().size() > 0 && msg.getAttachments().get_Item(0).getContentType() != null && ResourceStringDecoder.decode(new byte[]{})
						.equals(msg.getAttachments().get_Item(0).getContentType().getMediaType()))
					{
						MailMessage tempMsg2 = MailMessage.readFrom(msg.getAttachments().get_Item(0).getStream());
						AlternateView ics2 = tempMsg2.getAlternateViews().find(
							ResourceStringDecoder.decode(new byte[]{}));
						if (ics2 != null)
						{
							Task task = Task.readFrom(
								ics2.getStream());
							for (Attachment attachment : tempMsg2.getAttachments())
							{
								task.getAttachments().addItem(attachment);
							}
							task.save(tempFileName2);
						}
					}
				}
				else
				{
					reader.setPosition(curPos);
					final TaskReader taskReader = new TaskReader(tempBuffer);
					taskReader.read().save(tempFileName2);
				}
			}
		}

		/**
		 * Converts a contact entry to a vCard file, optionally passing the first attachment of a
		 * companion message and its media type to VCardReader.
		 */
		private void extractRaw(String destPath, String fileName, String[] fileNameRef, long[] fileSizeRef)
		{
			byte[] tempBuffer = new byte[(int) fileSizeRef[0]];
			reader.read(tempBuffer, 0, tempBuffer.length);
			if (StringHelper.endsWith(fileName, ResourceStringDecoder.decode(new byte[]{})))
			{
				skipPadding();
				String tempFileName2 = StringHelper.replace(fileNameRef[0],
					ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
				// Stays null with an empty type when no companion follows, so VCardReader gets
				// only the entry body.
				byte[] attachmentData = null;
				String final_fileName = StringHelper.EMPTY;
				long curPos = reader.getPosition();
				reader.read(headerBuffer, 0, 100);

				// GZipped tar header has filename fixed at 100 bytes.
				String hFileName = Encodings.utf8().getString(
					headerBuffer);
				hFileName = StringHelper.trimChars(hFileName,
					new char[] { (char)0x0 });
				if (!StringHelper.isNullOrEmpty(hFileName) && StringHelper.startsWith(fileName, hFileName))
				{
					fileSizeRef[0] = readHeaderSize(headerBuffer, fileName, destPath, fileNameRef);

					byte[] messageBuffer = new byte[(int) (fileSizeRef[0])];
					reader.read(messageBuffer, 0, messageBuffer.length);

					MailMessage msg = MailMessage.readFrom(
						new MemoryStream(messageBuffer));
					MemoryStream strm = new MemoryStream();
					// The first attachment is serialised into memory so its bytes can be handed to
					// VCardReader.
					msg.getAttachments().get_Item(0).saveTo(strm);
					attachmentData = strm.toArray();
					final_fileName = msg.getAttachments().get_Item(0).getContentType() != null ? msg.getAttachments().get_Item(0).getContentType().getMediaType() : StringHelper.EMPTY;
				}
				else
				{
					reader.setPosition(curPos);
				}

				// final_fileName carries the attachment's media type, or an empty string when it
				// has none.
				final VCardReader vcfReader = new VCardReader(tempBuffer, attachmentData, final_fileName);
				VCardWriter.save(tempFileName2, vcfReader.read(), 1);
			}
		}

		/**
		 * Copies the next fileSize bytes of the stream unchanged into the named file, disposing
		 * the file stream even if reading fails.
		 */
		private void writeFile(String fileName, long fileSize)
		{
			FileStream fs = FileHelper.open(
				fileName, 0x4, 0x2);
			try
			{
				byte[] tempBuffer = new byte[(int) fileSize];
				reader.read(tempBuffer, 0, tempBuffer.length);
				fs.write(tempBuffer, 0, tempBuffer.length);
			}
			finally
			{
				if (fs != null)
				{
					fs.dispose();
				}
			}
		}

		/**
		 * Consumes the remaining 412 header bytes after the name, resolves and checks the output
		 * path, creates its directory, and returns the body size parsed from octal.
		 */
		private long readHeaderSize(byte[] headerBuffer, String fileName2, String destPath, String[] fileNameRef)
		{
			long tempFileSize;
			// Mode, uid and gid fields of the tar header.
			reader.read(dataBuffer, 0, 24);
			// 'size' field in the header.
			reader.read(headerBuffer, 0, 12);
			reader.read(dataBuffer, 0, 376); // Skip the rest of the header.
			// Writes the resolved destination path back through fileNameRef; the headerBuffer
			// parameter is the same array as the field, so the size field lands in it.
			fileNameRef[0] = FileSystemPaths.combine(
				destPath, sanitizeName(fileName2));
			// Stops extraction with InvalidOperationException when the sanitized entry path
			// resolves outside destPath.
			if (!isInsideFolder(destPath, fileNameRef[0]))
			{
				throw new InvalidOperationException();
			}

			String fileDircetory = FileSystemPaths.getDirectoryName(fileNameRef[0]);

			if (!DirectoryHelper.exists(fileDircetory))
			{
				// A null directory cannot be created, so it is rejected explicitly.
				if (fileDircetory == null)
					throw new InvalidOperationException();
				DirectoryHelper.createDirectory(fileDircetory);
			}
			// The size is stored as octal text.
			tempFileSize = ByteStringConverter.toInt64(
				StringHelper.trim(StringHelper.trimChars(Encodings.ascii().getString(headerBuffer, 0, 12), new char[]{'\0'})), 0x8);
			return tempFileSize;
		}

		/**
		 * Compares canonical paths, so ".." segments and links are resolved before the check.
		 */
		private static boolean isInsideFolder(String baseFolder, String path)
		{
			try
			{
				String base = new java.io.File(baseFolder).getCanonicalPath();
				String target = new java.io.File(path).getCanonicalPath();
				// The trailing separator prevents a sibling such as "/out2/x" from matching base
				// "/out"; "/out/a/b.eml" matches prefix "/out/".
				String prefix = base.endsWith(java.io.File.separator) ? base : base + java.io.File.separator;
				return target.equals(base) || target.startsWith(prefix);
			}
			catch (java.io.IOException e)
			{
				// A path that cannot be resolved is treated as outside.
				return false;
			}
		}

		/**
		 * Replaces each invalid path character and each invalid file-name character with '_'
		 * (0x5F).
		 */
		private static String sanitizeName(String fileName)
		{
			TextBuffer str = new TextBuffer(fileName);
			char invalidPathChars[] = FileSystemPaths.getInvalidPathChars();
			char[] invalidFileNameChars = FileSystemPaths.getInvalidFileNameChars();
			for (char ch : invalidPathChars)
			{
				str.replace(ch, (char)0x5F);
			}
			for (char ch : invalidFileNameChars)
			{
				// '/' is kept so the entry's subdirectories are recreated under the destination.
				if (ch != '/')
				{
					str.replace(ch, (char)0x5F);
				}
			}
			return str.toString();
		}

		/**
		 * Tar data occupies whole 512-byte blocks, so the unused tail of a block is consumed.
		 */
		private void skipPadding()
		{
			// For example, position 1000 gives 1000 % 512 = 488 and a skip of 24 to reach 1024;
			// position 1024 gives 512, which becomes 0.
			long skipAmount = 512 - reader.getPosition() % 512;
			if (skipAmount == 512)
			{
				skipAmount = 0;
			}
			reader.read(dataBuffer, 0, (int) (skipAmount));
		}

		/**
		 Resets the reading back to first item in stream.
		*/
		@Override
		public final void reset()
		{
			// The counter is zeroed on every call, but the stream is rebuilt only once something
			// has been read.
			itemCounter = 0;
			// A fresh gzip reader is needed because the decompressor state cannot follow a raw
			// seek back to 0.
			if (stream.getPosition() > 0)
			{
				stream.seek(0, 0);
				reader = new RewindableBufferedStream(
					new GzipWriter(stream, 1), 4096);
			}
		}

		/** 
		 Releases all resources used by this object.
		*/
		@Override
		public final void dispose()
		{
			// CompressionException from closing the gzip reader is ignored so the underlying
			// stream is still closed.
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (CompressionException ex) {}
				reader = null;
			}

			// Nulling both fields makes a second dispose call do nothing.
			if (stream != null)
			{
				stream.close();
				stream = null;
			}
		}

		@Override
		public void remove()
		{
			// Removing an entry is not supported by this enumerator.
			throw new com.aspose.email.system.exceptions.NotImplementedException();
		}

		/**
		 * Returns the message parsed by the last successful hasNext call and does not itself
		 * advance.
		 */
		@Override
		public Object next()
		{
			return getMessage();
		}
	}
}
