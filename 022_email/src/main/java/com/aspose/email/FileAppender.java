package com.aspose.email;

import com.aspose.email.internal.b.EntropySource;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.io.DirectoryUtil;
import com.aspose.email.internal.io.FileEntry;
import com.aspose.email.internal.io.PathUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.timing.IntervalTimer;
import com.aspose.email.internal.timing.Timeouts;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/** 
 Represents appender to log into file.
*/
public final class FileAppender extends Appender
{
	/** 
	 Locker
	*/
	private final Object lock = new Object();
	
	/** 
	 Encoding of file
	*/
	private TextEncoding encoding = TextEncoding.getDefaultEncoding();
	
	private static String buildDefaultFileName()
	{
		return StringUtil.format(StringExtensions.decode(new byte[] {  }), new Object[] { DateTime.getNow().getYear(), DateTime.getNow().getMonth(), DateTime.getNow().getDay() });
	}
	
	/** 
	 Writer to append events
	*/
	private LogFileWriter currentWriter;
	
	/** 
	 Storage of appended log
	*/
	private IntervalTimer store;
	
	/** 
	 Contains data regarding output files, keyed by file name.
	*/
	private final Dictionary<String, String> pendingFiles = new Dictionary<String, String>();
	
	/** 
	 File, where output will be written
	*/
	private String fileName;
	
	/** 
	 Flag, which indicates the usage of date
	*/
	private boolean useDate;
	
	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.Logging.Appenders.FileAppender" /> class.
	*/
	public FileAppender()
	{
		this(buildDefaultFileName());
	}
	
	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.Logging.Appenders.FileAppender" /> class.
	 
	 @param fileName File to write messages.
	*/
	public FileAppender(String fileName)
	{
		this(fileName, false, Formatter.getDefaultFormatter());
	}
	
	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.Logging.Appenders.FileAppender" /> class.
	 
	 @param fileName File to write events.
	 @param useDate If true, current date will be added to file name.
	*/
	public FileAppender(String fileName, boolean useDate)
	{
		this(fileName, useDate, Formatter.getDefaultFormatter());
	}
	
	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.Logging.Appenders.FileAppender" /> class.
	 
	 @param fileName Destination file; if string is empty - file name will be generated automatically.
	 @param formatter Formatter which will be used to format output.
	*/
	public FileAppender(String fileName, IFormatter formatter)
	{
		this(fileName, false, formatter != null ? formatter : Formatter.getDefaultFormatter());
	}
	
	/** 
	 Initializes a new instance of the <see cref="T:Aspose.Email.Logging.Appenders.FileAppender" /> class.
	 
	 @param fileName Destination file; if string is empty - file name will be generated automatically.
	 @param useDate If set to <c>true</c> current date will be added to file name.
	 @param formatter Formatter which will be used to format output.
	*/
	public FileAppender(String fileName, boolean useDate, IFormatter formatter)
	{
		super(formatter);
		if (StringUtil.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringExtensions.decode(new byte[] {  }));
		}
		
