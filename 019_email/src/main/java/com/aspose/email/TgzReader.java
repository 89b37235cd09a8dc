/*
 * Walks a tar-style archive held in a seekable stream and treats it as a mail container. Each
 * entry has a 512-byte header: a 100-byte name, 24 skipped bytes, a 12-byte octal size and 376
 * more bytes. The data follows, padded to the next 512-byte boundary. The public reader delegates
 * all parsing to the nested enumerator, which shares one buffered reader and one entry counter
 * across message reading, counting and exporting. Counting and exporting rewind the stream to the
 * start before and after they run, so either one restarts any message iteration that is in
 * progress.
 */
package com.aspose.email;

import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.streams.CloseException;
import com.aspose.email.internal.streams.ReadStreamAdapter;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Provides functionality to read folders and messages from the .TGZ archive container.
*/
public class TgzReader implements IDisposable, Closeable
{
	/**
	 * Initializes a new instance of the TgzReader class from the specified file.
	*/
	public TgzReader(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		// The file stream opened here is owned by the enumerator and is closed when the reader is
		// disposed.
		FileStream stream = FileStreamFactory.open(fileName);
		entries = new TarEntryEnumerator(stream);
	}

	/**
	 * Initializes a new instance of the TgzReader class from the specified stream.
	*/
	public TgzReader(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		// The caller's stream is handed to the enumerator, and the enumerator's dispose closes it
		// too, so it cannot be used after this reader is disposed.
		entries = new TarEntryEnumerator(stream);
	}

	/**
	 * Gets current folder path inside TGZ file.
	*/
	public final String getCurrentDirectory()
	{
		return currentDirectory;
	}

	/** 
	 Gets the currently read message from the TGZ container.
	*/
	public final MailMessage getCurrentMessage()
	{
		return currentMessage;
	}


	/**
	 * Exports all files in the TGZ container to specified folder. The folders hierarchy will be preserved after extracting.
	 * @param path
	 * The name of the target folder to which files will be exported to.
	*/
	public final void exportTo(String path)
	{
		if (StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
		}

		// Export rewinds the archive first and again at the end, so after it the next
		// readNextMessage starts again from the first entry.
		entries.exportTo2(path, cancelToken);
	}

	/**
	 * Gets total count of items in the current container. If there are not-supported items then they are not counted.
	*/
	public final int getTotalItemsCount()
	{
		// This scans the whole archive and then rewinds, so it also resets the message position
		// and the entry counter used by readNextMessage.
		return entries.getTotalItemsCount2();
	}

	/**
	 * Advances current reading position to the next message located in the current container.
	*/
	public final boolean readNextMessage()
	{
		// hasNext loads the next message first, so the count check below sees the count that
		// already includes that message.
		boolean hasItems = entries.hasNext();
		//Limit read messages counts if no license
		if (entries.entryCount == 51)
		{
			byte[][] data = new byte[1][];
			// The status comes back through the return value, and the payload comes out through
			// the one-element array. A status of 1, or a status of 0 with a license status of 0,
			// ends reading at the 51st message even though it was already loaded.
			int licenseExpiredStatus = SignedPayload.extractPayload(cancelToken, data);
			byte[] payload = data[0];
			if (licenseExpiredStatus == 1 || (licenseExpiredStatus == 0 && LicenseLoader.getLicenseStatus() == 0))
			{
				hasItems = false;
			}
		}
		if (hasItems)
		{
			currentMessage = entries.getCurrentMessage2();
			// Directory and message are copied only on success, so after a false result both
			// getters return null.
			currentMessage.setSignedPayload(cancelToken);
			currentDirectory = entries.getCurrentDirectory2();
		}
		else
		{
			currentMessage = null;
			currentDirectory = null;
		}
		return hasItems;
	}

	/**
	 * Release all the unmanaged resources allocated during the operation.
	*/
	@Override
	public final void dispose()
	{
		// The enumerator closes its reader and stream, and the last message is disposed separately
		// because the enumerator does not dispose it.
		if (entries != null)
		{
			entries.dispose();
		}
		if (currentMessage != null)
		{
			currentMessage.dispose();
		}
	}


