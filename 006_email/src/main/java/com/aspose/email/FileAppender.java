package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.ah.FileLock;
import com.aspose.email.internal.ah.LockConstants;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.n.FilePath;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
* This class is used to append log entries to a text file.
*/
public final class FileAppender extends Appender {
	/**
	 * Return Default File Name
	 * 
	 * @return String 
	 */
	private static String createDefaultFileName() {
		return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { java.lang.Integer.valueOf(DateTime.getNow().getYear()), java.lang.Integer.valueOf(DateTime.getNow().getMonth()), java.lang.Integer.valueOf(DateTime.getNow().getDay()) });
	}

	/** 
	 Initializes a new instance of the FileAppender class using the default file name.
	 
	*/
	public FileAppender() {
		this(createDefaultFileName());
	}

	/** 
	 Initializes a new instance of the FileAppender class using the specified file name.
	 
	 @param fileName The name of the log file to which entries are appended.
	*/
	public FileAppender(String fileName) {
		this(fileName, false, Formatter.getDefaultFormatter());
	}

	/** 
	 Initializes a new instance of the FileAppender class using the specified file name
	 and date.
	 
	 @param fileName The name of the log file.
	 @param useDate Indicates if the date should be used as a part of the log 
	 file name.
	*/
	public FileAppender(String fileName, boolean useDate) {
		this(fileName, useDate, Formatter.getDefaultFormatter());
	}

	/** 
	 Initializes a new instance of the FileAppender class using the specified file
	 name and formatter.
	 
	 @param fileName The name of the log file.
	 @param formatter The Formatter instance used to format the message.
	*/
	public FileAppender(String fileName, IFormatter formatter) {
		this(fileName, false, formatter != null ? formatter : Formatter.getDefaultFormatter());
	}

	/** 
	 Initializes a new instance of the FileAppender class using the specified file name,
	 date, and formatter
	 
	 @param fileName The name of the log file.
	 @param useDate Indicates if the date should be used as a part of the log 
	 file name.
	 @param formatter The Formatter instance used to format the message.
	*/
	public FileAppender(String fileName, boolean useDate, IFormatter formatter) {
		super(formatter);
		if (StringUtils.isNullOrEmpty(fileName)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}
		this.fileName = fileName;
		this.useDate = useDate;
	}

	private EncodingHelper encoding = EncodingHelper.getUtf8();
	private RollingFileWriter writer;

	private final com.aspose.email.system.collections.generic.Dictionary openFiles = new com.aspose.email.system.collections.generic.Dictionary();
	private FileLock lockFile;
	private String fileName;

	/** 
	 Specifies the file which receives log information.
	 
	 Gets the name of the file to which logs are written.
	*/
	public final String getFileName() {
		String path = fileName;
		if (!StringUtils.isNullOrEmpty(path)) {

			FilePath file = new FilePath(path);
			if (this.getUseDate()) {
				DateTime now = DateTime.getNow().Clone();

				// insert the current date between the base name and the extension
				path = StringUtils.concat(new String[] { StringUtils.substring(file.getName(), 0, file.getName().length() - file.getExtension().length()), StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { java.lang.Integer.valueOf(now.getYear()), java.lang.Integer.valueOf(now.getMonth()), java.lang.Integer.valueOf(now.getDay()) }), file.getExtension() });
				path = PathUtils.combine(file.getDirectory().getFullName(), path);
			} else {
				path = file.getFullName();
			}
		} else {
			path = fileName;
		}

		return path;
	}

	/** 
	 Specifies the file which receives log information.
	 
	 Sets the name of the file to which logs are written.
	*/
	public final void setFileName(String value) {
		fileName = value;
	}

	private boolean useDate;

	/** 
	 Gets or sets the boolean flag which indicates if the date should be used
	 as a part of the log file name.
	*/
	public final boolean getUseDate() {
		return useDate;
	}

	/** 
	 Gets or sets the boolean flag which indicates if the date should be used
	 as a part of the log file name.
	*/
	public final void setUseDate(boolean value) {
		useDate = value;
	}

	/** 
	 Gets or sets the encoding the appender uses to send log entries into the log file.
	 
	 Gets the name of the encoding.
	*/
	public final String getEncoding() {
		return encoding.getName();
	}

	/** 
	 Gets or sets the encoding the appender uses to send log entries into the log file.
	 
	 Sets the name of the encoding.
	*/
	public final void setEncoding(String value) {
		encoding = EncodingUtils.getEncodingByName(value);
	}

	private byte[] formatEntry(LogEntry entry) {
		return encoding.getBytes(getFormatter().format(entry));
	}

	/** 
	 Sends the logging message to a log file.
	 * 
	 * @param entry LogEntry to append.
	*/
	@Override
	public final void append(LogEntry entry) {
		if (!getInitialized() || getClosed()) initialize();
		synchronized (this) {
			byte[] bytes = formatEntry(entry);
			writeBytes(getFileName(), bytes, false);
		}
	}

	/** 
	 Writes the formatter's log header to the log file, if the formatter has one.
	*/
	@Override
	public final void appendHeader() {
		if (getFormatter() == null || StringUtils.isNullOrEmpty(getFormatter().getLogHeader())) return;
		synchronized (this) {

			byte[] bytes = encoding.getBytes(getFormatter().getLogHeader());
			writeBytes(getFileName(), bytes, false);
		}
	}

	/** 
	 Sends an array of logging message to a log file.
	 
	 @param entries LogEntries to append.
	*/
	public final void append(LogEntry[] entries) {
		if (!getInitialized() || getClosed()) initialize();
		synchronized (this) {

			MemoryStream memStream = new MemoryStream();
			for (int i = 0; i < entries.length; i++) {
				LogEntry itm = entries[i];
				byte[] bytes = formatEntry(itm);
				memStream.write(bytes, 0, bytes.length);
			}
			writeBytes(getFileName(), memStream.toArray(), false);
		}

	}

	private void writeBytes(String filename, byte[] data, boolean doSharing) {
		FilePath file = new FilePath(filename);
		if (doSharing && file.exists()) {
			try {
				file.delete();
			} catch (RuntimeException ex) {
			}

		}
		if (writer != null && !StringUtils.areEqual(writer.getPath(), filename)) {
				writer.close();
				writer = null;
		}
		if (writer == null)
		{
				writer = new RollingFileWriter(filename);
		}
		writer.write(data);
		writer.flush();
	}

	private void removeOpenFile(String path) {
		this.openFiles.removeItemByKey(path);
	}

	/** 
	 Closes file resources held by this FileAppender instance and invokes base class 
	 Close method. If data are in a buffer, this method makes sure all buffered data 
	 are forwarded to the file.
	*/
	@Override
	public final void close() {
		super.close();
		synchronized (this) {
			Iterator iterator = this.openFiles.getKeys().iterator();
			while (iterator.hasNext()) {
				this.removeOpenFile((String) iterator.next());
			}

			if (lockFile != null) {
				lockFile.unlock(LockConstants.RANGE, LockConstants.RANGE);
				lockFile.dispose();
				lockFile = null;
			}
		}
		if (writer != null) {
				writer.close();
				writer = null;
		}
	}

	
}
