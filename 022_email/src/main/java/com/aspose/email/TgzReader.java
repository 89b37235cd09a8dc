package com.aspose.email;

import com.aspose.email.internal.compression.CompressionException;
import com.aspose.email.internal.compression.GZipStream;
import com.aspose.email.internal.filesystem.DirectoryUtil;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.filesystem.PathUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.Convert;
import com.aspose.email.internal.convert.StringUtil;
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
 Provides functionality to work with .tgz files.
*/
public class TgzReader implements IDisposable, Closeable
{
	// Iterator to read entries from a Tar File
	private static class TarEntryIterator implements IGenericEnumerator
	{
		private static final String fileMarker = StringSwitchMap.charset(new byte[]{});
		private static final String contactMarker = StringSwitchMap.charset(new byte[]{});
		private static final String alternateContactMarker = StringSwitchMap.charset(new byte[]{});

		private Stream stream;
		private ReadBackStream reader;

		private final byte[] headerBuffer = new byte[100];
		private byte[] dataBuffer = new byte[4000];

		private String currentDirectory;
		private MailMessage currentMessage;
		private int entryCount;

		public TarEntryIterator(Stream stream)
		{
			if (!stream.canSeek()) 
				throw new ArgumentException(StringSwitchMap.charset(new byte[]{}), StringSwitchMap.charset(new byte[]{}));

			this.stream = stream;
			reader = new ReadBackStream(new GZipStream(this.stream, 1), 4096);
		}

		public final MailMessage getCurrentMessage2()
		{
			return currentMessage;
		}

		public final String getCurrentDirectory2()
		{
			return currentDirectory;
		}

		// moves to the next entry
		@Override
		public final boolean hasNext()
		{
		    while (true)
            {
            	reader.read(headerBuffer,0,headerBuffer.length);

            	String name = StringUtil.trimChars(TextEncoding.getASCII().getString(headerBuffer), new char[]{'\u0000'});
                if (StringUtil.isNullOrEmpty(StringUtil.trim(name))) return false ;

                long size;

                reader.read(dataBuffer,0,24);
                reader.read(headerBuffer, 0, 12);
                String data = StringUtil.trim(StringUtil.trimChars(TextEncoding.getASCII().getString(headerBuffer, 0, 12), new char[]{'\u0000'}));

                size = Convert.toInt64(data, 8); // entry size, octal

                reader.read(dataBuffer,0,376);

				// set current directory
                currentDirectory = PathUtil.getDirectoryName(name);

                byte[] data2 = new byte[(int)size];

				if (StringUtil.endsWith(name, fileMarker))
				{
					MemoryStream stream = new MemoryStream();
					try
					{
						reader.read(data2,0,data2.length);

						// load the mail message from the entry data
						stream.write(data2, 0, data2.length);
						currentMessage = MailMessage.loadDefault(stream);
						skipPadding();
						entryCount++;
						// exit from loop
						return true;

					}
					finally 
					{
						if(stream != null)
							stream.dispose();
					}
				 }
				// Skip the data of any other entry.
				reader.read(data2, 0, (int)data2.length);
				skipPadding();
			}
        }

