package com.aspose.email;

import com.aspose.email.internal.core.LockObject;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.DirectoryHelper;
import com.aspose.email.internal.io.FileInfo;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.internal.threading.Timer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/** 
 The file appender used to write log entries to file.
 
 
*/
public final class FileAppender extends Appender
{
	private final Object syncRoot = new Object();
	private TextEncoding encoding = TextEncoding.getDefaultEncoding();
	private FileSink sink;
	private Timer writer;
	private final Dictionary<String, String> openFiles = new Dictionary<String, String>();

	/** 
	 Gets file name on current date.
	 
	 
	 @return string
*/
	private static String currentDateStamp()
	{
		return StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{Integer.valueOf(DateTime.getNow().getYear()), Integer.valueOf(DateTime.getNow().getMonth()), Integer.valueOf(DateTime.getNow().getDay())});
	}

	/** Initializes new instance. */
	public FileAppender()
	{
		
		this(currentDateStamp());
	}

	/** 
	 Initializes new instance.
	 
	 
	 @param fileName
*/
	public FileAppender(String fileName)
	{
		this(fileName, false, Formatter.getDefaultFormatter());
	}

	/** 
	 Initializes new instance.
	 
	 
	 @param fileName
	 @param useDate
*/
	public FileAppender(String fileName, boolean useDate)
	{
		this(fileName, useDate, Formatter.getDefaultFormatter());
	}

	/** 
	 Initializes new instance.
	 
	 
	 @param fileName
	 @param formatter
*/
	public FileAppender(String fileName, IFormatter formatter)
	{
		this(fileName, false, formatter);
	}

	/** 
	 Initializes new instance.
	 
	 
	 @param fileName
	 @param useDate
	 @param formatter
*/
	public FileAppender(String fileName, boolean useDate, IFormatter formatter)
	{
		super(formatter);

		if (StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		this.fileName = fileName;
		this.useDate = useDate;
	}

	private String fileName;

	/** 
	 Gets file name for the appender.
*/
	public final String getFileName()
	{
		String fn = fileName;
		if (!StringHelper.isNullOrEmpty(fn))
		{
			FileInfo fileInfo = new FileInfo(fn);
			if (getUseDate())
			{
				DateTime dt = DateTime.getNow().Clone();
				String newName = StringHelper.concat(new String[]{StringHelper.substring(fileInfo.getName(), 0, fileInfo.getName().length() - fileInfo.getExtension().length()), StringHelper.format(StringDecoder.decode(new byte[] {}), new Object[]{Integer.valueOf(dt.getYear()), Integer.valueOf(dt.getMonth()), Integer.valueOf(dt.getDay())}), fileInfo.getExtension()});

				return FileNameHelper.combine(fileInfo.getDirectory().getFullName(), newName);
			}

			return fileInfo.getFullName();
		}

		return fileName;
	}
	/** 
	 Sets file name for the appender.
*/
	public final void setFileName(String value)
	{
		fileName = value;
	}

	private boolean useDate;

	/** 
	 Gets setting of date usage in file names. If <c>true</c> the appender
	 adds the current date stamp to the file name.
	 
	 
	 @return boolean
*/
	public final boolean getUseDate()
	{
		return useDate;
	}

	/** 
	 Set the <b>UseDate</b> property.
	 
	 
	 @param value The value of the option.
*/
	public final void setUseDate(boolean value)
	{
		useDate = value;
	}

	/** 
	 Gets encoding name for log files.
	 
	 
	 @return String
*/
	public final String getEncoding()
	{
		return encoding.getName();
	}
	/** 
	 Sets encoding name for log files.
	 
	 
	 @param value The encoding name.
*/
	public final void setEncoding(String value)
	{
		encoding = TextEncoding.getEncoding(value);
	}

	private byte[] formatEntry(LogEntry logEntry)
	{
		return encoding.getBytes(getFormatter().format(logEntry));
	}

	/** 
	 Add an entry to the log file. If the log file is closed it will be opened automatically.
	 Rolls the file if <b>UseDate</b> option is set and the current date is greater than the date
	 of the active file.
	 
	 
	 @param logEntry Log entry.
*/
	@Override
	public void append(LogEntry logEntry)
	{
		if (!getInitialized() || getClosed())
		{
			initialize();
		}
		 synchronized (syncRoot)
		{
			byte[] message = formatEntry(logEntry);
			writeToFile(getFileName(), message, false);
		}
	}

	@Override
	public void appendHeader()
	{
		if (getFormatter() == null || StringHelper.isNullOrEmpty(getFormatter().getLogHeader()))
		{
			return;
		}
		 synchronized (syncRoot)
		{
			byte[] header = encoding.getBytes(getFormatter().getLogHeader());
			writeToFile(getFileName(), header, false);
		}
	}

	/** 
	 Add multiple log entries to the file appender. If <b>UseDate</b> is set,
	 then a new file is created if the date stamp is different from the current one.
	 
	 
	 @param logEntries Multiple log entries.
*/
	public final void append(LogEntry[] logEntries)
	{
		if (!getInitialized() || getClosed())
		{
			initialize();
		}
		 synchronized (syncRoot)
		{
			MemoryStream ms = new MemoryStream();

			for (int i = 0; i < logEntries.length; i++)
			{
				byte[] message = formatEntry(logEntries[i]);
				ms.write(message, 0, message.length);
			}

			writeToFile(getFileName(), ms.toArray(), false);
		}
	}

	private void writeToFile(String fileName, byte[] data, boolean overwrite)
	{
		FileInfo fileInfo = new FileInfo(fileName);
		if (overwrite && fileInfo.exists())
		{
			try
			{
				fileInfo.delete();
			}
			catch (RuntimeException ex)
			{
			}

		}

		if (sink != null && !StringHelper.areEqual(sink.getPath(), fileName))
		{
			sink.close2();
			sink = null;
		}

		if (sink == null)
		{
			sink = new FileSink(fileName);
		}

		sink.write(data);
		sink.flush();
	}

	private void removeFile(String fileName)
	{
		openFiles.removeItemByKey(fileName);
	}

	/** 
	 Close the appender and writer. The appender becomes inactive after closing.
	 If a new log entry is added it becomes active again.
	 
	 
*/
	@Override
	public void close()
	{
		super.close();

		 synchronized (syncRoot)
		{
			Iterator iterator = openFiles.getKeys().iterator();
			while (iterator.hasNext())
			{
				removeFile((String) iterator.next());
			}

			if (writer != null)
			{
				writer.change(Timeout.INFINITE, Timeout.INFINITE);
				writer.dispose();
				writer = null;
			}
		}

		if (sink != null)
		{
			sink.close2();
			sink = null;
		}
	}

	static class FileSink
	{
		private final LockObject lock = new LockObject();
		private final String path;
		private final DateTime created = new DateTime();
		private DateTime lastWrite = new DateTime();
		private FileStream stream;

		
		final String getPath() {
			
			return path;
		}

		protected final void updateLastWrite()
		{
			DateTime.getNow().CloneTo(lastWrite);
		}

		
		FileSink(String path)
		{
			
			this.path = path;

			DateTime.getNow().CloneTo(created);
			DateTime.MinValue.CloneTo(lastWrite);

			stream = openStream(false);
		}

		void write(byte[] data)
		{
			if (stream == null)
			{
				return;
			}

			stream.write(data, 0, data.length);
			updateLastWrite();
		}

		void flush()
		{
			if (stream == null)
			{
				return;
			}

			stream.flush();
			updateLastWrite();
		}

		void close2()
		{
			if (stream == null)
			{
				return;
			}

			stream.close();
			stream = null;
		}


		private final int retryDelay = 50;
		private final int maxRetries = 3;
		private final boolean sharedRead = true;
		private final boolean writeThrough = false;
		private final int bufferSize = 1024;

		protected final FileStream openStream(boolean retry)
		{
			int attempt = 0;
			if (attempt < maxRetries)
			{
				try
				{
					try
					{
						return createStream(retry);
					}
					catch (DirectoryNotFoundException e)
					{
						// create the missing directory and try once more
						DirectoryHelper.createDirectory(FileNameHelper.getDirectoryName(getPath()));
						return createStream(retry);
					}
				}
				catch (IOException e3)
				{
					throw e3;
				}
			}

			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}

		private FileStream createStream(boolean shared)
		{
			// share mode 1, or 3 when shared
			int share = 1;
			if (shared)
			{
				share = 3;
			}

			String fn = getPath();
			return new FileStream(fn, 6, 2, share, bufferSize);
		}
	}
}
