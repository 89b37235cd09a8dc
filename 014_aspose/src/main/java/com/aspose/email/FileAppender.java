package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.ag.RecordWriter;
import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.internal.b.Metadata;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.n.DirectoryUtils;
import com.aspose.email.internal.n.FilePathInfo;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;

/**
 * Represents the File Appender for logging.
 */
public final class FileAppender extends Appender
{
    private final Object lock = new Object();
    private Encoding encoding = Encoding.getUnicode();
    private LogFileWriter writer;
    private RecordWriter lockHandle;
    private final Dictionary<String, String> pendingKeys = new Dictionary<String, String>();

    /**
     * Writes log data to a single file.
     */
    static class LogFileWriter
    {
        private final Metadata buffer = new Metadata();

        final String getPath() { return path; }

        private final String path;

        protected final void updateLastWrite() { DateTime.getNow().CloneTo(lastWriteAt); }

        private final DateTime createdAt = new DateTime();

        private DateTime lastWriteAt = new DateTime();

        private FileStream stream;

        LogFileWriter(String path)
        {
            this.path = path;
            DateTime.getNow().CloneTo(createdAt);
            DateTime.MinValue.CloneTo(lastWriteAt);
            stream = openStream(false);
        }

        void write(byte[] bytes)
        {
            if (stream == null)
                return;
            stream.write(bytes, 0, bytes.length);
            updateLastWrite();
        }


        void flush()
        {
            if (stream == null)
                return;
            stream.flush();
            updateLastWrite();
        }

        void close2()
        {
            if (stream == null)
                return;
            stream.close();
            stream = null;
        }


        @SuppressWarnings("ConstantConditions")
		private final int retryDelay = 50;
        /**
         * Maximum number of attempts at opening the stream.
         */
        @SuppressWarnings("ConstantConditions")
		private final int maxAttempts = 3;

        @SuppressWarnings({"ConstantConditions", "FieldCanBeLocal", "UnusedDeclaration"})
        private final boolean autoFlush = true;

        @SuppressWarnings("ConstantConditions")
		private final boolean useAsync = false;

        /**
         * Buffer size of the file stream.
         */
        @SuppressWarnings("ConstantConditions")
		private final int bufferSize = 1024;

        /**
         * Opens the log file for writing, creating its directory once if it is missing.
         *
         * @param append A value that selects the share mode of the opened file.
         * @return A {@link FileStream} for writing.
         */
        protected final FileStream openStream(boolean append)
        {
            int retryDelay = this.retryDelay;
            int attempt = 0;

            if (attempt < maxAttempts)
            {
                try
                {
                    try
                    {
                        return createStream(append);
                    }
                    catch (DirectoryNotFoundException ex)
                    {
                        // Create the missing directory; a failure here propagates to the caller.
                        DirectoryUtils.createDirectory(PathUtils.getDirectoryName(getPath()));
                        return createStream(append);
                    }
                }
                catch (IOException ex)
                {
                    throw ex;
                }
            }

            throw new AsposeException(StringDecoder.decodeString(new byte[]{}));
        }

        private FileStream createStream(boolean append)
        {
            int share = (append ? 3 : 1);
            // Raw mode, access and share values of the file stream.
            //noinspection MagicConstant
            return new FileStream(getPath(), 6, 2, share, bufferSize);
        }
    }

    private String fileName;
    private boolean useDate;

    private static String buildDefaultFileName()
    {
        return StringHelper.format(StringDecoder.decodeString(new byte[]{}),
                DateTime.getNow().getYear(), DateTime.getNow().getMonth(), DateTime.getNow().getDay());
    }

    /**
     * Creates new file appender with default file name.
     */
    public FileAppender()
    {
        this(buildDefaultFileName());
    }

    /**
     * Creates new file appender.
     *
     * @param fileName Name of the file.
     */
    public FileAppender(String fileName)
    {
        this(fileName, false, Formatter.getDefaultFormatter());
    }

    /**
     * Creates new file appender.
     *
     * @param fileName Name of the file.
     * @param useDate  Indicates that date will be appended to the end of file.
     */
    public FileAppender(String fileName, boolean useDate)
    {
        this(fileName, useDate, Formatter.getDefaultFormatter());
    }

    /**
     * Creates new file appender.
     *
     * @param fileName  Name of the file.
     * @param formatter Message formatter.
     */
    public FileAppender(String fileName, IFormatter formatter)
    {
        this(fileName, false, formatter != null ? formatter : Formatter.getDefaultFormatter());
    }