	@Override
	public void close()
	{
		// Closing is the same as disposing, so the reader works with try-with-resources.
		dispose();
	}

/**
 * Enumerator for tar.gz archive. 
*/
	private static class TarEntryEnumerator implements IGenericEnumerator
	{
		private static final String messageTag = XorStringDecoder.decode(new byte[] {});
		private static final String attachmentTag = XorStringDecoder.decode(new byte[] {});
		private static final String alternateAttachmentTag = XorStringDecoder.decode(new byte[] {});
		private Stream stream;
		private BufferedStreamReader tarReader;
		/**
		 * One 100-byte buffer is reused for the name field and also for the 12-byte size field, so
		 * the name must be decoded before the size is read into it.
		 */
		private final byte[] headerBuffer = new byte[100];
		/**
		 * Scratch space for header fields and padding that are thrown away. The largest read into
		 * it is 376 bytes, and padding never exceeds 511.
		 */
		private byte[] recordBuffer = new byte[4000];

		private String currentDirectory;

		private MailMessage currentMessage;

		/**
		 * Counts the messages returned by hasNext, or the items written by export. Reset sets it
		 * back to zero.
		 */
		private int entryCount;

		public TarEntryEnumerator(Stream stream)
		{
			// A stream that cannot seek is rejected because reset seeks back to offset 0, and the
			// peek-ahead logic moves the reader position back.
			if (stream.canSeek() == false)
			{
				throw new ArgumentException(XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
			}

			this.stream = stream;
			tarReader = new BufferedStreamReader(new ReadStreamAdapter(this.stream, 1), 4096);
		}

		public final MailMessage getCurrentMessage2()
		{
			return currentMessage;
		}

		public final String getCurrentDirectory2()
		{
			return currentDirectory;
		}

		@Override
		public final boolean hasNext()
		{
			while (true)
			{
				// A tar end block is all zeros, so the name trims to empty and iteration ends with
				// false.
				tarReader.read(headerBuffer, 0, 100);
				String fileName = StringHelper.trimChars(TextEncoding.getAscii().getString(headerBuffer), new char[] {'\0' });
				// Check if reached reading end.
				if (StringHelper.isNullOrEmpty(StringHelper.trim(fileName)))
				{
					return false;
				}

				// These reads consume the rest of the 512-byte header (24 + 12 + 376 = 500 bytes
				// after the name). The size field ends up in the first 12 bytes of headerBuffer.
				tarReader.read(recordBuffer, 0, 24);
				tarReader.read(headerBuffer, 0, 12);
				tarReader.read(recordBuffer, 0, 376);
				currentDirectory = FileNameHelper.getFileName(fileName);

				// The size is octal text. For example, "00000001750" trimmed and parsed in radix 8
				// gives 1000 bytes.
				long fileSize = Base64Util.parseRadix(StringHelper.trim(StringHelper.trimChars(TextEncoding.getAscii().getString(headerBuffer, 0, 12), new char[] {'\0' })), 8);

				byte[] entryBuffer = new byte[(int)fileSize];
				// Only an entry whose name matches the message tag exactly stops the loop. Every
				// other entry is read into the buffer, discarded, and the loop moves on to the
				// next header.
				if (StringHelper.equals(fileName, messageTag))
				{
					MemoryStream stream = new MemoryStream();
					try
					{
						tarReader.read(entryBuffer, 0, entryBuffer.length);
						stream.write(entryBuffer, 0, entryBuffer.length);
						currentMessage = MailMessage.load(stream);
						// Padding is skipped before returning so the next call starts exactly on a
						// header boundary.
						skipPadding();

						++entryCount;
						return true;
					}
					finally
					{
						if (stream != null)
						{
							stream.dispose();
						}
					}
				}

				// This reads the data of an entry that is not a message, so the reader moves past
				// it.
				tarReader.read(entryBuffer, 0, entryBuffer.length);
				skipPadding();
			}
		}

		public final void exportTo2(String path, SignedPayload signedPayload)
		{
			// Rewinding also zeroes entryCount, so the limit check below counts only the items
			// exported in this pass.
			reset();

			while (true)
			{
				tarReader.read(headerBuffer, 0, 100);
				// Get file name.
				String fileName = StringHelper.trimChars(TextEncoding.getUtf8().getString(headerBuffer), new char[] {'\0' });
				// Check if reached reading end.
				if (StringHelper.isNullOrEmpty(StringHelper.trim(fileName)))
				{
					break;
				}

				String[] filePathHolder = new String[1];

				// readEntryHeader consumes the rest of the header, builds and checks the output
				// path, and returns the octal data size.
				long fileSize = readEntryHeader(headerBuffer, fileName, path, filePathHolder);
				String filePath = filePathHolder[0];
				// Export message.
				if (StringHelper.equals(fileName, messageTag))
				{
					writeToFile(filePath, fileSize);
					entryCount++;
				}
				else if (StringHelper.startsWith(fileName, attachmentTag) || StringHelper.startsWith(fileName, alternateAttachmentTag))
				{
					// The helpers may replace the path and size with those of a following
					// container entry, so they are passed in one-element holders.
					long[] fileSizeHolder = {fileSize};

					exportAttachment(path, fileName, filePathHolder, fileSizeHolder);

					filePath = filePathHolder[0];
					fileSize = fileSizeHolder[0];

					//increment entry count
					entryCount++;
				}
				// Export appointment.
				else if (StringHelper.endsWith(fileName, XorStringDecoder.decode(new byte[] {})))
				{
					long[] fileSizeHolder = {fileSize};

					exportAppointment(path, fileName, filePathHolder, fileSizeHolder);

					filePath = filePathHolder[0];
					fileSize = fileSizeHolder[0];
					entryCount++;
				}
				// Skip other entries.
				else
				{
					// Entries of other kinds are read and discarded to keep the reader aligned.
					// Nothing is written for them.
					byte[] entryBuffer = new byte[(int)fileSize];
					tarReader.read(entryBuffer, 0, entryBuffer.length);
				}

				// If a helper already padded and then moved back to a boundary, the position is a
				// multiple of 512 and this skips nothing.
				skipPadding();
				//Check if the container limit is reached
				if (entryCount == 50)
				{
					// After 50 exported items the same license check as in readNextMessage may end
					// the export early. The check runs only when the count is exactly 50.
					byte[][] data = new byte[1][];
					int licenseExpiredStatus = SignedPayload.extractPayload(signedPayload, data);
					byte[] payload = data[0];
					if (licenseExpiredStatus == 1 || (licenseExpiredStatus == 0 && LicenseLoader.getLicenseStatus() == 0))
					{
						break;
					}
				}
			}

			reset();
		}

		public final int getTotalItemsCount2()
		{
			//Read all items in the stream from the beginning
			reset();

			// Counts messages plus the entries that export handles as attachments or appointments.
			// Other entries are skipped without being counted.
			int reportedValue = 0;
			while (true)
			{
				tarReader.read(headerBuffer, 0, 100);
				// Get file name.
				String fileName = StringHelper.trimChars(TextEncoding.getUtf8().getString(headerBuffer), new char[] {'\0' });
				// Check if reached reading end.
				if (StringHelper.isNullOrEmpty(StringHelper.trim(fileName)))
				{
					break;
				}

				// This header parsing matches hasNext: the name is read first, then the size is
				// read into the reused header buffer.
				tarReader.read(recordBuffer, 0, 24);
				tarReader.read(headerBuffer, 0, 12);
				tarReader.read(recordBuffer, 0, 376);
				long fileSize = Base64Util.parseRadix(StringHelper.trim(StringHelper.trimChars(TextEncoding.getAscii().getString(headerBuffer, 0, 12), new char[] {'\0' })), 8);

				// Count message.
				byte[] entryBuffer = new byte[(int)fileSize];
				if (StringHelper.equals(fileName, messageTag))
				{
					tarReader.read(entryBuffer, 0, (int)fileSize);
					++reportedValue;
				}
				// Skip other entries.
				else if (!StringHelper.startsWith(fileName, attachmentTag) && !StringHelper.startsWith(fileName, alternateAttachmentTag) && !StringHelper.endsWith(fileName, XorStringDecoder.decode(new byte[] {})))
				{
					tarReader.read(entryBuffer, 0, (int)fileSize);
				}
				// Count attachments and appointments.
				else
				{
					tarReader.read(entryBuffer, 0, (int)fileSize);
					// For this one name, the next entry may be a container that belongs to it. It
					// is consumed here so the main loop does not process it as a separate item.
					if (StringHelper.equals(fileName, XorStringDecoder.decode(new byte[] {})))
					{
						// Skip the container entry that may follow this item.
						skipPadding();
						// The position is saved before peeking at the next name, so the reader can
						// move back if that entry is not a container.
						long readerPosition = tarReader.getPosition();
						tarReader.read(headerBuffer, 0, 100);
						String container = StringHelper.trimChars(TextEncoding.getUtf8().getString(headerBuffer), new char[] {'\0' });
						// The peeked entry counts as the container only when the current name
						// starts with the peeked name and that name is not empty.
						if (!StringHelper.isNullOrEmpty(container) && StringHelper.startsWith(fileName, container))
						{
							tarReader.read(recordBuffer, 0, 24);
							tarReader.read(headerBuffer, 0, 12);
							tarReader.read(recordBuffer, 0, 376);
							long containerSize = Base64Util.parseRadix(StringHelper.trim(StringHelper.trimChars(TextEncoding.getAscii().getString(headerBuffer, 0, 12), new char[] {'\0' })), 8);
							entryBuffer = new byte[(int)containerSize];
							tarReader.read(entryBuffer, 0, (int)containerSize);
						}
						else
						{
							// Moving back to the saved boundary lets the main loop read this
							// header again as a normal entry.
							tarReader.setPosition(readerPosition);
						}
					}
					//increment the value
					++reportedValue;
				}

				skipPadding();
			}

			// The stream is left at the start, so the next reading call begins from the first
			// entry.
			reset();

			return reportedValue;
		}

		private void exportAppointment(String path, String fileName, String[] filePathHolder, long[] fileSizeHolder)
		{
			String filePath = filePathHolder[0];
			long fileSize = fileSizeHolder[0];
			// The whole entry is read at once so the reader moves past it even when this name gets
			// no special handling.
			byte[] pAppDataBuffer = new byte[(int)fileSize];
			tarReader.read(pAppDataBuffer, 0, pAppDataBuffer.length);
			// The appointment output path comes from the entry path with one substring replaced.
			String appPath = StringHelper.replace(filePath, XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));

			if (StringHelper.equals(fileName, XorStringDecoder.decode(new byte[] {})))
			{
				skipPadding();
				Appointment appointment = null;
				// If the peeked header is not a container for this entry, the reader moves back
				// here.
				long readerPosition = tarReader.getPosition();
				tarReader.read(headerBuffer, 0, 100);
				String container = StringHelper.trimChars(TextEncoding.getUtf8().getString(headerBuffer), new char[] {'\0' });
				if (!StringHelper.isNullOrEmpty(container) && StringHelper.startsWith(fileName, container))
				{
					fileSizeHolder[0] = readEntryHeader(headerBuffer, fileName, path, filePathHolder);
					byte[] buf = new byte[(int)fileSizeHolder[0]];
					tarReader.read(buf, 0, buf.length);
					MailMessage message = MailMessage.load(new MemoryStream(buf));
					// Export goes ahead only when the container message has a first attachment
					// whose media type matches. That attachment is loaded as a nested message, and
					// its matching alternate view supplies the appointment.
					if (message.getAttachments().size() > 0 && message.getAttachments().get_Item(0).getContentType() != null && XorStringDecoder.decode(new byte[] {}).equals(message.getAttachments().get_Item(0).getContentType().getMediaType()))
					{
						// Attachments of the nested message are added to the appointment before
						// saving. If no alternate view matches, nothing is written.
						message = MailMessage.load(message.getAttachments().get_Item(0).getStream());
						AlternateView av = message.getAlternateViews().getByMediaType(XorStringDecoder.decode(new byte[] {}));
						if (av != null)
						{
							appointment = Appointment.load(av.getStream());
							for (Attachment attachment:message.getAttachments())
							{
								appointment.getAttachments().addItem(attachment);
							}
							appointment.save(appPath);
						}
					}
				}
				else
				{
					// With no container, the appointment is built straight from the raw entry
					// bytes.
					tarReader.setPosition(readerPosition);
					AppointmentParser p = new AppointmentParser(pAppDataBuffer);
					appointment = p.toAppointment();
					appointment.save(appPath);
				}
			}
		}

