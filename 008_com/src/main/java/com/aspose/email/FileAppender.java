/*
 * Writes formatted log entries to a file whose name can carry the current date. Each append path
 * formats entries through the inherited formatter, encodes them with the configured encoding and
 * hands the bytes to writeToFile. writeToFile keeps one LogFileWriter open and replaces it
 * whenever the resolved path changes, so with useDate on, a change of date between appends moves
 * output to a new file. Appends call initialize first when the appender is uninitialized or
 * closed, then write while holding the appender's lock. close releases the writer, so a later
 * append opens the file again.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.internal.threading.Timer;
import com.aspose.email.internal.util.RandomSource;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/** 
 A log appender appending to the specified file.
*/
public final class FileAppender extends Appender
{
	/**
	 * Used by formatEntry and appendHeader to turn text into bytes; setEncoding replaces it with
	 * the result of a lookup by name.
	 */
	private com.aspose.email.internal.text.EncodingProvider encoding = com.aspose.email.internal.text.EncodingProvider.getDefault();

	private static String buildDefaultFileName()
	{
		// Fills the format pattern with the current year, month and day, so the default name
		// depends on the day the appender is constructed.
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { DateTime.getNow().getYear(), DateTime.getNow().getMonth(), DateTime.getNow().getDay() });
	}

	public FileAppender()
	{
		this(buildDefaultFileName());
	}

	public FileAppender(String fileName)
	{
		this(fileName, false, Formatter.getDefaultFormatter());
	}

	public FileAppender(String fileName, boolean useDate)
	{
		this(fileName, useDate, Formatter.getDefaultFormatter());
	}

	public FileAppender(String fileName, IFormatter formatter)
	{
		// A null formatter falls back to the default formatter instead of reaching the base
		// constructor.
		this(fileName, false, formatter != null ? formatter : Formatter.getDefaultFormatter());
	}

	public FileAppender(String fileName, boolean useDate, IFormatter formatter)
	{
		super(formatter);

		// Only the constructors reject a null or empty name; setFileName stores any value, and
		// getFileName then returns a null or empty name unchanged.
		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		this.fileName = fileName;
		this.useDate = useDate;
	}

	/** 
	 Actual file name that's used as output. It is File Name with an optional date.
	*/
	public final String getFileName()
	{
		String fileName = this.fileName;
		if (!StringHelper.isNullOrEmpty(fileName))
		{
			com.aspose.email.internal.io.FileInfo fname = new com.aspose.email.internal.io.FileInfo(fileName);
			if (getUseDate())
			{
				// With useDate on, "logs/app.txt" becomes the bare name "app", then the formatted
				// date, then ".txt", joined and combined with the full path of the directory.
				// Without useDate, the name is only expanded to its full path.
				DateTime dt = DateTime.getNow().Clone();
				fileName = StringHelper.concat(new String[]
				{
					StringHelper.substring(fname.getName(), 0, fname.getName().length() - fname.getExtension().length()),
					StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[] { dt.getYear(), dt.getMonth(), dt.getDay() }),
					fname.getExtension()
				});
				fileName = com.aspose.email.internal.io.PathUtils.combine(fname.getDirectory().getFullName(), fileName);
			}
			else
			{
				fileName = fname.getFullName();
			}
		}
		return fileName;
	}
	public final void setFileName(String value)
	{
		this.fileName = value;
	}

	private String fileName;

	/** 
	 This property defines whether to include the current date into the file name.
	*/
	public final boolean getUseDate()
	{
		return this.useDate;
	}
	public final void setUseDate(boolean value)
	{
		this.useDate = value;
	}

	private boolean useDate;

	/** 
	 Encoding for the file output.
	*/
	public final String getEncoding()
	{
		return encoding.getName();
	}
	public final void setEncoding(String value)
	{
		this.encoding = EncodingUtils.getEncodingByName(value);
	}

	private byte[] formatEntry(LogEntry logEntry)
	{
		return encoding.getBytes(getFormatter().format(logEntry));
	}

	// Performs actual logging.
	@Override
	public void append(LogEntry logEntry)
	{
		// Initialization runs outside the lock, before formatting, so the base appender is ready
		// before any write.
		if (!getInitialized() || getClosed())
		{
			initialize();
		}

		synchronized (this)
		{
			byte[] data = formatEntry(logEntry);
			// The path is resolved on every append, so a date change between calls makes
			// writeToFile switch to a new file.
			writeToFile(getFileName(), data, false);
		}
	}

	@Override
	public void appendHeader()
	{
		// Nothing is written when there is no formatter or its header is null or empty.
		if (getFormatter() == null || StringHelper.isNullOrEmpty(getFormatter().getLogHeader()))
		{
			return;
		}

		synchronized (this)
		{
			byte[] data = encoding.getBytes(getFormatter().getLogHeader());
			writeToFile(getFileName(), data, false);
		}

	}

	//Performs actual multi-logging.
	public final void append(LogEntry[] logEntries)
	{
		// ensure appender is initialized
		if (!getInitialized() || getClosed())
		{
			initialize();
		}

		synchronized (this)
		{
			// All entries are encoded into one memory buffer and written with a single write and
			// flush. An empty array still opens the file and writes zero bytes.
			MemoryStream tmpStream = new MemoryStream();

			for (int physicalIndex = 0; physicalIndex < logEntries.length; physicalIndex++)
			{
				byte[] data = formatEntry(logEntries[physicalIndex]);
				tmpStream.write(data, 0, data.length);
			}

			writeToFile(getFileName(), tmpStream.toArray(), false);
		}
	}

	private void writeToFile(String fileName, byte[] data, boolean force)
	{
		com.aspose.email.internal.io.FileInfo fileInfo = new com.aspose.email.internal.io.FileInfo(fileName);
		// When force is set, an existing file is deleted first and any failure to delete is
		// ignored. Each caller in this class passes false.
		if (force && fileInfo.exists())
		{
			try
			{
				fileInfo.delete();
			}
			catch (RuntimeException rex)
			{
			}

		}

		// reopen the writer when the target file changes
		if (writer != null && !StringHelper.areEqual(writer.getPath(), fileName))
		{
			writer.close2();
			writer = null;
		}
		if (writer == null)
		{
			writer = new LogFileWriter(fileName);
		}

		writer.write(data);
		// Flushing after each write pushes the data to the stream before the appender's lock is
		// released.
		writer.flush();
	}

	/**
	 * Owns one FileStream for one fixed path and records when the writer was created and when it
	 * last wrote or flushed.
	 */
	static class LogFileWriter
	{
		private FileStream _stream;
		private final RandomSource _buffer = new RandomSource();
		private final String _path;
		private final DateTime _creationTime = new DateTime();
		private DateTime _lastWriteTime = new DateTime();

		final String getPath()
		{
			return _path;
		}

		protected final void touchLastWriteTime()
		{
			DateTime.getNow().CloneTo(_lastWriteTime);
		}

		LogFileWriter(String path)
		{
			this._path = path;
			DateTime.getNow().CloneTo(_creationTime);
			DateTime.MinValue.CloneTo(_lastWriteTime);
			_stream = openWithRetry(false);
		}

		void write(byte[] buff)
		{
			// After close2 the stream is null, so write and flush do nothing rather than fail.
			if (_stream == null)
				return;

			_stream.write(buff, 0, buff.length);

			touchLastWriteTime();
		}

		void flush()
		{
			if (_stream == null)
				return;
			_stream.flush();
			touchLastWriteTime();
		}

		void close2()
		{
			if (_stream == null)
				return;
			_stream.close();
			_stream = null;
		}

		private final int retryDelayMs = 50;
		private final int maxRetries = 3;
		private final boolean sharedAccess = true;
		private final boolean asyncWrites = false;
		private final int bufferSize = 1024;

		protected final FileStream openWithRetry(boolean reopen)
		{
			getClass();
			int delay = retryDelayMs;
			int retries = 0;
			getClass();
			while (retries < maxRetries)
			{
				try
				{
					// Returns on the first successful open. If the directory is missing, the
					// second createStream call is not caught, so a failure there propagates to the
					// caller.
					return createStream(reopen);
				}
				catch (DirectoryNotFoundException ex)
				{
					getClass();
					// create the missing directory and try once more
					com.aspose.email.internal.io.DirectoryUtils.createDirectory(com.aspose.email.internal.io.PathUtils.getDirectoryName(getPath()));
					return createStream(reopen);
				}
				catch (IOException ex)
				{
					getClass();
					throw ex;
				}
			}
			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}

		private FileStream createStream(boolean reopen)
		{
			// The share argument given to FileStream depends on whether this is a reopen;
			// bufferSize is passed as the stream's buffer size.
			int fileShare = 1;
			if (reopen)
			{
				fileShare = 3;
			}
			String path = getPath();
			getClass();
			return new FileStream(path, 6, 2, fileShare, bufferSize);
		}
	}

	private LogFileWriter writer;

	private final com.aspose.email.system.collections.generic.Dictionary<String, String> entries = new com.aspose.email.system.collections.generic.Dictionary<String, String>();
	private Timer stream;
	private void removeEntry(String entry)
	{
		entries.removeItemByKey(entry);
	}

	// Closes the appender.
	@Override
	public void close()
	{
		// The base close runs first. Then, under the lock, the entries map is emptied and the
		// timer is stopped and disposed.
		super.close();


		synchronized (this)
		{
			Iterator iterator = entries.getKeys().iterator();
			while (iterator.hasNext())
			{
				removeEntry((String) iterator.next());
			}
			if (stream != null)
			{
				// The timer is set to infinite due time and period before it is disposed.
				stream.change(Timeout.INFINITE, Timeout.INFINITE);
				stream.dispose();
				stream = null;
			}
		}
		// The writer is closed outside the lock and set to null, so the next append after
		// re-initialization opens a new writer.
		if (writer != null)
		{
			writer.close2();
			writer = null;
		}
	}

}
