package com.aspose.email;

import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.internal.threading.WorkQueue;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.LockObject;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

/**
 * 
 * Enables logging into a plain text file
 *         
 */
public final class FileAppender extends Appender
{
    /**
     * Returns the default file name built from the current Year, Month and Day
     */
    private static String buildDefaultFileName()
    {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{DateTime.getNow().getYear(), DateTime.getNow().getMonth(), 

        DateTime.getNow().getDay()});
    }

    /** 
     Initializes a new instance of the {@link FileAppender} class.
    */
    public FileAppender()
    {
        this(buildDefaultFileName());
    }

    /** 
     Initializes a new instance of the {@link FileAppender} class.
     {@param fileName} – Name of log file to write to.
     @exception ArgumentException   Missing file name.
    */
    public FileAppender(String fileName)
    {
        this(fileName, false, Formatter.getDefaultFormatter());
    }

    /** 
     Initializes a new instance of the {@link FileAppender} class.
     {@param fileName} – Name of log file to write to.
     {@param useDate} – A value indicating if the file name will be redefined for each date. If set to true, the fileName string will be modified by inserting the current date into the name.
     @exception ArgumentException   Missing file name.
    */
    public FileAppender(String fileName, boolean useDate)
    {
        this(fileName, useDate, Formatter.getDefaultFormatter());
    }

    /** 
     Initializes a new instance of the {@link FileAppender} class.
     {@param fileName} – Name of log file to write to.
     {@param formatter} – An instance of the {@link IFormatter} class used in formatting the log entries.
     @exception ArgumentException   Missing file name.
    */
    public FileAppender(String fileName, IFormatter formatter)
    {
        this(fileName, false, formatter != null ? formatter : Formatter.getDefaultFormatter());
    }

    /** 
     Initializes a new instance of the {@link FileAppender} class.
     {@param fileName} – Name of log file to write to.
     {@param useDate} – A value indicating if the file name will be redefined for each date. If set to true, the fileName string will be modified by inserting the current date into the name.
     {@param formatter} – An instance of the {@link IFormatter} class used in formatting the log entries.
     @exception ArgumentException   Missing file name.
    */
    public FileAppender(String fileName, boolean useDate, IFormatter formatter)
    {
        super(formatter);
        if (StringHelper.isNullOrEmpty(fileName))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        this.fileName = fileName;
        this.useDate = useDate;
    }

    private String fileName;
    /** 
     Gets or sets name for log file.
     <br>
     If UseDate property is set to true, the fileName string will be modified by inserting the current date into the name.
     {@link java.lang.String}
    */
    public final String getFileName()
    {
        String fileName = this.fileName;
        if (!StringHelper.isNullOrEmpty(fileName))
        
        {
            com.aspose.email.internal.io.FileInfo fi = new 
                com.aspose.email.internal.io.FileInfo(fileName);

            if (getUseDate())
            {
                DateTime time = DateTime.getNow().Clone();

                String strDate = StringHelper.concat(
                    new String[]{StringHelper.substring(fi.getName(), 0, fi
                    .getName().length() - fi.getExtension().length()), StringHelper
                    .format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{time.getYear(), time.getMonth(), 
                    time.getDay()}), fi.getExtension()});

                return com.aspose.email.internal.io.Path.combine(fi.getDirectory()
                    .getFullName(), strDate);
            }

            else
            {
                return fi.getFullName();
            }
        }

        else
        {
            return this.fileName;
        }
    }

    /**
     Gets or sets name for log file.
     * @param value - A string containing a valid file name.
     */
    public final void setFileName(String value)
    {
        this.fileName = value;
    }

    private boolean useDate;
    /** 
     Gets or sets whether the FileName property should be interpreted as a unique base file name.
     <br>
     If the UseDate property is true, the fileName string will be modified by inserting the current date into the name provided as the FileName property.
     {@link java.lang.Boolean}
    */
    public final boolean getUseDate()
    {
        return this.useDate;
    }

    /**
     Gets or sets whether the FileName property should be interpreted as a unique base file name.
     * @param value - If the UseDate property is true, the fileName string will be modified by inserting the current date into the name provided as the FileName property.
     */
    public final void setUseDate(boolean value)
    {
        this.useDate = value;
    }

    private AsciiEncoder encoding = AsciiEncoder.getAscii();
    /**
     * Gets or sets current encoding used by FileAppender.
     * {@link java.lang.String}
     */
    public final String getEncoding()
    {
        return this.encoding.getName();
    }

    /**
     Gets or sets file encoding
     * @param value - The name of the encoding.
     */
    public final void setEncoding(String value)
    {
        this.encoding = EncodingUtils.getEncodingByName(value);

    }

    private byte[] formatEntry(LogEntry entry)
    {
        return this.encoding.getBytes(this.getFormatter().format(entry));
    }

    /**
     * method writes a single LogEntry to the file 
     * @param logEntry - instance of LogEntry class
     */
    @Override
    public void append(LogEntry logEntry)
    {
        if (!this.getInitialized() || this.getClosed())
        {
            this.initialize();
        }

        synchronized(this)
        {
            byte[] textBytes = this.formatEntry(logEntry);
            this.writeBytes(this.getFileName(), textBytes, false);

        }
    }

    /**
     * Writes the log header of the formatter to the file, if there is one.
     */
    @Override
    public void appendHeader()
    {
        if (this.getFormatter() != null && !StringHelper
            .isNullOrEmpty(this.getFormatter().getLogHeader()))
        {
            synchronized(this)
            {
                byte[] header = this.encoding.getBytes(this.getFormatter()
                    .getLogHeader());
                this.writeBytes(this.getFileName(), header, false);
            }
        }
    }

    /** 
     method writes an array of LogEntries to the file 
     @param logEntries – array of {@link LogEntry} class entrances.
    */
    public final void append(LogEntry[] logEntries)
    {
        if (!this.getInitialized() || this.getClosed())
        {
            this.initialize();
        }

        synchronized(this)
        {
            MemoryStream mem = new MemoryStream();
            for (int i = 0; i < logEntries.length; i++)
            {
                LogEntry logEntry = logEntries[i];
                byte[] textBytes = this.formatEntry(logEntry);
                mem.write(textBytes, 0, textBytes.length);
            }

            this.writeBytes(this.getFileName(), mem.toArray(), false);
        }
    }

    /**
     sync-locked from outside!
     * Writes the buffer to the given log file and flushes it.
     * @param fileName - name of the log file
     * @param buffer - bytes to write
     * @param overwrite - whether an existing file is deleted first
     */
    private void writeBytes(String fileName, byte[] buffer, boolean overwrite)
    {

        com.aspose.email.internal.io.FileInfo fi = new com.aspose.email.internal.io.FileInfo(fileName);

        if (overwrite)
        {
            if (fi.exists())
            {
                // try to delete, ignore errors
                try
                {
                    fi.delete();
                }
                catch (RuntimeException ex)
                {
                    // swallow
                }
            }
        }


        if (writer != null)
        {
            if (!StringHelper.areEqual(writer.getFileName2(), fileName))
            {
                writer.close2();
                writer = null;
            }

        }


        if (writer == null)
        {
            writer = new LogFile(fileName);
        }

        writer.write(buffer);

       writer.flush();
        
    }

    private final Dictionary<String, String> entries = new Dictionary<String, String>();

    private LogFile writer;
    private WorkQueue sink;

    private void removeDictionaryKey(String key)
    {
    	this.entries.removeItemByKey(key);
    }

    /**
     * method closes the FileAppender
     */
    @Override
    public void close()
    {
        super.close();

        synchronized(this)
        {
        	for (String key : entries.getKeys()) { removeDictionaryKey(key); }
            if (this.sink != null)
            {
                this.sink.stop(Timeout.DEFAULT, 
                    Timeout.DEFAULT);
                this.sink.dispose();
                this.sink = null;
            }

        }

        if (writer != null)
        {
            writer.close2();
            writer = null;
        }
    }

    static class LogFile
    {
        private final LockObject lock = new LockObject();

        private final String fileName;
        // Compared by the appender to detect a changed file name
        final String getFileName2()
        {
            return fileName;
        }

        private final DateTime created = new DateTime();
        private DateTime lastWrite = new DateTime();

        protected final void updateLastWriteTime()
        {
            DateTime.getNow().CloneTo(lastWrite);
        }

        private FileStream stream;

        LogFile(String fileName)
        {
            this.fileName = fileName;
            
            DateTime.getNow().CloneTo(this.created);
            DateTime.MinValue.CloneTo(this.lastWrite);
            
            this.stream = this.openStream(false);
        }

        void write(byte[] buffer)
        {
            // nothing to do once the stream is closed
            if (stream == null) return;

            stream.write(buffer,0,buffer.length);
            updateLastWriteTime();
        }

        void flush()
        {
            // nothing to do once the stream is closed
            if (stream == null) return;

            stream.flush();
            updateLastWriteTime();
        }

        void close2()
        {
            if (stream == null) return;

            stream.close();
            stream = null;
        }


        private final int retryDelayMs = 50;
        private final int maxRetries = 3;
        private final boolean allowSharing = true;
        private final boolean truncate = false;
        private final int bufferSize = 1024;


        protected final FileStream openStream(boolean append)
        {
            for (int i = 0; i < maxRetries; i++)
            {
                try
                {
                    try
                    {


                        // open or create log file
                        return this.createStream(append);
                        
                    }
                    catch (DirectoryNotFoundException dnfe)
                    {
                        // If the path does not exist, create it!
                    	com.aspose.email.internal.io.Directory.createDirectory(com.aspose.email.internal.io.Path.getDirectoryName(this
                                .getFileName2()));

                        // create log file
                        return this.createStream(append);
                    }

                }
                catch (IOException e)
                {
                    throw e;
                }
             
            }

            throw new AsposeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        private FileStream createStream(boolean append)
        {
            int access = 1;

            if (append)
            {
                access = 3;
            }

            return new FileStream(this.getFileName2(), 
                6, 2  

                , access
                , bufferSize);
        }
    }
}
