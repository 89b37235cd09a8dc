package com.aspose.email;

import com.aspose.email.internal.b.CharsetUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.globalization.CodePageSpec;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

public final class MboxrdStorageWriter extends MboxStorageWriter
{
    private boolean fromShouldBeEscaped;

    /**
     Initializes a new instance of the {@link MboxrdStorageWriter} class.
     @param stream Target stream to write mime file data to the stream.
     @param leaveOpen Flag indicates whether stream should be left open.
     * @deprecated Use {@link #MboxrdStorageWriter(OutputStream, MboxSaveOptions)} instead.
     */
    @Deprecated
    public MboxrdStorageWriter(OutputStream stream, boolean leaveOpen)
    {
        super(stream, leaveOpen);
    }

    /**
     Initializes a new instance of the {@link MboxrdStorageWriter} class.
     @param stream Target stream to write mime file data to the stream.       
     @param leaveOpen Flag indicates whether stream should be left open.
     * @deprecated Use {@link #MboxrdStorageWriter(Stream, MboxSaveOptions)} instead.
     */
    @Deprecated
    public MboxrdStorageWriter(Stream stream, boolean leaveOpen)
    {
        super(stream, leaveOpen);
    }

    /**
     Initializes a new instance of the {@link MboxrdStorageWriter} class.
     @param fileName Target file name.
     @param leaveOpen Flag indicates whether stream should be left open.
     * @deprecated Use {@link #MboxrdStorageWriter(String, MboxSaveOptions)} instead.
     */
    @Deprecated
    public MboxrdStorageWriter(String fileName, boolean leaveOpen)
    {
        super(fileName, leaveOpen);
    }

    public MboxrdStorageWriter(OutputStream stream, MboxSaveOptions mboxSaveOptions)
    {
        super(stream, mboxSaveOptions.getLeaveOpen());
        this.fromShouldBeEscaped = mboxSaveOptions == null ? false : mboxSaveOptions.getFromShouldBeEscaped();
    }

    public MboxrdStorageWriter(Stream stream, MboxSaveOptions mboxSaveOptions)
    {
        super(stream, mboxSaveOptions.getLeaveOpen());
        this.fromShouldBeEscaped = mboxSaveOptions == null ? false : mboxSaveOptions.getFromShouldBeEscaped();
    }

    public MboxrdStorageWriter(String fileName, MboxSaveOptions mboxSaveOptions)
    {
        super(fileName, mboxSaveOptions.getLeaveOpen());
        this.fromShouldBeEscaped = mboxSaveOptions == null ? false : mboxSaveOptions.getFromShouldBeEscaped();
    }


    @Override
    public String writeMessage(MailMessage message, String[] rfc2822DateRepresentation)
    {
        long dataSize = getStream().getLength();
        rfc2822DateRepresentation[0] = writeHeader(getStream(), message);
        long pos = getStream().getPosition();

        this.escapeFromLines(message);

        message.closed2 = true;
        message.saveEml(getStream());
        message.closed2 = false;

        // terminate each message with CRLF
        getStream().writeByte((byte) 13);
        getStream().writeByte((byte) 10);

        if (LicenseManager.isLicensed())
            Metered.reportUsage(getStream().getLength() - dataSize);

        ByteRecord binaryRecord = new ByteRecord((short) 1, pos);

        return binaryRecord.toString();
    }

    /**
     Initializes a new instance of the MboxrdStorageWriter class.
     @param fileName Target file name.
     */
    public MboxrdStorageWriter(String fileName)
    {
        super(new FileStream(fileName, 3), false);
    }

    /**
     Writes MailMessage to the storage.

     @param message Message to write
     @return Message position in the storage.
     */
    @Override
    public String writeMessage(MailMessage message)
    {
        ArgumentGuard.checkNotNull(message, EncodedStrings.decode(new byte[]{}));

        long dataSize = this.getStream().getLength();

        long _stPos = getStream().getPosition();

        this.writeHeader(this.getStream(), message);

        // change transfer encoding of all attachments

        for (Attachment attach : message.getAttachments())
        {
            attach.setTransferEncoding(TransferEncoding.Base64);
        }

        this.escapeFromLines(message);

        message.closed2 = true;
        message.saveEml(this.getStream());
        message.closed2 = false;

        // terminate each message with CRLF
        this.getStream().writeByte((byte) 13);
        this.getStream().writeByte((byte) 10);

        if (LicenseManager.isLicensed())
            Metered.reportUsage(getStream().getLength() - dataSize);

        ByteRecord binaryRecord = new ByteRecord((short) 1, _stPos);
        return binaryRecord.toString();
    }

    private void escapeFromLines(MailMessage message)
    {
        if (!this.fromShouldBeEscaped) return;
        // Matching lines of the body get an additional ">" at their start.

        if (StringHelper.isNullOrEmpty(message.getBody())) return;

        if (!StringHelper.contains(message.getBody(), EncodedStrings.decode(new byte[]{})) && !StringHelper.contains(message.getBody(), EncodedStrings.decode(new byte[]{})))
            return; //it seems that there is no things to escape

        String [] lines = StringHelper.split(message.getBody(),
                StringHelper.asArray(CharsetUtils.newLine()), (short) 0);
        boolean changed = false;
        for (int i = 0; i < lines.length; i++)
        {

            if (StringHelper.startsWith(StringHelper.trimStart(lines[i], new char[]{}), EncodedStrings.decode(new byte[]{})))
            {
                // add > to start
                lines[i] = StringHelper.insert(lines[i], 0, ">");
                changed = true;
            }
        }
        if (changed)
        {
            message.setBody(StringHelper.join(CharsetUtils.newLine() , lines));
        }
    }

    private String writeHeader(Stream outStream, MailMessage message)
    {
        // writes the line that starts the message and returns it
        TextBuilder fromLine = new TextBuilder();
        fromLine.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{message.getDateTime().toString(EncodedStrings.decode(new byte[]{}), CodePageSpec.getDefault())});
        byte[] buffer = TextEncoding.getDefault().getBytes(fromLine.toString());
        outStream.write(buffer, 0, buffer.length);
        return fromLine.toString();
    }

}
