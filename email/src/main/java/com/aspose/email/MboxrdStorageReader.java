package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/**
 * Reads messages from an mbox storage in which a message starts at a line that begins with
 * FromMarker and carries an asctime date, or at a line equal to EmptyFromMarker with a CRLF, CR or
 * LF ending. Each read buffers the lines from the current position of the shared stream up to the
 * next such line, then rewinds to that line. readMessage loads the buffer as a MailMessage, while
 * readMessageInfo keeps only the header block and returns it with the message position. Both
 * advance the inherited state count and report usage.
 */
public final class MboxrdStorageReader extends MboxStorageReader
{

    /**
     * Initializes a new instance of the <see cref="MboxrdStorageReader"/> class.
     *
     * @param inputStream     Source stream to read from it.
     * @param mboxLoadOptions Load options.
     */
    public MboxrdStorageReader(InputStream inputStream, MboxLoadOptions mboxLoadOptions)
    {
        this(Stream.fromJava(inputStream), mboxLoadOptions);
    }

    /**
     * Initializes a new instance of the <see cref="MboxrdStorageReader"/> class.
     *
     * @param inputStream     Source stream to read from it.
     * @param mboxLoadOptions Load options.
     */
    public MboxrdStorageReader(Stream inputStream, MboxLoadOptions mboxLoadOptions)
    {
        super(inputStream, mboxLoadOptions);
    }

    /**
     * Initializes a new instance of the <see cref="MboxrdStorageReader"/> class.
     *
     * @param fileName        Source file name.
     * @param mboxLoadOptions Load options.
     */
    public MboxrdStorageReader(String fileName, MboxLoadOptions mboxLoadOptions)
    {
        super(fileName, mboxLoadOptions);
    }

    @Override
    public MailMessage readNextMessage(String[] fromLine)
    {
        // Lets the caller receive the starting line of the message in element 0; the array must
        // have at least one element.
        return readMessage(fromLine, null);
    }

    @Override
    public MailMessage readNextMessage(EmlLoadOptions options)
    {
        // The from line lands in a local array and is not passed back.
        String[] tempRef_rfc2822FromDate = new String[]{""};
        MailMessage result = this.readMessage(tempRef_rfc2822FromDate, options);
        String rfc2822FromDate = tempRef_rfc2822FromDate[0];
        return result;
    }

    @Override
    public MailMessage readNextMessage(String[] fromLine, EmlLoadOptions options)
    {
        return readMessage(fromLine, options);
    }

    @Override
    public MboxMessageInfo nextMessage()
    {
        return readMessageInfo();
    }

    @Override
    public MailMessage readNextMessage()
    {
        // Read the next message from the mbox storage.
        String[] tempRef_rfc2822FromDate = new String[]{""};
        return this.readMessage(tempRef_rfc2822FromDate, null);
    }

    @Override
    public int getTotalItemsCount()
    {
        int itemsCount = 0;

        // Counting starts at the current position, so earlier messages are not included.
        long curPosition = this.getStream().getPosition();
        byte[] line;
        while ((line = this.readLine(this.getStream())) != null)
        {
            // Because && binds tighter than ||, this reads as: a FromMarker line with an asctime
            // date, or any of the three empty marker forms. A body line that starts with
            // FromMarker but has no date is not counted.
            if (byteArrayStartsFromMarker(line, MboxrdStorageReader.FromMarker) &&
                    containsAsctime(line) ||
                    ByteArrayHelper.bytesEqual(line, MboxrdStorageReader.EmptyFromMarkerCRLF) ||
                    ByteArrayHelper.bytesEqual(line, MboxrdStorageReader.EmptyFromMarkerCR) ||
                    ByteArrayHelper.bytesEqual(line, MboxrdStorageReader.EmptyFromMarkerLF))
            {
                itemsCount++;
            }
        }

        // Puts the stream back so counting does not disturb the reading position.
        this.getStream().setPosition(curPosition);

        return itemsCount;
    }