		public final void exportTo2(String targetDir, BlobEntry cancelToken)
        {
            // Reset entries, if needed.
			this.reset();
            while (true)
            {
            	reader.read(headerBuffer,0,headerBuffer.length);

            	String name = StringUtil.trimChars(TextEncoding.getUTF8().getString(headerBuffer), new char[]{'\u0000'});
                if (StringUtil.isNullOrEmpty(StringUtil.trim(name))) break ;

                // Read each entry.
                long size;
                String[] tempPath = { null };
                size = this.readEntryHeader(headerBuffer, name, targetDir, tempPath);
                String path = tempPath[0];

                if (StringUtil.endsWith(name, fileMarker))
                {
                    writeEntryData(path, size); // copy the message file as is
                    entryCount = entryCount + 1;
                }
                else if (StringUtil.startsWith(name, contactMarker) || StringUtil.startsWith(name, alternateContactMarker))
                {
                    long[] tempSize = { size };
                    exportRawEntry(targetDir, name, new String[] { path }, tempSize);
                    entryCount = entryCount + 1;
                }
                else if (StringUtil.contains(name, StringSwitchMap.charset(new byte[]{})))
                {
					long[] tempSize = { size };
                    exportAppointmentEntry(targetDir, name, new String[] { path }, tempSize);
                    entryCount = entryCount + 1;
                }
                else if (StringUtil.startsWith(name, StringSwitchMap.charset(new byte[]{})))
                {
					long[] tempSize = { size };
                    exportTaskEntry(targetDir, name, new String[] { path }, tempSize);
                    entryCount = entryCount + 1;
                }
                else
                {
                    // Other entry.
                    // Consume bytes.
                    byte[] data2 = new byte[(int)size];
                    reader.read(data2,0,data2.length);
                }

                // Pad out the rest of the current block.
				skipPadding();

                if (entryCount == 50)
                {
                	byte[][] tempData = { null };
					int err = BlobEntry.readEntry(cancelToken, tempData);
					byte[] data = tempData[0];
					if ((err == 1) || ((err == 0) && (LicenseValidator
							.getLicenseStatus() == 0)))
					{
            			break;
            		}
            	}
            }

            this.reset();
        }

		public final int countEntries()
		{
			int count = 0;
			this.reset();
			while (true)
			{
				reader.read(headerBuffer,0,headerBuffer.length);

				String name = StringUtil.trimChars(TextEncoding.getUTF8().getString(headerBuffer), new char[]{'\u0000'});
				if (StringUtil.isNullOrEmpty(StringUtil.trim(name))) break;

				long size;

				reader.read(dataBuffer,0,24);
				reader.read(headerBuffer, 0, 12);
				reader.read(dataBuffer,0,376);
				String data = StringUtil.trim(StringUtil.trimChars(TextEncoding.getASCII().getString(headerBuffer, 0, 12), new char[]{'\u0000'}));
				size = Convert.toInt64(data, 8); // get the size
				byte[] data2 = new byte[(int)size];

				if (StringUtil.endsWith(name, fileMarker))
				{
					reader.read(data2,0,(int)size);
					count++;
				 }
				else if ((StringUtil.startsWith(name, contactMarker)) || (StringUtil.startsWith(name, alternateContactMarker)) || (StringUtil.contains(name, StringSwitchMap.charset(new byte[]{}))))
				{
					reader.read(data2,0,(int)size);
					// Peek whether the next entry continues this one
					if (StringUtil.endsWith(name, StringSwitchMap.charset(new byte[]{})))
					{
						skipPadding();
						long position = reader.getPosition();

						reader.read(headerBuffer,0,headerBuffer.length);

						String nextName = StringUtil.trimChars(TextEncoding.getUTF8().getString(headerBuffer), new char[]{'\u0000'});

						if (!StringUtil.isNullOrEmpty(nextName) && StringUtil.startsWith(name, nextName))
						{
							reader.read(dataBuffer,0,24);
							reader.read(headerBuffer, 0, 12);
							reader.read(dataBuffer,0,376);

							data = StringUtil.trim(StringUtil.trimChars(TextEncoding.getASCII().getString(headerBuffer, 0, 12), new char[]{'\u0000'}));
							size = Convert.toInt64(data, 8); // get the size
							byte[] data1 = new byte[(int)size];
							reader.read(data1,0,(int)size);
						}
						else
						{
							// not a continuation entry, go back to the original position
							reader.setPosition(position);
						}

					}
					count++;
				}
				else
				{
					// other entry, skip its data
					reader.read(data2,0,(int)size);
				}
				skipPadding();
			}

			this.reset();
			return count;
		}

