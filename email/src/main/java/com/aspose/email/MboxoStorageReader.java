/*
 * Reads messages from an mbox storage in which every message begins with a line that starts with
 * MboxoMarker. Each read scans lines from the current position of the shared stream and copies the
 * lines after one marker into a memory buffer. It stops at the next marker and rewinds, so the
 * next call starts on that marker again. readMessage turns the buffer into a full MailMessage,
 * while readMessageInfo keeps only the header block and returns it with the message position. Both
 * count reads in the inherited state field, so the order of calls decides which message comes
 * next.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public final class MboxoStorageReader extends MboxStorageReader {
    /**
     * Initializes a new instance of the <see cref="MboxoStorageReader"/> class.
     *
     * @param inputStream   Source stream to read from it.
     * @param mboxLoadOptions   Load options.
     */
    public MboxoStorageReader(InputStream inputStream, MboxLoadOptions mboxLoadOptions)
    {
        this(Stream.fromJava(inputStream), mboxLoadOptions);
    }

    /**
     * Initializes a new instance of the <see cref="MboxoStorageReader"/> class.
     *
     * @param inputStream   Source stream to read from it.
     * @param mboxLoadOptions   Load options.
     */
    public MboxoStorageReader(Stream inputStream, MboxLoadOptions mboxLoadOptions)
    {
        super(inputStream, mboxLoadOptions);
    }

    /**
     * Initializes a new instance of the <see cref="MboxoStorageReader"/> class.
     *
     * @param fileName Source file name.
     * @param mboxLoadOptions   Load options.
     */
    public MboxoStorageReader(String fileName, MboxLoadOptions mboxLoadOptions)
    {
        super(fileName, mboxLoadOptions);
    }

    @Override
    public MailMessage readNextMessage(String[] fromLine, EmlLoadOptions eMailOptions)
    {
        return this.readMessage(fromLine, eMailOptions);
    }

    @Override
    public MboxMessageInfo nextMessage()
    {
        return this.readMessageInfo();
    }

    @Override
    public int getTotalItemsCount()
    {
        // Counts from the current stream position onward, not from the start of the storage, so
        // messages already passed are not included.
        int itemsCount = 0;

        /* ========================
         * Every line starting with the marker is counted as the start of a message.
         * ======================== */
        long curPosition = this.getStream().getPosition();
        byte[] line = null;
        while ((line = readLine(this.getStream())) != null)
        {
            if (byteArrayStartsFromMarker(line, MboxoStorageReader.MboxoMarker))
            {
                itemsCount++;
            }
        }

        // Restoring the saved position lets reading continue where it was; without it the next
        // read would start at the end and return null.
        this.getStream().setPosition(curPosition);

        return itemsCount;
    }

    @Override
    public MailMessage readNextMessage()
    {
        /* ========================
            * Read the next message from the mbox storage.
            * ======================== */
        String[] tempRef_rfc2822FromDate = new String[]{""};
        // The from line is captured through a one-element array, but this overload does not return
        // it.
        MailMessage mailMessage = this.readMessage(tempRef_rfc2822FromDate, null);
        String rfc2822FromDate = tempRef_rfc2822FromDate[0];
        return mailMessage;
    }

    @Override
    public MailMessage readNextMessage(String[] rfc2822FromDate)
    {
        // The caller's array receives the marker line of the message read, or an empty string when
        // there is none; it must have at least one element.
        return this.readMessage(rfc2822FromDate, null);
    }

    @Override
    public MailMessage readNextMessage(EmlLoadOptions eMailOptions)
    {
        /* ========================
            * Read the next message from the mbox storage.
            * ======================== */
        String[] tempRef_rfc2822FromDate = new String[]{""};
        MailMessage mailMessage = this.readMessage(tempRef_rfc2822FromDate, eMailOptions);
        String rfc2822FromDate = tempRef_rfc2822FromDate[0];
        return mailMessage;
    }

    private MailMessage readMessage(String[] fromLine, EmlLoadOptions eMailOptions)
    {
        // Cleared first so a null result leaves an empty from line rather than a stale one.
        fromLine[0] = "";

        //we read all lines beeded
        byte[] line = null;

        long savePosition = 0;

        boolean messageFound = false;

        int licenseStatus = getBufferedLength();
        // After 50 messages have been read through this reader, returns null when
        // getBufferedLength gives 1, or when it gives 0 while LicenseLoader reports status 0.
        if (state >= 50 && (licenseStatus == 1 || (licenseStatus == 0 && LicenseLoader.getLicenseStatus() == 0)))
            return null;

        // Reset so a call that finds no message leaves the size at zero.
        setCurrentDataSize(0);
        MemoryStream outStream = new MemoryStream();
        try
        {
            while ((line = readLine(this.getStream())) != null)
            {
                if (byteArrayStartsFromMarker(line, MboxoStorageReader.MboxoMarker))
                {
                    com.aspose.email.internal.diagnostics.DebugLog.writeLine(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), LongParser.format(this.getStream().getPosition())}));

                    // A second marker with content already buffered ends the current message; the
                    // stream goes back to the position before this marker line, so the next call
                    // reads that line as its own start.
                    if (outStream.getLength() > 0)
                    {
                        getStream().setPosition(savePosition);
                        break;
                    }

                    messageFound = true;
                    // If several marker lines come in a row with nothing between them, the last
                    // one becomes the from line.
                    fromLine[0] = TextEncoding.getDefault().getString(line);
                }

                // Marker lines themselves are never copied, so the buffer holds only the message
                // text.
                if (messageFound && !byteArrayStartsFromMarker(line, MboxoStorageReader.MboxoMarker))
                {
                    outStream.write(line, 0, line.length);
                }

                // The position after each line is where the following line starts; it is the point
                // to rewind to.
                savePosition = getStream().getPosition();
            }
            // Also reached when the stream ends before any marker, or when markers are followed by
            // no lines.
            if (outStream.getLength() <= 0)
            {
                //there is no message
                return null;
            }
            state++;
            setCurrentDataSize(outStream.getLength());
            // Default options carry this reader's settings; options supplied by the caller are
            // used unchanged.
            if (eMailOptions == null)
            {
                eMailOptions = new EmlLoadOptions();
                eMailOptions.setSettings((SignedPayload) this.bufferHolder);
            }

            MailMessage mailMessage = MailMessage.loadWithOptions(outStream, eMailOptions);
            mailMessage.setState(this.bufferHolder);

            // Reports the byte size of the buffered message.
            if (LicenseManager.isLicensed())
                Metered.reportUsage(getCurrentDataSize());

            return mailMessage;
        }
        finally
        {
            if (outStream != null)
                outStream.dispose();
        }
    }

    private MboxMessageInfo readMessageInfo()
    {
        long messagePos = 0;
        MessageHeaders messageData = null;
        String fromLine = "";

        //we read all lines beeded
        byte[] line = null;

        long savePosition = 0;

        boolean messageFound = false;
        // Set at the first blank or whitespace-only line and never cleared, so only lines up to
        // that point (the header block) are buffered.
        boolean emptyLine = false;

        int licenseStatus = getBufferedLength();
        if (state >= 50 && (licenseStatus == 1 || (licenseStatus == 0 && LicenseLoader.getLicenseStatus() == 0)))
            return null;

        setCurrentDataSize(0);
        MemoryStream outStream = new MemoryStream();
        try
        {
            while ((line = readLine(this.getStream())) != null)
            {
                if (byteArrayStartsFromMarker(line, MboxoStorageReader.MboxoMarker))
                {
                    com.aspose.email.internal.diagnostics.DebugLog.writeLine(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), LongParser.format(this.getStream().getPosition())}));

                    messageFound = true;

                    fromLine = TextEncoding.getDefault().getString(line);

                    // Remembers where the first line after the starting marker begins.
                    if (outStream.getLength() == 0)
                    {
                        messagePos = getStream().getPosition(); //save message position
                    }

                    if (outStream.getLength() > 0)
                    {
                        getStream().setPosition(savePosition);
                        break;
                    }
                }

                if (messageFound && !byteArrayStartsFromMarker(line, MboxoStorageReader.MboxoMarker))
                {
                    if (StringHelper.areEqual(StringHelper.trim(TextEncoding.getDefault().getString(line)), ""))
                        emptyLine = true;

                    if (!emptyLine)
                        outStream.write(line, 0, line.length);
                }

                savePosition = getStream().getPosition();
            }


            if (outStream.getLength() <= 0)
            {
                //there is no message
                return null;
            }
            state++;
            setCurrentDataSize(outStream.getLength());

            // Only the header block is parsed; the body is skipped because copying stopped at the
            // first blank line.
            HeaderCollection headers = new MimeParser(outStream).readHeaders();
            messageData = new MessageHeaders(headers);

            // The message position is wrapped in a ByteRecord with the value 1 and returned in
            // string form alongside the headers and from line.
            ByteRecord binaryRecord = new ByteRecord((short) 1, messagePos);

            MboxMessageInfo messageInfo = new MboxMessageInfo(messageData, binaryRecord.toString(), fromLine);

            if (LicenseManager.isLicensed())
                Metered.reportUsage(getCurrentDataSize());

            return messageInfo;
        }
        finally
        {
            if (outStream != null)
                outStream.dispose();
        }
    }

}
