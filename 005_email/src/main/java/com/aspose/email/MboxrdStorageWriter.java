package com.aspose.email;

import com.aspose.email.internal.globalization.ConstantsProvider;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Class for appending to ".mbox" storages with "mboxrd" format
 */
public final class MboxrdStorageWriter extends MboxStorageWriter {
    /**
     * Initializes a new instance of the {@link MboxrdStorageWriter} class for the specified stream.
     *
     * @param stream      Stream to work on.
     * @param leaveOpen   If true then keeps the underlying stream open after the {@link MboxrdStorageWriter} object has been closed.
     */
    public MboxrdStorageWriter(OutputStream stream, boolean leaveOpen) {
        super(stream, leaveOpen);
    }

    /**
     * Initializes a new instance of the {@link MboxrdStorageWriter} class for the specified stream.
     *
     * @param stream      Stream to work on.
     * @param leaveOpen   If true then keeps the underlying stream open after the {@link MboxrdStorageWriter} object has been closed.
     */
    MboxrdStorageWriter(Stream stream, boolean leaveOpen) {
        super(stream, leaveOpen);
    }

    /**
     * Initializes a new instance of the {@link MboxrdStorageWriter} class for the specified file.
     *
     * @param fileName    File to use.
     * @param leaveOpen   If true then keeps the underlying stream open after the {@link MboxrdStorageWriter} object has been closed.
     */
    public MboxrdStorageWriter(String fileName, boolean leaveOpen) {
        super(fileName, leaveOpen);
    }

    /**
     * Writes messages into the underlying stream.
     *
     * @param message the message to save.
     * @param from Message marker.
     */
    @Override
    public void writeMessage(MailMessage message, String[] from) {
        long lengthBeforeWriting = getStream().getLength();
        from[0] = writeHeader(getStream(), message);
        message.closed = true;
        message.writeEml(getStream());
        message.closed = false;
        getStream().writeByte((byte) '\r');
        getStream().writeByte((byte) '\n');
        Metered.registerUsage(getStream().getLength() - lengthBeforeWriting);
    }

    /**
     * Initializes a new instance of the {@link MboxrdStorageWriter} class for the specified file.
     *
     * @param stream File to use.
     */
    public MboxrdStorageWriter(String stream) {
        this(new FileStream(stream, 3), false);
    }

    /**
     * Writes message into the underlying stream.
     *
     * @param message Message to store.
     */
    @Override
    public void writeMessage(MailMessage message) {
        MessageValidator.requireNonNull(message, EncodedStrings.decode(new byte[]{}));
        long lengthBeforeWriting = getStream().getLength();
        writeHeader(getStream(), message);

        for (Attachment attachment : message.getAttachments())
        {
            attachment.setTransferEncoding(1);
        }

        message.closed = true;
        message.writeEml(getStream());
        message.closed = false;
        getStream().writeByte((byte) '\r');
        getStream().writeByte((byte) '\n');
        Metered.registerUsage(getStream().getLength() - lengthBeforeWriting);
    }

    private String writeHeader(Stream stream, MailMessage message) {
        HtmlStringBuilder sb = new HtmlStringBuilder();
        sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[] {message.getDateTime().toString(EncodedStrings.decode(new byte[]{}), ConstantsProvider.getFormatProvider())});
        byte[] bMessage = AsciiEncoder.getInstance().getBytes(sb.toString());
        stream.write(bMessage, 0, bMessage.length);
        return sb.toString();
    }
}