		private void exportAppointmentEntry(String targetDir, String name, String[] path, long[] size)
		{
			byte[] data2 = new byte[(int)size[0]];
			reader.read(data2,0,data2.length);

			String fileName = StringUtil.replace(path[0], StringSwitchMap.charset(new byte[]{}), StringSwitchMap.charset(new byte[]{}));
			if (StringUtil.endsWith(name, StringSwitchMap.charset(new byte[]{})))
			{
				// pad out the block before peeking at the next entry
				skipPadding();
				byte[] data = null;
				long position = reader.getPosition();
				reader.read(headerBuffer,0,headerBuffer.length);
				String nextName = StringUtil.trimChars(TextEncoding.getUTF8().getString(headerBuffer), new char[]{'\u0000'});
				// the next entry continues this one
				if (!StringUtil.isNullOrEmpty(nextName) && StringUtil.startsWith(name, nextName))
				{
					size[0] = readEntryHeader(headerBuffer, name, targetDir, path);

					data = new byte[(int)size[0]];
					reader.read(data,0,data.length);
					MailMessage mm = MailMessage.loadDefault(new MemoryStream(data));
					if (mm.getAttachments().size() > 0 && mm.getAttachments().get_Item(0).getContentType() != null && StringSwitchMap.charset(new byte[]{}).equals(mm.getAttachments().get_Item(0).getContentType().getMediaType()))
					{
						mm = MailMessage.loadDefault(mm.getAttachments().get_Item(0).openContentStream());
						AlternateView alt = mm.getAlternateViews().findByMediaType(StringSwitchMap.charset(new byte[]{}));
						if (alt != null)
						{
							Appointment app = Appointment.fromStream(alt.openContentStream());
							for (Attachment at: mm.getAttachments()) app.getAttachments().addItem(at);
							app.save(fileName);
						}
					}
				}
				else
				{
					reader.setPosition(position); // go back to the earlier stream position
					new AppointmentReader2(data2).toAppointment().save(fileName);
				}
			}
		}

		private void exportTaskEntry(String targetDir, String name, String[] path, long[] size)
		{
			byte[] data2 = new byte[(int)size[0]];
			reader.read(data2,0,data2.length);

			String fileName = StringUtil.replace(path[0], StringSwitchMap.charset(new byte[]{}), StringSwitchMap.charset(new byte[]{}));
			if (StringUtil.endsWith(name, StringSwitchMap.charset(new byte[]{})))
			{
				// pad out the block before peeking at the next entry
				skipPadding();
				byte[] data = null;
				long position = reader.getPosition();
				reader.read(headerBuffer,0,headerBuffer.length);
				String nextName = StringUtil.trimChars(TextEncoding.getUTF8().getString(headerBuffer), new char[]{'\u0000'});
				// the next entry continues this one
				if (!StringUtil.isNullOrEmpty(nextName) && StringUtil.startsWith(name, nextName))
				{
					size[0] = readEntryHeader(headerBuffer, name, targetDir, path);

					data = new byte[(int)size[0]];
					reader.read(data,0,data.length);
					MailMessage mm = MailMessage.loadDefault(new MemoryStream(data));
					if (mm.getAttachments().size() > 0 && mm.getAttachments().get_Item(0).getContentType() != null && StringSwitchMap.charset(new byte[]{}).equals(mm.getAttachments().get_Item(0).getContentType().getMediaType()))
					{
						mm = MailMessage.loadDefault(mm.getAttachments().get_Item(0).openContentStream());
						AlternateView alt = mm.getAlternateViews().findByMediaType(StringSwitchMap.charset(new byte[]{}));
						if (alt != null)
						{
							Task task = Task.fromStream(alt.openContentStream());
							for (Attachment at: mm.getAttachments()) task.getAttachments().addItem(at);
							task.save(fileName);
						}
					}
				}
				else
				{
					reader.setPosition(position); // go back to the earlier stream position
					new VCardTaskReader(data2).buildTask().save(fileName);
				}
			}
		}