		this.fileName = fileName;
		this.useDate = useDate;
	}
	
	/** 
	 Gets  name of target file.
	*/
	public final String getFileName()
	{
		String f = this.fileName;
		if (!StringUtil.isNullOrEmpty(f))
		{
			FileEntry fileNameParts = new FileEntry(f);
			if (this.getUseDate())
			{
				DateTime time = DateTime.getNow().Clone();
				String datedName = StringUtil.concat(new String[] { StringUtil.substring(fileNameParts.getName(), 0, fileNameParts.getName().length() - fileNameParts.getExtension().length()), StringUtil.format(StringExtensions.decode(new byte[] {  }), new Object[] { time.getYear(), time.getMonth(), time.getDay() }), fileNameParts.getExtension() });
				return PathUtil.combine(fileNameParts.getDirectory().getFullName(), datedName);
			}
			
			return fileNameParts.getFullName();
		}
		
		return this.fileName;
	}
	
	/** 
	 Sets  name of target file.
	*/
	public final void setFileName(String value)
	{
		this.fileName = value;
	}
	
	/** 
	 Gets a value indicating whether current date will be added to file name.
	*/
	public final boolean getUseDate()
	{
		return useDate;
	}
	
	/** 
	 Sets a value indicating whether current date will be added to file name.
	*/
	public final void setUseDate(boolean value)
	{
		useDate = value;
	}
	
	/** 
	 Gets encoding name
	*/
	public final String getEncoding()
	{
		return encoding.getEncodingName();
	}
	
	/** 
	 Sets encoding name
	*/
	public final void setEncoding(String value)
	{
		encoding = CodePages.encodingByName(value);
	}
	
	/** 
	 Formats entry
	 
	 @param entry entry
	 @return formated entry
	*/
	private byte[] formatEntry(LogEntry entry)
	{
		return encoding.getBytes(getFormatter().format(entry));
	}
	
	/** 
	 Appends entry
	 
	 @param logEntry entry to append
	*/
	@Override
	public void append(LogEntry logEntry)
	{
		if (!this.getInitialized() || this.getClosed())
		{
			this.initialize();
		}
		
		synchronized (this.lock)
		{
			byte[] bytes = formatEntry(logEntry);
			this.writeToFile(this.getFileName(), bytes, false);
		}
	}
	
	@Override
	public void appendHeader()
	{
		if (getFormatter() == null)
		{
			return;
		}
		
		if (StringUtil.isNullOrEmpty(getFormatter().getLogHeader()))
		{
			return;
		}
		
		synchronized (this.lock)
		{
			byte[] bytes = encoding.getBytes(getFormatter().getLogHeader());
			this.writeToFile(this.getFileName(), bytes, false);
		}
	}
	
	/** 
	 Appends series of entries
	 
	 @param logEntries Array of entries to append
	*/
	public final void append(LogEntry[] logEntries)
	{
		if (!this.getInitialized() || this.getClosed())
		{
			this.initialize();
		}
		
		synchronized (this.lock)
		{
			MemoryStream stream = new MemoryStream();
			for (int i = 0; i < logEntries.length; i++)
			{
				byte[] bytes = this.formatEntry(logEntries[i]);
				stream.write(bytes, 0, bytes.length);
			}
			byte[] buff = stream.toArray();
			writeToFile(this.getFileName(), buff, false);
		}
	}
	
	/** 
	 Writes bytes to file specified
	 
	 @param filePath target file.
	 @param bytes Bytes to write.
	 @param deleteExisting If <c>true</c> file will be deleted.
	*/
	private void writeToFile(String filePath, byte[] bytes, boolean deleteExisting)
	{
		FileEntry pathHelper = new FileEntry(filePath);
		if (deleteExisting && pathHelper.exists())
		{
			try
			{
				pathHelper.delete();
			}
			catch (RuntimeException ignored)
			{
			}
		}
		
		if (this.currentWriter != null && !StringUtil.equals(this.currentWriter.getPath(), filePath))
		{
			this.currentWriter.close2();
			this.currentWriter = null;
		}
		if (this.currentWriter == null)
		{
			this.currentWriter = new LogFileWriter(filePath);
		}
		this.currentWriter.write(bytes);
		this.currentWriter.flush();
	}
	
	/** 
	 Removes file from internal cache
	 
	 @param filePath file to remove
	*/
	private void removeFile(String filePath)
	{
		this.pendingFiles.removeItemByKey(filePath);
	}
	
	/** 
	 Closes all open writers, clears internal cache
	*/
	@Override
	public void close()
	{
		super.close();
		synchronized (this.lock)
		{
			Iterator iterator = this.pendingFiles.getKeys().iterator();
			while (iterator.hasNext())
			{
				this.removeFile((String) iterator.next());
			}
			
			if (this.store != null)
			{
				this.store.change(Timeouts.INFINITE, Timeouts.INFINITE);
				this.store.dispose();
				this.store = null;
			}
		}
		
		if (this.currentWriter != null)
		{
			this.currentWriter.close2();
			this.currentWriter = null;
		}
	}
	
	/** 
	 Log file writer, stores stream, that is used to write data into opened file.
	*/
	static class LogFileWriter
	{
		private final EntropySource buffer = new EntropySource();
		
		private final String path;
		
		final String getPath()
		{
			return path;
		}
		
		private final DateTime createdTime = new DateTime();
		
		private DateTime lastWriteTime = new DateTime();
		
		private FileStream stream;
		
		protected final void touchLastWrite()
		{
			DateTime.getNow().CloneTo(this.lastWriteTime);
		}
		
		LogFileWriter(String path)
		{
			this.path = path;
			DateTime.getNow().CloneTo(this.createdTime);
			DateTime.MinValue.CloneTo(this.lastWriteTime);
			stream = this.openStream(false);
		}
		
		void write(byte[] bytes)
		{
			if (this.stream == null)
			{
				return;
			}
			this.stream.write(bytes, 0, bytes.length);
			this.touchLastWrite();
		}
		
		void flush()
		{
			if (this.stream == null)
			{
				return;
			}
			this.stream.flush();
			this.touchLastWrite();
		}
		
		void close2()
		{
			if (this.stream == null)
			{
				return;
			}
			this.stream.close();
			stream = null;
		}
		
		private final int retryDelayMs = 50;
		
		private final int maxAttempts = 3;
		
		private final boolean allowSharing = true;
		
		private final boolean leaveOpen = false;
		
		private final int bufferSize = 1024;
		
		protected final FileStream openStream(boolean shared)
		{
			int delay = this.retryDelayMs;
			int attempt = 0;
			if (attempt < this.maxAttempts)
			{
				try
				{
					try
					{
						return createStream(shared);
					}
					catch (DirectoryNotFoundException e)
					{
						// Create the missing directory and retry once
						DirectoryUtil.createDirectory(PathUtil.getDirectoryName(getPath()));
						return createStream(shared);
					}
				}
				catch (IOException e)
				{
					throw e;
				}
			}
			
			throw new AsposeException(StringExtensions.decode(new byte[] {  }));
		}
		
		private FileStream createStream(boolean shared)
		{
			int share = 1;
			if (shared)
			{
				share = 3;
			}
			return new FileStream(getPath(), 6, 2, share, this.bufferSize);
		}
	}
}