		private void exportAttachment(String path, String fileName, String[] filePathHolder, long[] fileSizeHolder)
		{
			String filePath = filePathHolder[0];
			long fileSize = fileSizeHolder[0];
			byte[] pAttachmentBuffer = new byte[(int)fileSize];
			// The data is always read, but a vCard is written only for the exact name below. Other
			// attachment entries are consumed and produce no file.
			tarReader.read(pAttachmentBuffer, 0, pAttachmentBuffer.length);

			if (StringHelper.equals(fileName, XorStringDecoder.decode(new byte[] {})))
			{
				skipPadding();

				String vCardPath = StringHelper.replace(filePath, XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {}));
				byte[] photoBuffer = null;

				String mediaType = StringHelper.EMPTY;

				// The same peek-and-rewind pattern as for appointments: a following container
				// entry can supply a photo for the vCard.
				long readerPosition = tarReader.getPosition();
				// Read next tag.
				tarReader.read(headerBuffer, 0, 100);
				String container = StringHelper.trimChars(TextEncoding.getUtf8().getString(headerBuffer), new char[] {'\0' });
				// check and compare the filename of the container
				if (!StringHelper.isNullOrEmpty(container) && StringHelper.startsWith(fileName, container))
				{

					// This reuses the holders, so the caller sees the container's path and size
					// afterwards.
					fileSizeHolder[0] = readEntryHeader(headerBuffer, fileName, path, filePathHolder);
					byte[] buf = new byte[(int)fileSizeHolder[0]];
					tarReader.read(buf, 0, buf.length);
					MailMessage message = MailMessage.load(new MemoryStream(buf));
					MemoryStream photoStream = new MemoryStream();
					// Only the first attachment of the container message is used. Its bytes become
					// the photo, and its media type is used, or empty when it has no content type.
					message.getAttachments().get_Item(0).writeTo(photoStream);
					photoBuffer = photoStream.toArray();
					mediaType = message.getAttachments().get_Item(0).getContentType() != null ? message.getAttachments().get_Item(0).getContentType().getMediaType() : StringHelper.EMPTY;
				}
				else
				{
					tarReader.setPosition(readerPosition);
				}

				// When there is no container, the photo buffer stays null and the media type stays
				// empty.
				VCardParser p = new VCardParser(pAttachmentBuffer, photoBuffer, mediaType);
				VCardFile.save(vCardPath, p.toProperties(), 1);
			}
		}

