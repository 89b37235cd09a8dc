/*
 * A log appender that formats entries with its formatter, encodes them with a selectable text
 * encoding and writes them to a file through one FileSink at a time. Each write resolves the
 * target path through getFileName, which can insert the current date before the extension. When
 * that path changes, the next write closes the old sink and opens a new one. Writes run under the
 * appender's monitor, and a batch is joined in memory and written once. close shuts the base
 * appender, clears the sink dictionary and any lock handle, then closes the current sink.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Appender that writes entries to a file.
 */
public final class FileAppender extends Appender
{
	private com.aspose.email.internal.text.TextEncoding encoder = com.aspose.email.internal.text.TextEncoding.getDefault();
	private FileSink currentSink;
	private com.aspose.email.internal.threading.LockHandle lockHandle;
	private final Dictionary sinks = new Dictionary();
	private String fileName;
	private boolean useDate;

	/**
	 * Builds the name for the no-argument constructor by passing today's year, month and day into
	 * a decoded format.
	 */
	private static String defaultFileName()
	{
		return com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { Integer.valueOf(DateTime.getNow().getYear()), Integer.valueOf(DateTime.getNow().getMonth()), Integer.valueOf(DateTime.getNow().getDay()) });
	}

	public FileAppender()
	{
		this(defaultFileName());
	}

	public FileAppender(String fileName)
	{
		this(fileName, false, Formatter.getDefaultFormatter());
	}
	
	/**
	 * Create a new file appender.
	 * 
	 * @param fileName Path to the file that will receive logging entries.
	 * @param useDate  Specifies whether date is added to file name.
	*/
	public FileAppender(String fileName, boolean useDate)
	{
		this(fileName, useDate, Formatter.getDefaultFormatter());
	}

	public FileAppender(String fileName, IFormatter formatter)
	{
		// Only this overload replaces a null formatter with the default one; the full constructor
		// passes what it gets straight to the base class.
		this(fileName, false, formatter != null ? formatter : Formatter.getDefaultFormatter());
	}
	
	/**
	 * Create a new file appender.
	 * 
	 * @param fileName Path to the file that will receive logging entries.
	 * @param useDate  Specifies whether date is added to file name.
	*/
	public FileAppender(String fileName, boolean useDate, IFormatter formatter)
	{
		super(formatter);
		// Null or empty names are rejected here, though setFileName accepts any value later.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		this.fileName = fileName;
		this.useDate = useDate;
	}

	/**
	 * Gets the path of the log file, with the current date added when enabled.
	 */
	public final String getFileName()
	{
		String file = fileName;
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(file))
		{
			com.aspose.email.internal.io.FileInfo fi = new com.aspose.email.internal.io.FileInfo(file);
			// With dates on, app.log becomes the part before .log, then the formatted year, month
			// and day, then .log, placed in the original file's directory. The name is rebuilt on
			// every call, so output moves to a new file when the date changes.
			if (getUseDate())
			{
				DateTime now = DateTime.getNow().Clone();
				file = com.aspose.ms.System.StringHelper.concat(new String[] {
					com.aspose.ms.System.StringHelper.substring(fi.getName(), 0, fi.getName().length() - fi.getExtension().length()),
					com.aspose.ms.System.StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {Integer.valueOf(now.getYear()), Integer.valueOf(now.getMonth()), Integer.valueOf(now.getDay())}),
					fi.getExtension()
				});
				file = com.aspose.email.internal.io.PathHelper.combine(fi.getDirectory().getFullName(), file);
			}
			else
			{
				file = fi.getFullName();
			}
		}
		else
		{
			// Reached only when setFileName stored null or empty, and that value is returned as
			// is.
			file = this.fileName;
		}
		return file;
	}

	public final void setFileName(String fileName)
	{
		this.fileName = fileName;
	}
	
    /**
     * Specifies whether date is added to file name. 
     */
	public final boolean getUseDate()
	{
		return useDate;
	}
	
	public final void setUseDate(boolean useDate)
	{
		this.useDate = useDate;
	}

	public final String getEncoding()
	{
		return encoder.getName();
	}

	public final void setEncoding(String encoding)
	{
		// The encoding is resolved by name once here and reused for every entry and header.
		encoder = EncodingResolver.resolve(encoding);
	}

	private byte[] formatEntry(LogEntry entry)
	{
		return encoder.getBytes(getFormatter().format(entry));
	}

	@Override
	public final void append(LogEntry entry)
	{
		// A missing or closed state triggers initialize before writing, so append works without
		// separate setup.
		if (!getInitialized() || getClosed())
		{
			initialize();
		}
		synchronized (this)
		{
			byte[] bytes = formatEntry(entry);
			writeBytes(getFileName(), bytes, false);
		}
	}

	@Override
	public final void appendHeader()
	{
		// Nothing is written when there is no formatter or its header is null or empty.
		if (getFormatter() == null || com.aspose.ms.System.StringHelper.isNullOrEmpty(getFormatter().getLogHeader()))
			return;
		synchronized (this)
		{
			byte[] bytes = encoder.getBytes(getFormatter().getLogHeader());
			writeBytes(getFileName(), bytes, false);
		}
	}

	public final void append(LogEntry[] entries)
	{
		if (!getInitialized() || getClosed())
		{
			initialize();
		}
		synchronized (this)
		{
			// Entries are encoded into one buffer so the whole batch reaches the file in a single
			// write and flush.
			MemoryStream stream = new MemoryStream();
			for (int i = 0; i < entries.length; i++)
			{
				byte[] bytes = formatEntry(entries[i]);
				stream.write(bytes, 0, bytes.length);
			}
			writeBytes(getFileName(), stream.toArray(), false);
		}
	}

	private void writeBytes(String fileName, byte[] bytes, boolean overwrite)
	{
		com.aspose.email.internal.io.FileInfo fi = new com.aspose.email.internal.io.FileInfo(fileName);
		
		if (overwrite && fi.exists())
		{
			try
			{
				fi.delete();
			}
			catch (RuntimeException ex)
			{
			}
		}
		// A sink bound to a different path is closed and replaced, so only one file is open at a
		// time; an unchanged path reuses the open stream.
		if (currentSink != null && !com.aspose.ms.System.StringHelper.areEqual(currentSink.getPath(), fileName))
		{
			currentSink.close();
			currentSink = null;
		}
		if (currentSink == null)
		{
			currentSink = new FileSink(fileName);
		}
		currentSink.write(bytes);
		// Flushing after every write pushes each entry or batch out of the stream's buffer at
		// once.
		currentSink.flush();
	}

	private void removeSink(String key)
	{
		sinks.removeItemByKey(key);
	}
    /**
     * Close appender.
     */
	@Override
	public final void close()
	{
		super.close();
		synchronized (this)
		{
			Iterator iterator = sinks.getKeys().iterator();
			while (iterator.hasNext())
			{
				String key = (String)iterator.next();
				removeSink(key);
			}
			if (lockHandle != null)
			{
				lockHandle.unlock(com.aspose.email.internal.threading.LockMode.DEFAULT, com.aspose.email.internal.threading.LockMode.DEFAULT);
				lockHandle.dispose();
				lockHandle = null;
			}
		}
		// The current sink is closed last, outside the synchronized block and after the base
		// close.
		if (currentSink != null)
		{
			currentSink.close();
			currentSink = null;
		}
	}
}