    private MboxMessageInfo readMessageInfo()
    {
        long messagePos = 0;
        MessageHeaders messageData = null;
        String fromLine = "";

        //we read all lines beeded
        byte[] line;

        long savePosition = 0;

        boolean messageFound = false;
        // Set at the first blank or whitespace-only line and never cleared, so copying stops after
        // the header block.
        boolean emptyLine = false;

        int licenseStatus = getBufferedLength();
        // After 50 reads, returns null when getBufferedLength gives 1, or when it gives 0 while
        // LicenseLoader reports status 0.
        if (state >= 50 && (licenseStatus == 1 || (licenseStatus == 0 && LicenseLoader.getLicenseStatus() == 0)))
            return null;

        setCurrentDataSize(0);
        MemoryStream outStream = new MemoryStream();
        try
        {
            while ((line = readLine(this.getStream())) != null)
            {
                if (byteArrayStartsFromMarker(line, MboxrdStorageReader.FromMarker)
                        && containsAsctime(line) || ByteArrayHelper.bytesEqual(line, MboxrdStorageReader.EmptyFromMarkerCRLF) || ByteArrayHelper.bytesEqual(line, MboxrdStorageReader.EmptyFromMarkerCR) || ByteArrayHelper.bytesEqual(line, MboxrdStorageReader.EmptyFromMarkerLF))
                {
                    com.aspose.email.internal.diagnostics.DebugLog.writeLine(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}), LongParser.format(this.getStream().getPosition())}));

                    messageFound = true;

                    fromLine = TextEncoding.getDefault().getString(line);

                    // Records where the first message line begins, just past the starting line.
                    if (outStream.getLength() == 0)
                    {
                        messagePos = getStream().getPosition(); //save message position
                    }

                    // Content already buffered means this starting line belongs to the next
                    // message; rewinding to the position saved before it lets the next call begin
                    // there.
                    if (outStream.getLength() > 0)
                    {
                        getStream().setPosition(savePosition);
                        break;
                    }
                }

                // Only lines that start with FromMarker and contain an asctime date are left out
                // of the buffer by this test.
                if (messageFound && (!byteArrayStartsFromMarker(line, MboxrdStorageReader.FromMarker)
                        || !containsAsctime(line)))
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


            // The buffer holds only header lines, so readHeaders parses all of the kept data.
            HeaderCollection headers = new MimeParser(outStream).readHeaders();
            messageData = new MessageHeaders(headers);

            // The position is packed into a ByteRecord with the value 1 and returned in string
            // form together with the headers and starting line.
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

    private MailMessage readMessage(String[] fromLine, EmlLoadOptions options)
    {
        // Reset first so the caller sees an empty string when no message is found.
        fromLine[0] = "";

        //we read all lines beeded
        byte[] line;

        boolean messageFound = false;

        int licenseStatus = getBufferedLength();
        if (state >= 50 && (licenseStatus == 1 || (licenseStatus == 0 && LicenseLoader.getLicenseStatus() == 0)))
            return null;

        // Offset of the start of the current line, kept for rewinding.
        long savePosition = 0;
        setCurrentDataSize(0);
        MemoryStream outStream = new MemoryStream();
        try
        {
            while ((line = readLine(this.getStream())) != null)
            {
                if (byteArrayStartsFromMarker(line, MboxrdStorageReader.FromMarker) &&
                        containsAsctime(line) ||
                        ByteArrayHelper.bytesEqual(line, MboxrdStorageReader.EmptyFromMarkerCRLF) ||
                        ByteArrayHelper.bytesEqual(line, MboxrdStorageReader.EmptyFromMarkerCR) ||
                        ByteArrayHelper.bytesEqual(line, MboxrdStorageReader.EmptyFromMarkerLF))
                {
                    com.aspose.email.internal.diagnostics.DebugLog.writeLine(StringHelper.concat(new String[]{EncodedStrings.decode(new byte[]{}),
                            LongParser.format(this.getStream().getPosition())}));

                    messageFound = true;

                    if (outStream.getLength() > 0)
                    {
                        getStream().setPosition(savePosition);
                        break;
                    }

                    // Set after the break check, so a starting line that ends the message is not
                    // taken as this message's from line.
                    fromLine[0] = TextEncoding.getDefault().getString(line);
                }

                // Unlike readMessageInfo, this copies every line that is not a FromMarker line
                // with an asctime date, blank lines included, so the whole message body is kept.
                if (messageFound && (!byteArrayStartsFromMarker(line, MboxrdStorageReader.FromMarker) ||
                        !containsAsctime(line)))
                {
                    outStream.write(line, 0, line.length);
                }

                savePosition = getStream().getPosition();
            }

            // there is no message
            if (outStream.getLength() <= 0)
                return null;

            // Counted only when a message was actually buffered.
            state++;
            setCurrentDataSize(outStream.getLength());
            // Default options take this reader's settings and its preferred text encoding; options
            // passed in are used as given.
            if (options == null)
            {
                options = new EmlLoadOptions();
                options.setSettings((SignedPayload) this.bufferHolder);
                options.setEncoding(preferredTextEncoding);
            }

            MailMessage mailMessage = MailMessage.loadWithOptions(outStream, options);
            // Attaches the reader's bufferHolder to the loaded message.
            mailMessage.setState(this.bufferHolder);

            // Usage is reported as the buffered message size in bytes.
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
}