    /**
     * Creates new file appender.
     *
     * @param fileName  Name of the file.
     * @param useDate   Indicates that date will be appended to the end of file.
     * @param formatter Message formatter.
     */
    public FileAppender(String fileName, boolean useDate, IFormatter formatter)
    {
        super(formatter);
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decodeString(new byte[]{}));
        }
        this.fileName = fileName;
        this.useDate = useDate;
    }

    /**
     * Gets the name of the file into which log entries is written.
     */
    public final String getFileName()
    {
        String f = this.fileName;
        if (!StringHelper.isNullOrEmpty(f)) {
            FilePathInfo pathInfo = new FilePathInfo(f);
            if (getUseDate()) {
                DateTime time = DateTime.getNow().Clone();
                String s = StringHelper.concat(StringHelper.substring(pathInfo.getFullPath(), 0, pathInfo.getFullPath().length() - pathInfo.getExtension().length()), StringHelper.format(StringDecoder.decodeString(new byte[]{}), time.getYear(), time.getMonth(), time.getDay()), pathInfo.getExtension());
                return PathUtils.combine(pathInfo.getDirectory().getName(), s);
            }
            else {
                return pathInfo.getName();
            }
        }
        return this.fileName;
    }


    public final void setFileName(String value)
    {
        fileName = value;
    }

    /**
     * Indicates that the system's date must be appended to the end of file name if true.
     */
    public final boolean getUseDate()
    {
        return useDate;
    }


    public final void setUseDate(boolean value)
    {
        useDate = value;
    }

    public final String getEncoding()
    {
        return encoding.getBodyName();
    }

    public final void setEncoding(String value)
    {
        encoding = TextEncodingUtils.getEncodingByName(value);
    }

    /**
     * Formats log entry.
     *
     * @param entry Log entry.
     * @return Formatted log entry.
     */
    private byte[] formatEntry(LogEntry entry) {
        return encoding.encode(getFormatter().format(entry));
    }

    /**
     * Appends a single log entity to stream.
     *
     * @param logEntry Log entry information.
     */
    @Override
    public void append(LogEntry logEntry)
    {
        if (!getInitialized() || getClosed()) {
            initialize();
        }
        synchronized (lock) {
            byte[] bs = formatEntry(logEntry);
            writeToFile(getFileName(), bs, false);
        }
    }

    /**
     * Appends the formatter's log header to the file.
     */
    @Override
    public void appendHeader()
    {
        if ((getFormatter() == null) || (StringHelper.isNullOrEmpty(getFormatter().getLogHeader()))) {
            return;
        }
        else {
            synchronized (lock) {
                byte[] bs = encoding.encode(getFormatter().getLogHeader());
                writeToFile(getFileName(), bs, false);
            }
        }
    }

    /**
     * Appends log entities to stream.
     *
     * @param logEntries Log entries information.
     */
    public final void append(LogEntry[] logEntries)
    {
        if (!getInitialized() || getClosed()) {
            initialize();
        }
        synchronized (lock) {
            com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream();
            for (int i = 0; i < logEntries.length; i++) {
                byte[] bs = formatEntry(logEntries[i]);
                stream.write(bs, 0, bs.length);
            }
            writeToFile(getFileName(), stream.toArray(), false);
        }
    }

    private void writeToFile(String fileName, byte[] bytes, boolean deleteFirst)
    {
        FilePathInfo pathInfo = new FilePathInfo(fileName);
        if (deleteFirst && pathInfo.exists()) {
            try {
                pathInfo.delete();
            }
            // Failures to delete the file are ignored.
            catch (RuntimeException ignored) {
            }
        }
        if (writer != null && !StringHelper.equals(writer.getPath(), fileName)) {
            writer.close2();
            writer = null;
        }
        if (writer == null) {
            writer = new LogFileWriter(fileName);
        }
        writer.write(bytes);
        writer.flush();
    }

    private void removeEntry(String key) {
        pendingKeys.removeItemByKey(key);
    }

    /**
     * Closes the appender.
     */
    @Override
    public void close()
    {
        super.close();
        synchronized (lock) {
            for (String key : pendingKeys.getKeys()) {
                removeEntry(key); 
            }
            if (lockHandle != null) {
                lockHandle.change(Timeout.INFINITE, Timeout.INFINITE);
                lockHandle.dispose();
                lockHandle = null;
            }
        }
        if (writer != null) {
            writer.close2();
            writer = null;
        }
    }
}
