package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.globalization.CultureProvider;

import java.io.OutputStream;

/**
 * Represents the storage writer for Multiple Email Storage (MBOX-RD).
 */
public final class MboxrdStorageWriter extends MboxStorageWriter {
    /**
     * Initializes a new instance of {@link MboxrdStorageWriter} class.
     * 
     * @param destinationStream The stream for writing the mbox document.
     * @param leaveOpen if set to true leaves the input stream open. Otherwise, automatically
     * close it by calling the stream's close() method when
     * finished with the {@link MboxrdStorageWriter} object. The default value is false.
     */
    public MboxrdStorageWriter(OutputStream destinationStream, boolean leaveOpen) {
        super(destinationStream, leaveOpen);
    }

    /**
     * Initializes a new instance of {@link MboxrdStorageWriter} class.
     * 
     * @param destinationStream The stream for writing the mbox document.
     * @param leaveOpen if set to true leaves the input stream open. Otherwise, automatically
     * close it by calling the stream's close() method when
     * finished with the {@link MboxrdStorageWriter} object. The default value is false.
     */
    MboxrdStorageWriter(com.aspose.email.system.io.Stream destinationStream, boolean leaveOpen) {
        super(destinationStream, leaveOpen);
    }

    /**
     * Initializes a new instance of {@link MboxrdStorageWriter} class.
     * 
     * @param fileName Path to the file to write an mbox document to.
     * @param leaveOpen If set to true leaves the input stream open. Otherwise, automatically
     * close it by calling the stream's close() method when
     * finished with the {@link MboxrdStorageWriter} object. The default value is false.
     */
    public MboxrdStorageWriter(String fileName, boolean leaveOpen) {
        super(fileName, leaveOpen);
    }

    /**
     * Writes the specified {@link MailMessage} instance to the output stream.
     * 
     * @param message An instance of the {@link MailMessage} class to write to mbox storage.
     * @param firstMarker The mbox From_ line of the written message.
     */
    @Override
    public void writeMessage(MailMessage message, String[] firstMarker) {
        final long previousSize = getStream().getLength();
        firstMarker[0] = writeMboxFromLine(getStream(), message);
        message.initialized = (true);
        message.saveAsEml(getStream());
        message.initialized = (false);
        getStream().writeByte((byte) 13);
        getStream().writeByte((byte) 10);
        Metered.reportUsage(getStream().getLength() - previousSize);
    }

    /**
     * Initializes a new instance of {@link MboxrdStorageWriter} class.
     * 
     * @param fileName Path to the file to write an mbox document to.
     */
    public MboxrdStorageWriter(String fileName) {
        this(new com.aspose.email.system.io.FileStream(fileName, 3), false);
    }

    /**
     * Writes the specified {@link MailMessage} instance to the output stream.
     * 
     * @param message An instance of the {@link MailMessage} class to write to mbox storage.
     */
    @Override
    public void writeMessage(MailMessage message) {
        ArgumentGuard.requireNonNull(message, StringDecoder.decode(new byte[]{}));

        final long previousSize = getStream().getLength();
        writeMboxFromLine(getStream(), message);

        for (Attachment attachment : message.getAttachments()) {
            attachment.setTransferEncoding(1);
        }

        message.initialized = (true);
        message.saveAsEml(getStream());
        message.initialized = (false);
        getStream().writeByte((byte) 13);
        getStream().writeByte((byte) 10);
        Metered.reportUsage(getStream().getLength() - previousSize);
    }

    private String writeMboxFromLine(com.aspose.email.system.io.Stream stream, MailMessage message) {
        final TextBuilder sb = new TextBuilder();

        sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{message.getDateTime()
                .toString(StringDecoder.decode(new byte[]{}), CultureProvider.getFormatCulture())});

        final byte[] data = EncodingProvider.current().encode(sb.toString());

        stream.write(data, 0, data.length);

        return sb.toString();
    }

}
