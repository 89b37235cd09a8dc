/*
 * Appends mail messages one after another to an mbox-style stream held by the superclass. Each
 * write puts an ASCII separator line built from the message date, can escape marker lines in the
 * body, writes the message as EML and ends it with CR LF. The result is a StorageEntryId string
 * that carries a stream position. When metering is licensed, the number of bytes written is
 * recorded.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.SystemEnvironment;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

final public class MboxrdStorageWriter extends MboxStorageWriter
{
    /**
     * True only when non-null options ask for escaping; the constructor that takes just a file
     * name leaves it false.
     */
    private boolean escapeFrom;

    public MboxrdStorageWriter(OutputStream stream, MboxSaveOptions options) {
        super(stream, options != null && options.getLeaveOpen());
        escapeFrom = options == null ? false : options.getFromShouldBeEscaped();
    }

    public MboxrdStorageWriter(Stream stream, MboxSaveOptions options) {
        super(stream, options != null && options.getLeaveOpen());
        escapeFrom = options == null ? false : options.getFromShouldBeEscaped();
    }

    public MboxrdStorageWriter(String fileName, MboxSaveOptions options) {
        super(fileName, options != null && options.getLeaveOpen());
        escapeFrom = options == null ? false : options.getFromShouldBeEscaped();
    }

    /**
     * The returned id holds the position just after the separator line. The separator text goes
     * back through fromMarker[0], so the caller must pass an array with at least one slot.
     */
    @Override
    public String writeMessage(MailMessage message, String[] fromMarker) {
        // The length before writing is the metering baseline: 1000 before and 1500 after records
        // 500 bytes, which covers the separator, the body and the CR LF.
        long counter = getStream().getLength();
        fromMarker[0] = writeFromLine(getStream(), message);
        long pos = getStream().getPosition();
        escapeFromLines(message);
        message.loaded = true;
        message.writeEml(getStream());
        message.loaded = false;
        getStream().writeByte((byte) 13);
        getStream().writeByte((byte) 10);

        if (MeteredLicenseState.isLicensed()) {
            Metered.recordBytes(getStream().getLength() - counter);
        }

        return (new StorageEntryId((short) 1, pos)).toString();
    }

    public MboxrdStorageWriter(String fileName) {
        super(new FileStream(fileName, 3), false);
    }

    @Override
    public String writeMessage(MailMessage message) {
        ArgumentValidator.requireNonNull(message, StringDecoder.decodeString(new byte[]{}));
        long counter = getStream().getLength();
        // This position is taken before the separator, so the id from this overload points at the
        // separator line itself.
        long pos = getStream().getPosition();
        writeFromLine(getStream(), message);
        // Sets the transfer encoding of every attachment to 1 on the caller's message, and the
        // change stays after the call.
        for (Attachment attachment: message.getAttachments()) {
            attachment.setTransferEncoding(1);
        }

        escapeFromLines(message);
        message.loaded = true;
        message.writeEml(getStream());
        message.loaded = false;
        getStream().writeByte((byte) 13);
        getStream().writeByte((byte) 10);
        if (MeteredLicenseState.isLicensed()) {
            Metered.recordBytes(getStream().getLength() - counter);
        }

        return (new StorageEntryId((short) 1, pos)).toString();
    }

    // Prefixes matching body lines with '>' so they cannot be read as message separators.
    private void escapeFromLines(MailMessage message) {
        // Nothing changes unless escaping is on, the body is non-empty and the body contains one
        // of two marker strings.
        if (escapeFrom && !StringHelper.isNullOrEmpty(message.getBody()) && (StringHelper.contains(message.getBody(), StringDecoder.decodeString(new byte[]{})) || StringHelper.contains(message.getBody(), StringDecoder.decodeString(new byte[]{})))) {

            // The body is split on each newline character separately. A matching line gets '>'
            // before its untrimmed text, and setBody runs only when some line changed.
            String[] lines = StringHelper.splitByAny(message.getBody(), StringHelper.toCharArray(SystemEnvironment.getNewLine()));
            boolean isAnyLineTouched = false;
            for (int i = 0; i < lines.length; i++) {
                if (StringHelper.startsWith(StringHelper.trimStart(lines[i], new char[]{}), StringDecoder.decodeString(new byte[]{}))) {
                    lines[i] = (StringHelper.insert(lines[i], 0, ">"));
                    isAnyLineTouched = true;
                }

            }

            if (isAnyLineTouched)
                message.setBody(StringHelper.join(SystemEnvironment.getNewLine(), lines));

        }

    }

    private String writeFromLine(Stream stream, MailMessage message) {
        TextBuilder sb = new TextBuilder();
        // The date is formatted with invariant culture so the separator does not vary by locale.
        // The same text is written to the stream and returned.
        sb.appendFormat(StringDecoder.decodeString(new byte[]{}), new Object[]{message.getDateTime().toString(StringDecoder.decodeString(new byte[]{}), DateTimeFormatInfo.getInvariantInfo())});
        byte[] bytes = Encoding.getASCII().encode(sb.toString());
        stream.write(bytes, 0, bytes.length);
        return sb.toString();
    }
}
