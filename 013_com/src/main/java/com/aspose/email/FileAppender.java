package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.locking.FileLock;
import com.aspose.email.internal.locking.LockConstants;
import com.aspose.email.internal.util.ByteBuffer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.binaryio.DirectoryHelper;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.internal.binaryio.PathInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/// <summary>
/// Adapter for writing log entries into text files.
/// </summary>

public final class FileAppender extends Appender {
    private final Object lock = new Object();
    private Encodings encoder = Encodings.getDefault();

    private LogFileWriter writer;
    private FileLock fileLock;

    private final Dictionary<String, String> entries = new Dictionary<>();

    /// <summary>
    /// Returns the path and file to which this obj appends log entries. 
    /// </summary>
    private String fileName;

    /// <summary>
    /// Determines whether to add current date to the logging file name.
    /// </summary>
    private boolean useDate;

    private static String defaultFileName() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(DateTime.getNow().getYear()),
                Integer.valueOf(DateTime.getNow().getMonth()), Integer.valueOf(DateTime.getNow().getDay())});
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="FileAppender"/> class.
    /// File name is automatically generated.
    /// </summary>
    public FileAppender() {
        this(defaultFileName());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="FileAppender"/> class.
    /// </summary>
    /// <param name="fileName">Full path to file.</param>
    public FileAppender(String fileName) {
        this(fileName, false, Formatter.getDefaultFormatter());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="FileAppender"/> class.
    /// </summary>
    /// <param name="fileName">Full path to file.</param>
    /// <param name="useDate">Indicates if the current date should be added to the file name.</param>
    public FileAppender(String fileName, boolean useDate) {
        this(fileName, useDate, Formatter.getDefaultFormatter());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="FileAppender"/> class.
    /// </summary>
    /// <param name="fileName">Full path to file.</param>
    /// <param name="formatter">Formatter to customize output.</param>
    public FileAppender(String fileName, IFormatter formatter) {
        this(fileName, false, formatter != null ? formatter : Formatter.getDefaultFormatter());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="FileAppender"/> class.
    /// </summary>
    /// <param name="fileName">Full path to file.</param>
    /// <param name="useDate">Indicates if the current date should be added to the file name.</param>
    /// <param name="formatter">Formatter to customize output.</param>
    public FileAppender(String fileName, boolean useDate, IFormatter formatter) {
        super(formatter);

        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.fileName = fileName;
        this.useDate = useDate;
    }

    /// <summary>
    /// Returns the path and file to which this obj appends log entries. 
    /// </summary>
    public final String getFileName() {
        String name = this.fileName;
        if (!StringHelper.isNullOrEmpty(name)) {
            PathInfo pathInfo = new PathInfo(name);

            if (getUseDate()) {
                DateTime time = DateTime.getNow().Clone();
                name = StringHelper.concat(new String[]{StringHelper.substring(pathInfo.getFullPath(), 0, pathInfo.getFullPath().length() - pathInfo.getExtension().length()),
                        StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                new Object[]{Integer.valueOf(time.getYear()), Integer.valueOf(time.getMonth()),
                                Integer.valueOf(time.getDay())}), pathInfo.getExtension()});
                return FileSystemPaths.combine(pathInfo.getDirectory().getFullPath(), name);
            }

            return pathInfo.getFileName();
        }
        return this.fileName;
    }

    public final void setFileName(String value) {
        fileName = value;
    }

    /// <summary>
    /// Determines whether to add current date to the logging file name.
    /// </summary>
    public final boolean getUseDate() {
        return useDate;
    }

    public final void setUseDate(boolean value) {
        useDate = value;
    }

    public final String getEncoding() {
        return encoder.getName();
    }

    public final void setEncoding(String value) {
        encoder = EncodingHelper.getEncodingByName(value);
    }

    private byte[] formatEntry(LogEntry entry) {
        return encoder.getBytes(getFormatter().format(entry));
    }

    /// <summary>
    /// Writes a new log line into the log file.
    /// </summary>
    /// <param name="logEntry"> The log entry to process.</param>
    @Override
    public void append(LogEntry logEntry) {
        // Ensure that object is initialized
        if (!getInitialized() || getClosed()) {
            initialize();
        }

        synchronized (lock) {
            // Format log entry
            byte[] buffer = formatEntry(logEntry);

            // Write to file
            writeBytes(getFileName(), buffer, false);
        }
    }

    @Override
    public void appendHeader() {
        if (getFormatter() == null || StringHelper.isNullOrEmpty(getFormatter().getLogHeader())) return;

        synchronized (lock) {
            byte[] buffer = encoder.getBytes(getFormatter().getLogHeader());
            writeBytes(getFileName(), buffer, false);
        }
    }

    /// <summary>
    /// Writes a new log line into the log file.
    /// </summary>
    /// <param name="logEntries"> A list of the log entries to process.</param>
    public final void append(LogEntry[] logEntries) {
        // Ensure that object is initialized
        if (!getInitialized() || getClosed()) {
            initialize();
        }

        synchronized (lock) {
            // Format log entry
            MemoryStream fileStream = new MemoryStream();
            for (int i = 0; i < logEntries.length; i++) {
                byte[] buffer = formatEntry(logEntries[i]);
                fileStream.write(buffer, 0, buffer.length);
            }

            // Write to file
            writeBytes(getFileName(), fileStream.toArray(), false);
        }
    }

    private void writeBytes(String fileName, byte[] buffer, boolean mustExist) {
        PathInfo pathInfo = new PathInfo(fileName);

        if (mustExist && pathInfo.exists()) {
            // Try to delete file
            try {
                pathInfo.delete();
            } catch (RuntimeException ex) {
            }
        }

        if (writer != null && !StringHelper.areEqual(writer.getPath(), fileName)) {
            writer.close();
            writer = null;
        }

        if (writer == null) {
            writer = new LogFileWriter(fileName);
        }

        writer.write(buffer);
        writer.flush();
    }

    private void removeEntry(String key) {
        entries.removeItemByKey(key);
    }

    /// <summary>
    /// Stops accepting incoming logging requests and releases all resources associated with the <see cref="Appender" /> instance.
    /// </summary>
    @Override
    public void close() {
        super.close();

        synchronized (lock) {
            // Remove all entries
            Iterator<String> entryIterator = entries.getKeys().iterator();

            while (entryIterator.hasNext()) {
                removeEntry(entryIterator.next());
            }

            // Release file access lock
            if (fileLock != null) {
                fileLock.unlock(LockConstants.VALUE, LockConstants.VALUE);
                fileLock.dispose();
                fileLock = null;
            }
        }
        // Close file writer
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

    static class LogFileWriter {
        private final ByteBuffer buffer = new ByteBuffer();

        private final String path;

        final String getPath() {
            return path;
        }

        private final DateTime createdTime = new DateTime();
        private DateTime lastWriteTime = new DateTime();
        private FileStream stream;

        protected final void updateLastWrite() {
            DateTime.getNow().CloneTo(lastWriteTime);
        }

        LogFileWriter(String path) {
            this.path = path;
            DateTime.getNow().CloneTo(createdTime);
            DateTime.MinValue.CloneTo(lastWriteTime);
            stream = openStream(false);
        }

        void write(byte[] buffer) {
            if (stream == null) return;

            stream.write(buffer, 0, buffer.length);
            updateLastWrite();
        }

        void flush() {
            if (stream == null) return;

            stream.flush();
            updateLastWrite();
        }

        void close() {
            if (stream == null) return;

            stream.close();
            stream = null;
        }

        private final int retryDelay = 50;
        private final int maxAttempts = 3;

        private final boolean sharedRead = true;
        private final boolean exclusive = false;

        private final int bufferSize = 1024;

        protected final FileStream openStream(boolean mustExist) {
            int delay = retryDelay;

            for (int i = 0; i < maxAttempts; i++) {
                try {
                    try {
                        return createStream(mustExist);
                    } catch (DirectoryNotFoundException ex) {
                        // Create the missing directory
                        DirectoryHelper.createDirectory(FileSystemPaths.getDirectoryName(getPath()));

                        // Then retry this attempt
                        return createStream(mustExist);
                    }
                } catch (IOException ex) {
                    throw ex;
                }
            }

            throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        private FileStream createStream(boolean mustExist) {
            // share: 1 = read, 3 = read/write
            int share = 1;
            if (mustExist) {
                share = 3;
            }

            // mode 6 = append, access 2 = write
            return new FileStream(getPath(), 6, 2, share, bufferSize);
        }
    }
}