		private void exportRawEntry(String targetDir, String name, String[] path, long[] size)
		{
			byte[] data2 = new byte[(int)size[0]];
			reader.read(data2,0,data2.length);

			if (StringUtil.endsWith(name, StringSwitchMap.charset(new byte[]{})))
			{
				skipPadding();
				byte[] data = null;
				byte[] imageData = null;
				String contentType = StringUtil.EMPTY;

				String fName = StringUtil.replace(path[0], StringSwitchMap.charset(new byte[]{}), StringSwitchMap.charset(new byte[]{}));

				long position = reader.getPosition();
				reader.read(headerBuffer,0,headerBuffer.length);
				String nextName = StringUtil.trimChars(TextEncoding.getUTF8().getString(headerBuffer), new char[]{'\u0000'});
				MemoryStream ms = null;
				// the next entry continues this one
				if (!StringUtil.isNullOrEmpty(nextName) && StringUtil.startsWith(name, nextName))
				{
					size[0] = readEntryHeader(headerBuffer, name, targetDir, path);

					data = new byte[(int)size[0]];
					reader.read(data,0,data.length);
					ms = new MemoryStream(data);

					MailMessage mm = MailMessage.loadDefault(ms);
					MemoryStream biStream = new MemoryStream();
					mm.getAttachments().get_Item(0).writeTo(biStream);

					imageData = biStream.toArray();
					contentType = mm.getAttachments().get_Item(0).getContentType() != null ? mm.getAttachments().get_Item(0).getContentType().getMediaType() : StringUtil.EMPTY;
				}
				else
				{
					reader.setPosition(position); // go back to the earlier stream position
				}

				VCardFiles.saveVCard(fName, new VCardContactReader(data2, imageData, contentType).buildProperties(), 1);
			}
		}

		private void writeEntryData(String path, long size)
		{
			FileStream fs = FileStreamFactory.open(path, 4, 2);
			try
			{
				byte[] data = new byte[(int)size];
				reader.read(data,0,data.length);

				fs.write(data, 0, data.length);
			} finally
			{
				if(fs != null)
					fs.dispose();
			}
		}

		// Returns content size
		private long readEntryHeader(byte[] dataBuffer, String name, String targetDir,
				String[] path)
		{
			reader.read(this.dataBuffer,0,24);
			reader.read(dataBuffer, 0, 12);
			reader.read(this.dataBuffer,0,376);

			path[0] = PathUtil.combine(targetDir, sanitizePath(name));
			if (!isInsideDirectory(targetDir, path[0]))
			{
				throw new InvalidOperationException();
			}
			String dir = PathUtil.getDirectoryName(path[0]);
			if (!DirectoryUtil.exists(dir))
			{
				if(dir == null)
				{
					throw new InvalidOperationException();
				}

				DirectoryUtil.createDirectory(dir);
			}

			String data = StringUtil.trim(StringUtil.trimChars(TextEncoding.getASCII().getString(dataBuffer, 0, 12), new char[]{'\u0000'}));

			return Convert.toInt64(data, 8);
		}

		// Checks that the resolved path lies within the base directory
		private static boolean isInsideDirectory(String baseDir, String path)
		{
			try
			{
				String base = new File(baseDir).getCanonicalPath();
				String target = new File(path).getCanonicalPath();
				String prefix = base.endsWith(File.separator) ? base : base + File.separator;
				return target.equals(base) || target.startsWith(prefix);
			}
			catch (IOException e)
			{
				return false;
			}
		}

		// Replaces unsafe path characters with underscore
		private static String sanitizePath(String path)
		{
			TextBuilder buffer = new TextBuilder(path);
			
			for (char ch: PathUtil.getInvalidFileNameChars())
				buffer.replace(ch, '_');
			
			for (char ch : PathUtil.getInvalidPathChars())
			{
				if (ch == '/')
					continue;
				buffer.replace(ch, '_');
			}
			return buffer.toString();
		}