		private void writeToFile(String filePath, long fileSize)
		{
			// The whole entry is held in one byte array before it is written. The output stream is
			// disposed in the finally block even if the read or write fails.
			FileStream msgstream = FileStreamFactory.createWithMode(filePath, 4, 2);
			try
			{
				byte[] entryBuffer = new byte[(int)fileSize];
				tarReader.read(entryBuffer, 0, entryBuffer.length);
				msgstream.write(entryBuffer, 0, entryBuffer.length);
			}
			finally
			{
				if (msgstream != null)
				{
					msgstream.dispose();
				}
			}
		}

		private long readEntryHeader(byte[] headerBuffer, String fileName, String path, String[] filePathHolder)
		{
			tarReader.read(recordBuffer, 0, 24);
			// Get file size.
			tarReader.read(headerBuffer, 0, 12);
			tarReader.read(recordBuffer, 0, 376);
			// Prepare file to direct output from archive.
			filePathHolder[0] = FileNameHelper.combine(path, sanitizePath(fileName));
			// The combined path is compared with the target folder using canonical paths. An entry
			// whose path resolves outside the folder stops the export with an exception.
			if (!isInsideFolder(path, filePathHolder[0]))
			{
				throw new InvalidOperationException();
			}
			String fileNameHolder = FileNameHelper.getFileName(filePathHolder[0]);

			// Create directory if it doesn't exist.
			if (!DirectoryHelper.exists(fileNameHolder))
			{
				if (fileNameHolder == null)
				{
					throw new InvalidOperationException();
				}
				DirectoryHelper.createDirectory(fileNameHolder);
			}

			// The size is parsed after the directory work, from the 12-byte field that was read
			// into the shared header buffer above.
			return Base64Util.parseRadix(StringHelper.trim(StringHelper.trimChars(TextEncoding.getAscii().getString(headerBuffer, 0, 12), new char[] {'\0' })), 8);
		}
		// Checks that the resolved file path lies within the base folder.
		private static boolean isInsideFolder(String basePath, String filePath)
		{
			try
			{
				String base = new File(basePath).getCanonicalPath();
				String target = new File(filePath).getCanonicalPath();
				// A trailing separator is added so that a sibling folder with a longer name does
				// not count as inside. For example, base "/out" gives prefix "/out/", and
				// "/out2/a" is rejected.
				String prefix = base.endsWith(File.separator) ? base : base + File.separator;
				return target.equals(base) || target.startsWith(prefix);
			}
			catch (IOException e)
			{
				// If a path cannot be resolved, it counts as outside, so the caller throws.
				return false;
			}
		}
		// Sanitize illegal characters.
		private static String sanitizePath(String path)
		{
			TextBuilder result = new TextBuilder(path);

			for (char i:FileNameHelper.getInvalidFileNameChars())
			{
				result.replace(i, '_');
			}
			for (char i:FileNameHelper.getInvalidPathChars())
			{
				// Characters that are invalid in paths are replaced, except '/', which is not
				// replaced in this loop.
				if (i != '/')
				{
					result.replace(i, '_');
				}
			}

			return result.toString();
		}
		// Skip padding up to the next 512-byte record boundary.
		private void skipPadding()
		{
			// For example, at position 1512, 1512 % 512 is 488, so 24 bytes are skipped to reach
			// 1536.
			long skip = 512 - (tarReader.getPosition() % 512);

			// When the position is already on a boundary the raw result is 512, so it is set to 0
			// to avoid skipping a whole record.
			if (skip == 512)
			{
				skip = 0;
			}

			tarReader.read(recordBuffer, 0, (int)skip);
		}


		@Override
		public void reset()
		{
			entryCount = 0;
			// A new buffered reader is created after seeking, because the old one may still hold
			// buffered bytes from the previous position.
			if (stream.getPosition() > 0)
			{
				stream.seek(0L, 0);
				tarReader = new BufferedStreamReader(new ReadStreamAdapter(stream, 1), 4096);
			}
		}

		@Override
		public void dispose()
		{
			// A close failure is ignored so the underlying stream is still closed. The fields are
			// then set to null, so a second dispose does nothing here.
			if (tarReader != null)
			{
				try
				{
					tarReader.close();
				}
				catch (CloseException closeException)
				{
				}
				tarReader = null;
			}
			if (stream != null)
			{
				stream.close();
				stream = null;
			}
		}


		@Override
		public void remove()
		{
			// Removing entries is not supported.
			throw new NotImplementedException();
		}


		@Override
		public Object next()
		{
			// Returns the message loaded by the last hasNext call without moving forward.
			return getCurrentMessage2();
		}
	}


	private final TarEntryEnumerator entries;

	private String currentDirectory;

	private MailMessage currentMessage;

	/**
	 * Passed to every license payload check. It is not assigned anywhere in this class.
	 */
	private SignedPayload cancelToken;
}