		// Skips to the next 512-byte block boundary
		private void skipPadding()
		{
			long bytesToSkip = 512 - (reader.getPosition() % 512);
			if (bytesToSkip == 512)
				bytesToSkip = 0;
			reader.read(dataBuffer, 0, (int)bytesToSkip);
		}


		@Override
		public final void reset()
		{
			this.entryCount = 0;
			if (stream.getPosition() > 0)
			{
				stream.seek(0, 0);
				this.reader = new ReadBackStream(new GZipStream(stream, 1), 4096);
			}
		}

		@Override
		public final void dispose()
		{
			if (reader != null)
			{
				try
				{
					reader.close();
				}
				catch (CompressionException e)
				{
				}
				reader = null;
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
			throw new NotImplementedException();
		}

		@Override
		public Object next()
		{
			return this.getCurrentMessage2();
		}
	}

	private final TarEntryIterator entries;
	private String currentDirectory;
	private MailMessage currentMessage;
	private BlobEntry cancelToken;

	/** 
	 Creates a reader on top of an archive file.
	 
	 @param fileName Archive file name.
	*/
	public TgzReader(String fileName)
	{
		if (StringUtil.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(StringSwitchMap.charset(new byte[]{}), StringSwitchMap.charset(new byte[]{}));
		}

		FileStream archiveStream = FileStreamFactory.openRead(fileName);
		entries = new TarEntryIterator(archiveStream);
	}

	/** 
	 Creates a reader on top of an existing stream.
	 
	 @param stream The stream.
	*/
	public TgzReader(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringSwitchMap.charset(new byte[]{}), StringSwitchMap.charset(new byte[]{}));
		}

		entries = new TarEntryIterator(stream);
	}

	/** 
	 Gets the current working directory.
	*/
	public final String getCurrentDirectory()
	{
		return currentDirectory;
	}

	/** 
	 Gets the current message being enumerated or null if none.
	*/
	public final MailMessage getCurrentMessage()
	{
		return currentMessage;
	}

	/** 
	 Exports the archived items into an uncompressed form in the given target folder.
	 
	 @param path The destination directory.
	*/
	public final void exportTo(String path)
	{
		if (StringUtil.isNullOrEmpty(path))
		{
			throw new ArgumentNullException(StringSwitchMap.charset(new byte[]{}), StringSwitchMap.charset(new byte[]{}));
		}

		entries.exportTo2(path, cancelToken);
	}

	/** 
	 Count of archived mail items. Rewind to the first entry.
	*/
	public final int getTotalItemsCount()
	{
		return entries.countEntries();
	}

	/** 
	 Moves to the next entry if any. After execution, getCurrentMessage() is current message.
	 
	 @return True if it had a next item.
	*/
	public final boolean readNextMessage()
	{
		boolean tempVar = entries.hasNext();
		int err = 0;
		if (entries.entryCount == 51)
		{
			byte[][] tempVar3 = new byte[][]{ null };
			err = BlobEntry.readEntry(cancelToken, tempVar3);
			byte[] data = tempVar3[0];
			if ((err == 1) || ((err == 0) && (LicenseValidator.getLicenseStatus() == 0)))
				tempVar = false;
		}
		if (tempVar )
		{
			currentMessage = entries.getCurrentMessage2();
			currentMessage.applyBlobEntry(cancelToken);
			currentDirectory = entries.getCurrentDirectory2();
		}
		else
		{
			currentMessage = null;
			currentDirectory = null;
		}
		return tempVar;
	}

	/** 
	 Closes the underlying stream and disposes the current message.
	*/
	@Override
	public final void dispose()
	{
		if (entries != null)
		{
			entries.dispose();
		}
		if (currentMessage != null)
		{
			currentMessage.dispose();
		}
	}

	/**
	* Disposes the reader objects.
	*/
	@Override
	public void close()
	{
		dispose();
	}
}
